import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet in MicroEmulator's headless phone and drives its screens
 * as a user does, through their own commands and keys.
 */
public final class Phone {
	public final TerjemahAlQuranMIDlet midlet;

	/** Starts the MIDlet; with skipSplash, a key leaves the splash screen as soon as it may. */
	public Phone(boolean skipSplash) throws Exception {
		// The application properties come from the JAD under target, so the build must have
		// written it first.
		Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", "target/TerjemahAlQuran.jad", "TerjemahAlQuranMIDlet"});
		midlet = (TerjemahAlQuranMIDlet) MIDletBridge.getCurrentMIDlet();
		// A key pressed before the splash accepts keys may be ignored, so this keeps pressing
		// until the splash is gone.
		while (skipSplash && current() instanceof SplashCanvas) {
			key(Canvas.FIRE);
			Thread.sleep(50);
		}
		waitFor(MainMenu.class);
	}

	public Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Waits until the current screen is of that type, and returns it. */
	public Displayable waitFor(Class type) throws InterruptedException {
		// Gives up after 200 × 50 ms = 10 s, and the assertion below then fails with the screen
		// shown.
		for (int i = 0; i < 200 && !type.isInstance(current()); i++) {
			Thread.sleep(50);
		}
		assertTrue("showing " + current() + ", not a " + type.getName(), type.isInstance(current()));
		return current();
	}

	/** Waits until the current screen is of that type and has that command: a worker thread has done its part. */
	public Displayable waitFor(Class type, String command) throws Exception {
		// If the command never appears, this returns without failing whenever the type matches.
		for (int i = 0; i < 200 && !(type.isInstance(current()) && find(command) != null); i++) {
			Thread.sleep(50);
		}
		return waitFor(type);
	}

	/** Waits for an alert, dismisses it and returns its title and text. */
	public String alert() throws Exception {
		Alert alert = (Alert) waitFor(Alert.class);
		command("OK");
		// The alert object still holds its title and text after it is dismissed.
		return alert.getTitle() + ": " + alert.getString();
	}

	/** Invokes the command with that label on the current screen. */
	public void command(String label) throws Exception {
		Displayable screen = current();
		Command c = find(label);
		if (c == null) fail("no command " + label + " on " + screen);
		((CommandListener) call(screen, "getCommandListener")).commandAction(c, screen);
	}

	/**
	 * MIDP Displayable has no public getter for commands, so this reads the emulator's own list.
	 */
	private Command find(String label) throws Exception {
		Vector list = (Vector) call(current(), "getCommands");
		for (int i = 0; i < list.size(); i++) {
			Command c = (Command) list.elementAt(i);
			if (c.getLabel().equals(label)) return c;
		}
		return null;
	}

	private static Object call(Displayable screen, String name) throws Exception {
		// getDeclaredMethod finds only methods declared in Displayable itself, not inherited ones.
		Method method = Displayable.class.getDeclaredMethod(name);
		method.setAccessible(true);
		return method.invoke(screen);
	}

	/** Chooses an entry of the current list. */
	public void select(int index) {
		List list = (List) current();
		// Selecting, then sending SELECT_COMMAND to the list's own listener, is what pressing
		// select on an implicit list does; the list must itself be the CommandListener.
		list.setSelectedIndex(index, true);
		((CommandListener) list).commandAction(List.SELECT_COMMAND, list);
	}

	/** Presses the key of a game action on the current screen and waits until the phone has handled it. */
	public void key(int gameAction) throws InterruptedException {
		Canvas canvas = (Canvas) current();
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(canvas.getKeyCode(gameAction));
		final CountDownLatch handled = new CountDownLatch(1);
		// callSerially runs after the key event already queued, so the latch opens once that key
		// is handled.
		Display.getDisplay(midlet).callSerially(new Runnable() {
			public void run() {
				handled.countDown();
			}
		});
		// This waits with no timeout, so a stalled event thread hangs the test.
		handled.await();
	}
}
