import static org.junit.Assert.assertEquals;

import org.junit.Test;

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
		assertEquals(1, loaded.version);
		assertEquals(113, loaded.lastSurah);
		assertEquals(1, loaded.colorMode);
		assertEquals(settings.serialNumber, loaded.serialNumber);
		assertEquals(settings.nonce, loaded.nonce);
		assertEquals("abc", loaded.activationCode);
	}
}
