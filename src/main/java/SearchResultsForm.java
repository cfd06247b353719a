/*
 * Runs a word search over the lines of the chapter loaded last, on a background thread, and lists
 * the matching verses for browsing or sharing. search shows a waiting item and starts the thread,
 * and run fills matchedVerses and swaps the commands. sendVerse maps the selected item back to a
 * verse. The mode field records which commands are attached: 1 while searching (Cancel only), 2
 * once results are shown.
 */
import ui.Navigable;
import ui.TextScreen;

import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class SearchResultsForm extends TextScreen implements Navigable, Runnable, CommandListener {
	private Command sendCommand = new Command("Kirim", Command.SCREEN, 1);
	private Command searchAgainCommand = new Command("Cari Lagi", Command.SCREEN, 2);
	private Command firstCommand = new Command("Pertama", Command.SCREEN, 3);
	private Command lastCommand = new Command("Terakhir", Command.SCREEN, 4);
	private Command closeCommand = new Command("Tutup", Command.BACK, 6);
	private Command cancelCommand = new Command("Batal", Command.BACK, 6);
	public Displayable returnScreen;
	private TerjemahAlQuranMIDlet midlet;
	/**
	 * This is the item id handed to addLink and endItem, and it is reset to zero whenever the
	 * content is rebuilt.
	 */
	private int cursor = 0;
	private char mode = 0;
	private Vector queryWords;
	private Vector matchedVerses;
	
	SearchResultsForm(TerjemahAlQuranMIDlet midlet, Displayable returnScreen) {
		super(null);
		setPadding(2);
        setSpacing(8);
        setNavigable(this);
        queryWords = new Vector();
        queryWords.removeAllElements();
        matchedVerses = new Vector();
        matchedVerses.removeAllElements();
		this.midlet = midlet;
		this.returnScreen = returnScreen;
		setCommandListener(this);
		mode = 1;
		addCommand(cancelCommand);
	}
	
	/**
	 * The FIRE game action sends the selected verse, the same as the Kirim command.
	 */
	public void handleKey(int keyCode) {
    	switch (getGameAction(keyCode)) {
			case Canvas.FIRE:
		    	sendVerse();
        }
	}

	public void search(String query) {
		clear();
		cursor = 0;
		
		// When a previous result list is showing, its five commands are swapped back for Cancel.
		if (mode == 2) {
			removeCommand(sendCommand);
			removeCommand(searchAgainCommand);
			removeCommand(firstCommand);
			removeCommand(lastCommand);
			removeCommand(closeCommand);
			mode = 1;
			addCommand(this.cancelCommand);
		}
		
		startContent();
		int pos = getItemCount();
		int color = 0x08000;
		// Colour mode 1 draws the waiting text in black (0).
		if (midlet.settings.colorMode == 1) {
			color = 0;
		}
		addLink("Tunggu sebentar...", color, 0, cursor);
		endItem(cursor);
		selectItem(pos);
		finishContent();
		
		cursor++;
		// The words of the previous search are discarded before the new ones are added.
		queryWords.removeAllElements();
		// the query is padded with a dummy word before it is split
        StringTokenEnumeration tok = new StringTokenEnumeration(query + " 78786767", " ");
        String chunk;
        while (tok.hasMoreTokens()) {
            chunk = tok.nextToken().trim();            
            queryWords.addElement(chunk);
        }
		new Thread(this).start();

	}
	
	public void run() {
		matchedVerses.removeAllElements();
		for (int i = 0; i < midlet.contents.size(); i++) {
			String line = (String) midlet.contents.elementAt(i);
			line = line.toLowerCase();
			
			boolean found = false;
			for (int j = 0; j < queryWords.size(); j++) {
				String word = (String) queryWords.elementAt(j);
				// A word counts only as a whole word: at the start followed by a space, at the end
				// after a space, or between two spaces. One matching word is enough to keep the
				// line.
				if (line.startsWith(word + " ") ||
					line.endsWith(" " + word) ||
					line.indexOf(" " + word + " ") > 0) {
					found = true;
					break;
				}
			}
			
			if (found) {
				matchedVerses.addElement(midlet.contents.elementAt(i));
			}
		}

		clear();
		cursor = 0;
		// The heading is the first item, so the verses start at item 1.
		showResults((matchedVerses.size() > 0) ? "Hasil pencarian:" : "Yang anda cari tidak berhasil ditemukan.", matchedVerses);
		removeCommand(cancelCommand);
		mode = 2;
		addCommand(sendCommand);
		addCommand(searchAgainCommand);
		addCommand(firstCommand);
		addCommand(lastCommand);
		addCommand(closeCommand);
	}
	
	private void showResults(String text, Vector results) {
		startContent();
		int headingColor = 0xFF8040;
		int textColor = 0x08000;
		
		if (midlet.settings.colorMode == 1) {
			headingColor = 0;
			textColor = 0;
		}
		
		addLink(text, headingColor, 1, cursor);
		endItem(cursor);
		cursor++;
		for (int i = 0; i < results.size(); i++) {
			addLink((String) results.elementAt(i), textColor, 0, cursor);
			endItem(cursor);
			cursor++;
			endItem(cursor);
		}
		selectItem(0);
		finishContent();
	}

	public void commandAction(Command c, Displayable d) {
		if (c == closeCommand) {
			midlet.showScreen(returnScreen);
		} else if (c == cancelCommand) {
			midlet.showScreen(returnScreen);
		} else if (c == sendCommand) {
			sendVerse();
		} else if (c == searchAgainCommand) {
			midlet.showSearchForm();
		} else if (c == firstCommand) {
			selectItem(0);
		} else if (c == lastCommand) {
			selectItem(getItemCount() - 1);
		}
	}
	
	private void sendVerse() {
		// Item 0 is the heading, so selected item 1 maps to matchedVerses index 0.
		int pos = getSelectedItem() - 1;
		
		if (pos < 0) {
			midlet.showAlert("Terjemah Al-Qur'an", AlertType.ERROR, "Anda hanya bisa mengirim isi surat. Pilih ayat yang mau dikirim melalui SMS!");
			return;
		}
		
		if (pos >= matchedVerses.size()) {
			return;
		}
		
		String line = (String) matchedVerses.elementAt(pos);
		int len = line.length();
		int space = 0;
		while (space < len) {
			char ch = line.charAt(space);
			if (ch == ' ') {
				break;
			}
			space++;
		}
		// Each line starts with a reference before its first space. The text after that space
		// becomes the message, and the reference, minus its last character, is appended in
		// brackets.
		String verse = line.substring(space + 1);
		String ref = " (QS. " + line.substring(0, space - 1) + ")";
		midlet.showShare(verse + ref, this);
	}
}
