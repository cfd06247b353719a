/*
 * Lists chapter titles taken from the midlet's titles vector and opens the chosen chapter, saving
 * its index in settings as lastSurah. Other commands jump to the first or last entry, open the
 * go-to screen, or return to the main menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class SurahList extends List implements CommandListener
{
	private Command menuCommand = new Command("Menu Utama", Command.BACK, 1);
	private Command firstCommand = new Command("Pertama", Command.SCREEN, 2);
	private Command lastCommand = new Command("Terakhir", Command.SCREEN, 3);
	private Command jumpCommand = new Command("Pindah ke...", Command.SCREEN, 4);
	private TerjemahAlQuranMIDlet midlet;
	public Image fileIcon;
	public SurahList(TerjemahAlQuranMIDlet midlet, Displayable prev)
	{
		super("Daftar Surat", List.IMPLICIT);
		for (int i = 0; i < this.size(); i++)
		{
			this.delete(i);
		}
		this.fileIcon = TerjemahAlQuranMIDlet.loadImage("file");
		this.midlet = midlet;
		this.setCommandListener(this);
		this.addCommand(this.menuCommand);
		this.addCommand(this.firstCommand);
		this.addCommand(this.lastCommand);
		this.addCommand(this.jumpCommand);
	}
	public final void populate()
	{
		// Titles are appended only while the list is empty, so later calls just restore the
		// selection.
		if (this.size() <= 0)
		{
			int i;
			for (i = 0; i < this.midlet.titles.size(); i++)
			{
				this.append((String)this.midlet.titles.elementAt(i), this.fileIcon);
			}
		}
		// lastSurah must be a valid index into the filled list, or setSelectedIndex throws
		// IndexOutOfBoundsException.
		this.setSelectedIndex(this.midlet.settings.lastSurah, true);
	}
	public final void commandAction(Command c, Displayable d)
	{
		if (c == List.SELECT_COMMAND)
		{
			int index = this.getSelectedIndex();
			if (index >= 0 && index < this.size())
			{
				// The index is saved before the chapter opens, so the next populate selects it
				// again; the list passes itself as the screen to come back to.
				this.midlet.settings.lastSurah = index;
				this.midlet.settings.save();
				this.midlet.showChapter(this.getString(index), index, this);
			}
		}
		else if (c == this.menuCommand)
		{
			this.midlet.showMainMenu();
		}
		else if (c == this.firstCommand)
		{
			this.setSelectedIndex(0, true);
		}
		else if (c == this.lastCommand)
		{
			this.setSelectedIndex(this.size() - 1, true);
		}
		else if (c == this.jumpCommand)
		{
			this.midlet.showGoTo();
		}
	}
}
