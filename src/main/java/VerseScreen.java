/*
 * Shows a chapter's verses as selectable text items and lets the user send one by SMS. The screen
 * has two states, held in state. In state 1, set by the constructor and by show, it shows a wait
 * message with only Batal. showVerse moves it to state 2: it lists the title and verses and swaps
 * in the send, search, first, last and close commands. Sending, by command or by the fire key,
 * maps the selected item to a string in the midlet's contents vector and passes it to showShare.
 */
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import ui.Navigable;
import ui.TextScreen;

public final class VerseScreen extends TextScreen implements Navigable, CommandListener
{
	private Command sendCommand = new Command("Kirim", Command.SCREEN, 1);
	private Command searchCommand = new Command("Cari", Command.SCREEN, 2);
	private Command firstCommand = new Command("Pertama", Command.SCREEN, 3);
	private Command lastCommand = new Command("Terakhir", Command.SCREEN, 4);
	private Command closeCommand = new Command("Tutup", Command.BACK, 6);
	private Command cancelCommand = new Command("Batal", Command.BACK, 6);
	private TerjemahAlQuranMIDlet midlet;
	public Displayable previous;
	/**
	 * 1 while waiting, 2 while verses are shown; show and showVerse test and set it to swap the
	 * command set.
	 */
	private char state = 0;
	/**
	 * Index passed to addLink and endItem; each rebuild starts it at 0 and gives every line the
	 * next value.
	 */
	private int lineIndex = 0;
	VerseScreen(TerjemahAlQuranMIDlet midlet, Displayable previous)
	{
		super(null);
		this.setPadding(2);
		this.setSpacing(8);
		this.setNavigable(this);
		this.midlet = midlet;
		this.previous = previous;
		this.setCommandListener(this);
		this.state = 1;
		this.addCommand(this.cancelCommand);
	}
	public final void handleKey(int key)
	{
		int action = this.getGameAction(key);
		// The fire key sends the selected verse, the same as the Kirim command.
		if (action == Canvas.FIRE)
		{
			this.sendVerse();
		}
	}
	public final void show()
	{
		this.clear();
		this.lineIndex = 0;
		// The state 2 commands are removed only while that state is active, so Batal is not added
		// a second time.
		if (this.state == 2)
		{
			this.removeCommand(this.sendCommand);
			this.removeCommand(this.searchCommand);
			this.removeCommand(this.firstCommand);
			this.removeCommand(this.lastCommand);
			this.removeCommand(this.closeCommand);
			this.state = 1;
			this.addCommand(this.cancelCommand);
		}
		this.startContent();
		int i = this.getItemCount();
		int color = 32768;
		if (this.midlet.settings.colorMode == 1) color = 0;
		this.addLink("Tunggu sebentar...", color, 0, this.lineIndex);
		this.endItem(this.lineIndex);
		this.selectItem(i);
		this.finishContent();
		this.lineIndex++;
	}
	public final void showVerse(String title, Vector verses)
	{
		this.clear();
		this.lineIndex = 0;
		this.startContent();
		int headingColor = 0xff8000, textColor = 0x8000;
		if (this.midlet.settings.colorMode == 1)
		{
			headingColor = 0;
			textColor = 0;
		}
		this.addLink("Surat: ", headingColor, 1, this.lineIndex);
		this.endItem(this.lineIndex);
		this.lineIndex++;
		this.addLink(title, textColor, 0, this.lineIndex);
		this.endItem(this.lineIndex);
		this.lineIndex++;
		this.endItem(this.lineIndex);
		this.selectItem(0);
		this.finishContent();

		// The heading and the verses are built in two separate content passes, and the colours are
		// worked out again with the same rule.
		this.startContent();
		headingColor = 0xff8000;
		textColor = 0x8000;
		if (this.midlet.settings.colorMode == 1)
		{
			headingColor = 0;
			textColor = 0;
		}
		this.addLink("Isi: ", headingColor, 1, this.lineIndex);
		this.endItem(this.lineIndex);
		this.lineIndex++;
		// Surat, the title and Isi take items 0, 1 and 2, so verse i lands at item 3 + i;
		// sendVerse relies on this offset.
		for (int i = 0; i < verses.size(); i++)
		{
			this.addLink((String)verses.elementAt(i), textColor, 0, this.lineIndex);
			this.endItem(this.lineIndex);
			this.lineIndex++;
			this.endItem(this.lineIndex);
		}
		this.selectItem(0);
		this.finishContent();

		// Swapping Batal for the reading commands marks state 2, which the next call to show
		// undoes.
		this.removeCommand(this.cancelCommand);
		this.state = 2;
		this.addCommand(this.sendCommand);
		this.addCommand(this.searchCommand);
		this.addCommand(this.firstCommand);
		this.addCommand(this.lastCommand);
		this.addCommand(this.closeCommand);
	}
	public final void commandAction(Command c, Displayable d)
	{
		if (c == this.closeCommand)
		{
			this.midlet.showScreen(this.previous);
		} else if (c == this.cancelCommand)
		{
			this.midlet.showScreen(this.previous);
		} else if (c == this.sendCommand)
		{
			this.sendVerse();
		} else if (c == this.searchCommand)
		{
			this.midlet.showSearchForm();
		} else if (c == this.firstCommand)
		{
			this.selectItem(0);
		} else if (c == this.lastCommand)
		{
			this.selectItem(this.getItemCount() - 1);
		}
	}
	private void sendVerse()
	{
		// the first three items are the surah heading, name and content heading
		int link = this.getSelectedItem() - 3;
		if (link < 0)
		{
			this.midlet.showAlert("Terjemah Al-Qur'an", AlertType.ERROR, "Anda hanya bisa mengirim isi surat. Pilih ayat yang mau dikirim melalui SMS!");
			return;
		}
		// A selection past the end of the contents vector is ignored without an alert.
		if (link >= this.midlet.contents.size()) return;
		String text = (String)this.midlet.contents.elementAt(link);
		int index = text.length();
		for (int i = 0, len = text.length(); i < len; i++)
		{
			char c = text.charAt(i);
			if (c == ' ')
			{
				index = i;
				break;
			}
		}
		// The verse is everything after the first space, and the reference is everything before it
		// except the character just before the space. For "1:5. Hanya..." the space is at 4, so
		// ref is "1:5" and the message is "Hanya... (QS. 1:5)".
		String verse = text.substring(index + 1);
		String ref = text.substring(0, index - 1);
		ref = " (QS. " + ref + ")";
		this.midlet.showShare(verse + ref, this);
	}
}
