/*
 * Checks that the bundled resource files decode into one Vector element per line, with the
 * expected counts and first or last entries for the title list and several surahs.
 */
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/** The shipped text, decoded by LzwDecoder as the MIDlet reads it. */
public class LzwDecoderTest {
	private static Vector decode(String file) {
		Vector lines = new Vector();
		LzwDecoder decoder = new LzwDecoder();
		// decode() runs only after setInput has handed the decoder the stream and the Vector that
		// receives the lines.
		decoder.setInput(TerjemahAlQuranMIDlet.class.getResourceAsStream(file), lines, 10);
		decoder.decode();
		return lines;
	}

	@Test
	public void titlesAndVersesDecodeLineByLine() {
		Vector titles = decode("titles.dat");
		assertEquals(114, titles.size());
		assertEquals("2. Al-Baqarah (Sapi Betina)", titles.elementAt(1));
		Vector short1 = decode("contents1.dat");
		assertEquals(7, short1.size());
		assertEquals("1:1. Dengan nama Allah Yang Maha Pengasih, Maha Penyayang", short1.elementAt(0));
		Vector long2 = decode("contents2.dat");
		assertEquals(286, long2.size());
		// Only the first seven characters are compared, so the check pins the verse number 2:286
		// without depending on the verse text.
		assertEquals("2:286. ", ((String) long2.lastElement()).substring(0, 7));
		assertEquals(6, decode("contents114.dat").size());
	}
}
