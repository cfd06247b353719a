/*
 * Central MIDlet that owns every screen and the shared data. initData loads surah titles and
 * settings, then builds the screens, each wired to the screen it returns to, and the show* methods
 * are the navigation points those screens call. Chapter text is decoded on a background thread
 * into contents, which the verse screen displays and the search screen scans, so a search covers
 * the chapter loaded last.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class TerjemahAlQuranMIDlet extends MIDlet implements Runnable {
	private SplashCanvas startupScreen;
    public SurahList chapterList;
    private MainMenu mainMenu;
    public SettingsStore settings;
    private VerseScreen contentsScreen;
	private SearchResultsForm searchResults;
	private GoToForm goToForm;
    private SettingsForm settingsForm;
    private ActivationForm activationForm;
    private SearchForm searchForm;
    private ActivationScreen readingScreen;
    private PhoneNumberForm shareForm;
    private SendMessageForm smsForm;
    private boolean paused = false;
    private boolean started = false;
    /**
     * Holds one line per surah, decoded from titles.dat.
     */
    public Vector titles;
	/**
	 * This vector is reused for every chapter, and the decoder empties it before refilling.
	 */
	public Vector contents;
    private static String description = "Software ini berisi terjemah Al-Qur'an lengkap dalam Bahasa Indonesia.\n Dilengkapi dengan fasilitas pencarian kata untuk memudahkan anda dalam mencari ayat-ayat yang membahas hal-hal yang anda cari.\n Juga dilengkapi dengan fasilitas kirim ayat ke teman melalui SMS sehingga anda bisa berbagi, berdiskusi, dan juga mengingatkan teman-teman anda dengan pesan ayat-ayat Al-Qur'an.";
    private String chapterTitle;
	private String chapterFile;
    
    public void initData() {
    	contents = new Vector();
    	titles = new Vector();
    	loadLines("titles.dat", titles, 10);
    	
    	settings = new SettingsStore();
    	// A zero serial marks a first run. The serial then lands in 100..999999 and the nonce in
    	// 0..99, and both are saved at once so the serial stays fixed.
    	if (settings.serialNumber == 0) {
    		settings.serialNumber = 100+ randomNumber(999900);
    		settings.nonce = randomNumber(100);
    		settings.save();
    	}
    	
    	chapterList = new SurahList(this, null);
		mainMenu = new MainMenu(this, null);
		contentsScreen = new VerseScreen(this, chapterList);
		// The return screens given here are only defaults. showWordResults, showShare and
		// showSmsForm replace them whenever they are passed a non-null screen.
		searchResults = new SearchResultsForm(this, contentsScreen);
		shareForm = new PhoneNumberForm(this, chapterList);
		smsForm = new SendMessageForm(this, chapterList);
		goToForm = new GoToForm(this, chapterList);
		settingsForm = new SettingsForm(this, mainMenu);
		searchForm = new SearchForm(this, contentsScreen);
		activationForm = new ActivationForm(this, mainMenu);
		readingScreen = new ActivationScreen(this, activationForm);
    }
    
    public TerjemahAlQuranMIDlet() {
        startupScreen = new SplashCanvas(this);
    }
    
    protected void startApp() throws javax.microedition.midlet.MIDletStateChangeException {
        // This guard keeps a repeated startApp call, such as after a pause, from restarting the
        // startup screen.
        if (started) {
        	return;
        }
        
        try {
			showScreen(startupScreen);
		    startupScreen.start();
		    started = true;
        } catch (SecurityException se) {
        	se.printStackTrace();
        	System.out.println("Exception during startApp()");
        	throw new MIDletStateChangeException("Failed to startup!");
        } catch (Exception e) {
        	e.printStackTrace();
        	System.out.println("Exception during startApp()");
        	throw new MIDletStateChangeException("Failed to startup!");
        }
    }
    
    public void showScreen(Displayable d) {
        Display.getDisplay(this).setCurrent(d);
    }

    public void pauseApp() {
    }
    
    public void destroyApp(boolean unconditional) {
    }
    
    public void exitApp() {
        destroyApp(true);
        notifyDestroyed();
    }

    public void showHelp() {
        showAlert("Bantuan", AlertType.INFO, description);
    }
    
    public void showAbout() {
        showAlert("Tentang", AlertType.INFO, "Nomor Urut: " + settings.serialNumber + "\n\n" +
			"Terjemah Al-Qur'an Lengkap" + "\nVersi " + getAppProperty("MIDlet-Version") + "\nDibuat Oleh Budi Santoso\n" + "Hak Cipta © 2008 Pengembang Contoh\n" + "www.pengembang.example");
    }
    
    public void showGoTo() {
        showScreen(goToForm);
    }
    
	public void showSettings() {
		settingsForm.loadSettings();
		showScreen(settingsForm);
	}
	
	public void showMainMenu() {
		mainMenu.populate();
		showScreen(mainMenu);
	}
	
	public void showIndex() {
		chapterList.populate();
		showScreen(chapterList);
	}
	
	public void showActivation() {
		showScreen(activationForm);
	}
	
	public void showSearchForm() {
		showScreen(searchForm);
	}
	
	public void showReading() {
		readingScreen.show();
		readingScreen.selectItem(0);
		showScreen(readingScreen);
	}
	
	/**
	 * Passing null keeps the verse screen's previous back target. The file number is one more than
	 * the index, so index 0 loads contents1.dat. The load runs in run on a new thread, with the
	 * title and file name handed over through fields.
	 */
	public void showChapter(String title, int index, Displayable returnScreen) {
		contentsScreen.show();
		
		if (returnScreen != null) {
			contentsScreen.previous = returnScreen;
		}
		showScreen(contentsScreen);
		
		chapterTitle = title;
		chapterFile = "contents" + (index+1) + ".dat";
		new Thread(this).start();
	}
	
	public void showWordResults(String query, Displayable returnScreen) {
		searchResults.search(query);
		
		if (returnScreen != null) {
			searchResults.returnScreen = returnScreen;
		}
		showScreen(searchResults);
	}

	public void showShare(String msg, Displayable returnScreen) {
		shareForm.setVerseText(msg);
		
		if (returnScreen != null) {
			shareForm.previous = returnScreen;
		}
		showScreen(shareForm);
	}
	
	public void showSmsForm(String number, String msg, Displayable returnScreen) {
		smsForm.setMessage(number, msg);
		
		if (returnScreen != null) {
			smsForm.returnScreen = returnScreen;
		}
		showScreen(smsForm);
	}
	
	/**
	 * Errors while decoding or showing the chapter are ignored, leaving the screen as it was.
	 */
	public void run() {
		try {
			loadLines(chapterFile, contents, 10);
			contentsScreen.showVerse(chapterTitle, contents);		
		} catch (Exception e) {}
	}
	
	/**
	 * Returns a value from 0 to max-1, drawn from a fresh generator on each call.
	 */
	private static int randomNumber(int max) {
		Random gen = new Random();
		return Math.abs(gen.nextInt()) % max;
	}
	
	/**
	 * XORs the serial with two fixed constants and returns the result as lower-case hex without
	 * leading zeros. The same serial therefore always gives the same code.
	 */
	public static String generateCode(int code) {
		try {
			int k = code;
			int key = 0x67A150;
			k = k^key;
			key = 0x3DD408;
			k = k^key;
			return  Integer.toHexString(k);	
		} catch (NumberFormatException e) {
			return null;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * A missing resource gives a null stream; the decoder's first read then fails, the failure is
	 * caught and decoding ends with the vector empty.
	 */
	private void loadLines(String dataFile, Vector lines, int separator) {
		InputStream is = this.getClass().getResourceAsStream(dataFile);
		LzwDecoder decoder = new LzwDecoder();
		decoder.setInput(is, lines, separator);
		decoder.decode();
	}
	
    public static Image loadImage(String name) {
		Image img = null;
		try {
			// The name gets a leading slash and a .png suffix, so "logo" loads /logo.png from the
			// resource root. null is returned if the image cannot be read.
			img = Image.createImage("/" + name + ".png");
		} catch (IOException e) {
			System.out.println("Image " + name + " could not be loaded.");
		}
		return img;
    }
	
    /**
     * Shows a w by h window of source, starting at (offsetX, offsetY), at position (x, y); with
     * offsetX 16, for example, the image's column 16 lands at x. The clip is then reset to the
     * whole canvas so later drawing is not cut off.
     */
    public static void drawClipped(Canvas canvas, Graphics g, int x, int y, int w, int h, Image source, int offsetX, int offsetY) {
		g.setClip(x, y, w, h);
		g.drawImage(source, x - offsetX, y - offsetY, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
    }
    
	public void showAlert(String title, AlertType type, String str) {
		Alert alert = new Alert(title, str, null, type);
		// FOREVER keeps the alert up until the user dismisses it.
		alert.setTimeout(Alert.FOREVER);
		showScreen(alert);
	}

}
