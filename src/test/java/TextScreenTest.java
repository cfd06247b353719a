/*
 * Builds TextScreens by hand, shows them through the MIDlet and presses keys to check the
 * selection. Items are numbered by the index passed to addLink and endItem between startContent
 * and finishContent. UP and DOWN stop at the first and last item, and FIRE goes to the Navigable.
 * A tall item takes several DOWN presses before the next item is selected.
 */
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import ui.Navigable;
import ui.TextScreen;

/** TextScreen's item numbering, selection and keys, as the text screens use them. */
public class TextScreenTest {
	@Test
	public void itemsAreNumberedAsAddedAndUpDownMoveTheSelection() throws Exception {
		Phone phone = new Phone(true);
		final Vector keys = new Vector();
		TextScreen screen = new TextScreen(null);
		screen.setNavigable(new Navigable() {
			public void handleKey(int keyCode) {
				keys.addElement(Integer.valueOf(keyCode));
			}
		});
		// laid out as VerseScreen.showVerse does: three headings, then one item a verse
		screen.startContent();
		screen.addLink("Surat: ", 0, 1, 0);
		screen.endItem(0);
		screen.addLink("1. Al-Fatihah (Pembukaan)", 0, 0, 1);
		screen.endItem(1);
		screen.endItem(2);
		screen.addLink("Isi: ", 0, 1, 2);
		screen.endItem(2);
		for (int item = 3; item < 5; item++) {
			screen.addLink("1:" + (item - 2) + ". Dengan nama Allah", 0, 0, item);
			screen.endItem(item);
			screen.endItem(item + 1);
		}
		screen.selectItem(0);
		screen.finishContent();
		// The loop's final endItem(5) adds no item: the count stays at the five indices given
		// links, 0 to 4.
		assertEquals(5, screen.getItemCount());

		phone.midlet.showScreen(screen);
		phone.waitFor(TextScreen.class);
		phone.key(Canvas.UP);
		assertEquals(0, screen.getSelectedItem());
		// Six DOWN presses from item 0 run past the last item, so the selection stops at 4.
		for (int i = 0; i < 6; i++) {
			phone.key(Canvas.DOWN);
		}
		assertEquals(4, screen.getSelectedItem());
		phone.key(Canvas.UP);
		assertEquals(3, screen.getSelectedItem());
		phone.key(Canvas.FIRE);
		assertEquals(Integer.valueOf(screen.getKeyCode(Canvas.FIRE)), keys.elementAt(0));
		// FIRE is passed to the Navigable's handleKey with its key code and does not move the
		// selection.
		assertEquals(3, screen.getSelectedItem());
	}

	@Test
	public void anItemTallerThanTheScreenIsScrolledToItsEndBeforeTheNextIsSelected() throws Exception {
		Phone phone = new Phone(true);
		TextScreen screen = new TextScreen(null);
		StringBuffer tall = new StringBuffer();
		for (int i = 0; i < 200; i++) {
			tall.append("kata ");
		}
		screen.startContent();
		screen.addLink("awal", 0, 0, 0);
		screen.endItem(0);
		screen.addLink(tall.toString(), 0, 0, 1);
		screen.endItem(1);
		screen.addLink("akhir", 0, 0, 2);
		screen.endItem(2);
		screen.finishContent();
		phone.midlet.showScreen(screen);
		phone.waitFor(TextScreen.class);

		phone.key(Canvas.DOWN);
		int presses = 0;
		while (screen.getSelectedItem() == 1 && presses < 100) {
			phone.key(Canvas.DOWN);
			presses++;
		}
		assertEquals(2, screen.getSelectedItem());
		// The 200-word item needs more than five extra presses, each scrolling it, before item 2
		// is selected, and the loop stops at 100 presses.
		assertEquals(true, presses > 5);
		phone.key(Canvas.UP);
		assertEquals(1, screen.getSelectedItem());
		phone.key(Canvas.UP);
		assertEquals(0, screen.getSelectedItem());
	}
}
