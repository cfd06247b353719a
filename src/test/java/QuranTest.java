/*
 * Exercises the surah list, reading a surah, the go-to form and search through the real screens.
 * Each test starts a Phone, calls showIndex() directly to pass the activation step, and keeps the
 * Phone in a field that the read helper shares, so showIndex must run before read. Screens filled
 * by a worker thread are awaited by a command they show once filled.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import ui.TextScreen;

/** The surah list, reading, going to a surah and search, behind the activation check: they start from the MIDlet's own showIndex(). */
public class QuranTest {
	private Phone phone;

	private List showIndex() throws Exception {
		phone = new Phone(true);
		phone.midlet.showIndex();
		return (List) phone.waitFor(SurahList.class);
	}

	private TextScreen read(int surah) throws Exception {
		// List indices start at 0, so surah 114 is entry 113.
		phone.select(surah - 1);
		return (TextScreen) phone.waitFor(VerseScreen.class, "Tutup");
	}

	@Test
	public void surahListHolds114TitlesWithTheLastReadSelected() throws Exception {
		List list = showIndex();
		assertEquals(114, list.size());
		assertEquals("1. Al-Fatihah (Pembukaan)", list.getString(0));
		assertEquals("114. An-Nas (Umat Manusia)", list.getString(113));
		phone.command("Terakhir");
		assertEquals(113, list.getSelectedIndex());
		phone.command("Pertama");
		assertEquals(0, list.getSelectedIndex());
		read(114);
		phone.command("Tutup");
		phone.waitFor(SurahList.class);
		// Closing a surah saves its zero-based index, so reopening the list later selects 113
		// again.
		assertEquals(113, new SettingsStore().lastSurah);
		phone.command("Menu Utama");
		phone.waitFor(MainMenu.class);
		phone.midlet.showIndex();
		phone.waitFor(SurahList.class);
		assertEquals(113, list.getSelectedIndex());
	}

	@Test
	public void goToSelectsTheSurahAndRefusesNumbersOutside1To114() throws Exception {
		List list = showIndex();
		phone.command("Pindah ke...");
		TextField number = (TextField) ((Form) phone.waitFor(GoToForm.class)).get(0);
		// An empty field, zero and 115 each bring the range alert and return to the form.
		String[] wrong = {"", "0", "115"};
		for (int i = 0; i < wrong.length; i++) {
			number.setString(wrong[i]);
			phone.command("OK");
			assertEquals("Pindah ke...: Masukkan Nomor Surat (1-114)", phone.alert());
			phone.waitFor(GoToForm.class);
		}
		number.setString("114");
		phone.command("OK");
		phone.waitFor(SurahList.class);
		assertEquals(113, list.getSelectedIndex());
	}

	@Test
	public void readingASurahShowsItsHeadingsAndEveryVerse() throws Exception {
		showIndex();
		TextScreen screen = read(1);
		// A surah screen has three heading items before its verses, so Al-Fatihah gives 3 + 7 = 10
		// items.
		assertEquals(3 + 7, screen.getItemCount());
		assertEquals("1:7. ", ((String) phone.midlet.contents.lastElement()).substring(0, 5));
		phone.command("Tutup");
		phone.waitFor(SurahList.class);

		screen = read(2);
		assertEquals(3 + 286, screen.getItemCount());
		phone.command("Terakhir");
		// With 3 + 286 = 289 items the last index is 288, and UP then moves back one item.
		assertEquals(288, screen.getSelectedItem());
		phone.key(Canvas.UP);
		assertEquals(287, screen.getSelectedItem());
		phone.command("Pertama");
		assertEquals(0, screen.getSelectedItem());
		phone.key(Canvas.DOWN);
		assertEquals(1, screen.getSelectedItem());
	}

	@Test
	public void searchInTheSurahListsTheVersesHoldingTheWord() throws Exception {
		showIndex();
		read(2);
		phone.command("Cari");
		TextField words = (TextField) ((Form) phone.waitFor(SearchForm.class)).get(0);
		phone.command("OK");
		assertEquals("Terjemah Al-Qur'an: Kata yang mau dicari tidak boleh kosong!", phone.alert());
		phone.waitFor(SearchForm.class);
		words.setString("Allah");
		phone.command("OK");
		TextScreen results = (TextScreen) phone.waitFor(SearchResultsForm.class, "Cari Lagi");
		// Results hold one leading item plus one per matching verse, so 287 would mean every verse
		// of Al-Baqarah matched; zzzz, matching none, leaves just that 1.
		assertTrue(results.getItemCount() > 100 && results.getItemCount() < 287);

		phone.command("Cari Lagi");
		phone.waitFor(SearchForm.class);
		words.setString("zzzz");
		phone.command("OK");
		results = (TextScreen) phone.waitFor(SearchResultsForm.class, "Cari Lagi");
		assertEquals(1, results.getItemCount());
		phone.command("Tutup");
		phone.waitFor(VerseScreen.class);
	}

	@Test
	public void aWordMatchesBetweenSpacesOrAtTheEndButNotInsideAnotherWord() throws Exception {
		showIndex();
		Vector verses = new Vector();
		verses.addElement("1:1. dengan nama allah yang maha pengasih");
		verses.addElement("1:2. segala puji bagi allah");
		verses.addElement("1:3. allahu akbar");
		verses.addElement("1:4. sembahlah tuhanmu");
		// Replacing contents lets the search run over four made-up verses without reading a surah.
		phone.midlet.contents = verses;
		phone.midlet.showSearchForm();
		((TextField) ((Form) phone.waitFor(SearchForm.class)).get(0)).setString("allah");
		phone.command("OK");
		// Verses 1:1 and 1:2 hold allah as a whole word, mid-line and at the end; 1:3 has allahu
		// and 1:4 lacks it, so two results follow the leading item.
		assertEquals(1 + 2, ((TextScreen) phone.waitFor(SearchResultsForm.class, "Cari Lagi")).getItemCount());
	}
}
