/*
 * Builds the main menu as an implicit list of six labelled entries with icons and sends a
 * selection to the matching midlet screen. Icons are loaded in the constructor, but entries are
 * added only when populate is called. populate reads the icon of the midlet's chapterList, so that
 * list must exist first. Selections are matched by label text, so the label array and the appended
 * entries must stay in step.
 */
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class MainMenu extends List implements CommandListener
{
	private TerjemahAlQuranMIDlet midlet;
	private Image optionIcon;
	private Image helpIcon;
	private Image aboutIcon;
	private Image wapIcon;
	private Image quitIcon;
	/**
	 * Entry texts; commandAction matches the selected string against these, so each action follows
	 * its text, not its position.
	 */
	private String[] labels = {
		"Daftar Surat",
		"Pilihan",
		"Bantuan",
		"Tentang",
		"Produk Lainnya",
		"Keluar"
	};
	public MainMenu(TerjemahAlQuranMIDlet midlet, Displayable prev)
	{
		super("Menu Utama", List.IMPLICIT);
		int i;
		for (i = 0; i < this.size(); i++)
		{
			this.delete(i);
		}
		this.optionIcon = TerjemahAlQuranMIDlet.loadImage("option");
		this.helpIcon = TerjemahAlQuranMIDlet.loadImage("help");
		this.aboutIcon = TerjemahAlQuranMIDlet.loadImage("about");
		this.wapIcon = TerjemahAlQuranMIDlet.loadImage("wap");
		this.quitIcon = TerjemahAlQuranMIDlet.loadImage("quit");
		this.midlet = midlet;
		this.setCommandListener(this);
	}
	public final void populate()
	{
		// Only an empty list is filled, so repeated calls keep six entries and add no duplicates.
		if (this.size() <= 0)
		{
			this.append(this.labels[0], this.midlet.chapterList.fileIcon);
			this.append(this.labels[1], this.optionIcon);
			this.append(this.labels[2], this.helpIcon);
			this.append(this.labels[3], this.aboutIcon);
			this.append(this.labels[4], this.wapIcon);
			this.append(this.labels[5], this.quitIcon);
		}
	}
	public final void commandAction(Command c, Displayable d)
	{
		if (c == List.SELECT_COMMAND)
		{
			int index = this.getSelectedIndex();
			// Returns early when nothing is selected, which getSelectedIndex reports as -1.
			if (index < 0 || index >= this.size()) return;
			String label = this.getString(index);
			if (label.compareTo(this.labels[0]) == 0)
			{
				// The code generated from the serial number is compared with the stored activation
				// code, ignoring case; a mismatch calls showReading and a match calls showIndex.
				String s = TerjemahAlQuranMIDlet.generateCode(this.midlet.settings.serialNumber);
				String k = this.midlet.settings.activationCode.toLowerCase();
				if (k.compareTo(s.toLowerCase()) != 0)
				{
					this.midlet.showReading();
				}
				else
				{
					this.midlet.showIndex();
				}
			} else if (label.compareTo(this.labels[1]) == 0)
			{
				this.midlet.showSettings();
			} else if (label.compareTo(this.labels[2]) == 0)
			{
				this.midlet.showHelp();
			} else if (label.compareTo(this.labels[3]) == 0)
			{
				this.midlet.showAbout();
			} else if (label.compareTo(this.labels[4]) == 0)
			{
				try
				{
					// platformRequest asks the device to open the address; both a missing
					// connection handler and any other failure show the same GPRS notice.
					this.midlet.platformRequest("http://wap.vendor.example");
				}
				catch (ConnectionNotFoundException cnfe)
				{
					this.midlet.showAlert("Terjemah Al-Qur'an", AlertType.INFO, "Butuh koneksi GPRS untuk akses WAP.");
				}
				catch (Exception e)
				{
					this.midlet.showAlert("Terjemah Al-Qur'an", AlertType.INFO, "Butuh koneksi GPRS untuk akses WAP.");
				}
			} else if (label.compareTo(this.labels[5]) == 0)
			{
				this.midlet.exitApp();
			}
		}
	}
}
