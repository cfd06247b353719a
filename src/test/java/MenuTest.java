/*
 * Drives the MIDlet through the headless phone from start-up to the main menu and each of its six
 * entries, checking alerts, saved options, the exit and the activation prompt. Each test builds
 * its own Phone, and entries are chosen by index, so a reordered menu would break these tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/** Start, the main menu and the activation check. */
public class MenuTest {
	@Test
	public void startShowsTheSplashThenTheMainMenu() throws Exception {
		long start = System.currentTimeMillis();
		Phone phone = new Phone(false);
		List menu = (List) phone.current();
		// Phone(false) presses no key on the splash, so constructing it should take at least three
		// seconds before the menu appears.
		assertTrue(System.currentTimeMillis() - start >= 3000);
		assertEquals("Menu Utama", menu.getTitle());
		assertEquals(6, menu.size());
		assertEquals("Keluar", menu.getString(5));
		int serial = phone.midlet.settings.serialNumber;
		assertTrue(serial >= 100 && serial < 1000000);
		// The serial number is checked against a fresh SettingsStore, so it must already be saved
		// by the time the menu shows.
		assertEquals(serial, new SettingsStore().serialNumber);
	}

	@Test
	public void helpAndAboutShowAlerts() throws Exception {
		Phone phone = new Phone(true);
		phone.select(2);
		assertTrue(phone.alert().startsWith("Bantuan: Software ini berisi terjemah Al-Qur'an lengkap"));
		phone.waitFor(MainMenu.class);
		phone.select(3);
		String about = phone.alert();
		assertTrue(about, about.startsWith("Tentang: Nomor Urut: " + phone.midlet.settings.serialNumber + "\n"));
		assertTrue(about, about.indexOf("\nVersi 2.1\n") > 0);
	}

	@Test
	public void optionsAreSavedWithOkAndLeftWithBatal() throws Exception {
		Phone phone = new Phone(true);
		phone.select(1);
		ChoiceGroup colors = (ChoiceGroup) ((Form) phone.waitFor(SettingsForm.class)).get(0);
		// The form's first item is the colour choice, and index 0 is selected while the stored
		// colorMode is 0.
		assertEquals(0, colors.getSelectedIndex());
		colors.setSelectedIndex(1, true);
		phone.command("OK");
		phone.waitFor(MainMenu.class);
		assertEquals(1, new SettingsStore().colorMode);

		phone.select(1);
		phone.waitFor(SettingsForm.class);
		assertEquals(1, colors.getSelectedIndex());
		colors.setSelectedIndex(0, true);
		phone.command("Batal");
		phone.waitFor(MainMenu.class);
		// Batal must drop the changed selection: both the live settings and the stored record keep
		// 1.
		assertEquals(1, phone.midlet.settings.colorMode);
		assertEquals(1, new SettingsStore().colorMode);
	}

	@Test
	public void otherProductsHandsTheWapAddressToThePhone() throws Exception {
		final Vector messages = new Vector();
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				messages.addElement(text);
			}
		});
		Phone phone = new Phone(true);
		phone.select(4);
		// The message arrives on another thread, so this polls up to 100 times at 50 ms, about
		// five seconds, before asserting.
		for (int i = 0; i < 100 && messages.isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertTrue(messages.toString(), messages.toString().indexOf("http://wap.vendor.example") > 0);
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		Phone phone = new Phone(true);
		phone.select(5);
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}

	@Test
	public void surahListWithoutActivationAsksForACodeAndRefusesAWrongOne() throws Exception {
		Phone phone = new Phone(true);
		phone.select(0);
		phone.waitFor(ActivationScreen.class);
		phone.command("OK");
		TextField code = (TextField) ((Form) phone.waitFor(ActivationForm.class)).get(0);
		// OK with the field still empty is refused in the same way as a wrong code.
		phone.command("OK");
		assertEquals("Aktifkan: Kode salah!", phone.alert());
		phone.waitFor(ActivationForm.class);
		code.setString("salah");
		phone.command("OK");
		assertEquals("Aktifkan: Kode salah!", phone.alert());
		// A refused code is not stored: the record keeps its initial "xxx".
		assertEquals("xxx", new SettingsStore().activationCode);
		phone.waitFor(ActivationForm.class);
		phone.command("Batal");
		phone.waitFor(MainMenu.class);
	}
}
