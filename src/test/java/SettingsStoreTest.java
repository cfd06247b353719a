/*
 * Checks the settings record round trip: values saved through the MIDlet's SettingsStore come back
 * in a new instance. When every record store call fails, a new store falls back to defaults, and
 * the options form still updates the live settings.
 */
import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStoreFullException;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;

/** The settings record "taq21.cfg": what is saved is what the next start loads. */
public class SettingsStoreTest {
	@Test
	public void savedSettingsAreLoadedByTheNextStore() throws Exception {
		Phone phone = new Phone(true);
		SettingsStore settings = phone.midlet.settings;
		settings.lastSurah = 113;
		settings.colorMode = 1;
		settings.activationCode = "abc";
		settings.save();
		SettingsStore loaded = new SettingsStore();
		// The test never sets version, so 1 is the value that save writes.
		assertEquals(1, loaded.version);
		assertEquals(113, loaded.lastSurah);
		assertEquals(1, loaded.colorMode);
		assertEquals(settings.serialNumber, loaded.serialNumber);
		assertEquals(settings.nonce, loaded.nonce);
		assertEquals("abc", loaded.activationCode);
	}

	/** A phone whose storage is full: the record store cannot be opened, and the settings keep their values. */
	@Test
	public void settingsWorkWhenTheRecordStoreCannotBeOpened() throws Exception {
		Phone phone = new Phone(true);
		((Common) MIDletBridge.getMicroEmulator()).setRecordStoreManager((RecordStoreManager) Proxy.newProxyInstance(
			RecordStoreManager.class.getClassLoader(), new Class[] {RecordStoreManager.class}, new InvocationHandler() {
				// Every method of the replacement manager throws RecordStoreFullException, so
				// opening, reading and writing all fail.
				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					throw new RecordStoreFullException();
				}
			}));
		SettingsStore settings = new SettingsStore();
		// With no record read, the serial stays 0 and the code keeps its initial "xxx".
		assertEquals(0, settings.serialNumber);
		assertEquals("xxx", settings.activationCode);

		phone.select(1);
		((ChoiceGroup) ((Form) phone.waitFor(SettingsForm.class)).get(0)).setSelectedIndex(1, true);
		phone.command("OK");
		phone.waitFor(MainMenu.class);
		// The failed save still returns to the main menu and leaves the new colour in memory.
		assertEquals(1, phone.midlet.settings.colorMode);
	}
}
