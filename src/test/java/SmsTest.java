/*
 * Sends verses by SMS through the emulator's Connector, whose sms connection prints each sent
 * message to standard output and refuses numbers holding no digit. The read helper opens a surah
 * and waits for Kirim, which marks the verse screen as filled. share then presses Kirim, fills the
 * number form and returns the text of the message screen before it is sent.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/** A verse shared by SMS, through MicroEmulator's Connector to the SMS stand-in. */
public class SmsTest {
	private Phone phone;

	private void read(int surah) throws Exception {
		phone = new Phone(true);
		phone.midlet.showIndex();
		phone.waitFor(SurahList.class);
		phone.select(surah - 1);
		phone.waitFor(VerseScreen.class, "Kirim");
	}

	/** Kirim on the selected item, then the number; returns the message shown. */
	private String share(String number) throws Exception {
		phone.command("Kirim");
		((TextField) ((Form) phone.waitFor(PhoneNumberForm.class)).get(0)).setString(number);
		phone.command("OK");
		return ((TextBox) phone.waitFor(SendMessageForm.class)).getString();
	}

	@Test
	public void aVerseIsSentToTheNumber() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Standard output is captured to find the printed message, and the finally block restores
		// it even if an assertion fails.
		System.setOut(new PrintStream(out, true));
		try {
			read(1);
			// Starting on item 0, four DOWN presses pass the three headings and verse 1:1 to land
			// on 1:2.
			for (int i = 0; i < 4; i++) {
				phone.key(Canvas.DOWN);
			}
			String message = share("0812345678");
			// The message is the verse text without its number prefix, followed by the reference
			// in brackets.
			assertEquals("Segala puji bagi Allah, Tuhan seluruh alam (QS. 1:2)", message);
			phone.command("OK");
			assertEquals("Terjemah Al-Qur'an: Pesan terkirim!", phone.alert());
			assertTrue(out.toString().indexOf("SMS to 0812345678: " + message + System.getProperty("line.separator")) >= 0);
		} finally {
			System.setOut(stdout);
		}
	}

	@Test
	public void headingsEmptyNumbersAndFailedSendsAreRefused() throws Exception {
		read(114);
		phone.key(Canvas.DOWN);
		phone.key(Canvas.DOWN);
		// Two DOWN presses reach item 2, still a heading, where FIRE is refused.
		phone.key(Canvas.FIRE);
		assertEquals("Terjemah Al-Qur'an: Anda hanya bisa mengirim isi surat. Pilih ayat yang mau dikirim melalui SMS!", phone.alert());
		phone.waitFor(VerseScreen.class);
		phone.key(Canvas.DOWN);
		phone.command("Kirim");
		phone.waitFor(PhoneNumberForm.class);
		phone.command("OK");
		assertEquals("Kirim Ayat ke Teman: Nomor tujuan tidak boleh kosong.", phone.alert());
		phone.waitFor(PhoneNumberForm.class);
		phone.command("Batal");
		phone.waitFor(VerseScreen.class);
		// A "+" holds no digit, so the sms connection's send throws and the failure alert shows.
		assertEquals("Katakanlah, \"Aku berlindung kepada Tuhannya manusia (QS. 114:1)", share("+"));
		phone.command("OK");
		assertEquals("Terjemah Al-Qur'an: Kirim SMS gagal, cek sinyal dan pulsa!", phone.alert());
	}

	@Test
	public void aSearchResultSendsTheVerseItShows() throws Exception {
		read(2);
		phone.command("Cari");
		((TextField) ((Form) phone.waitFor(SearchForm.class)).get(0)).setString("sapi");
		phone.command("OK");
		phone.waitFor(SearchResultsForm.class, "Kirim");
		// The first DOWN moves from the leading item to the first match, verse 2:51.
		phone.key(Canvas.DOWN);
		String message = share("0812345678");
		assertTrue(message, message.startsWith("Dan (ingatlah) ketika Kami menjanjikan kepada Musa empat puluh malam"));
		assertTrue(message, message.endsWith(" (QS. 2:51)"));
	}
}
