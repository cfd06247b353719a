/*
 * Lets the user choose coloured or black-and-white body text and stores the choice in the midlet's
 * settings as colorMode. Call loadSettings before showing the form so that the selection matches
 * the saved value.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class SettingsForm extends Form implements CommandListener
{
	private Command okCommand = new Command("OK", Command.OK, 1);
	private Command cancelCommand = new Command("Batal", Command.BACK, 2);
	private TerjemahAlQuranMIDlet midlet;
	private ChoiceGroup colorChoice;
	private Displayable previous;
	public SettingsForm(TerjemahAlQuranMIDlet midlet, Displayable previous)
	{
		super("Pilihan");
		this.midlet = midlet;
		this.previous = previous;
		this.setCommandListener(this);
		this.addCommand(this.okCommand);
		this.addCommand(this.cancelCommand);
		String[] listoflabels;
		listoflabels = new String[2];
		listoflabels[0] = "Berwarna";
		listoflabels[1] = "Hitam-Putih";
		this.colorChoice = new ChoiceGroup("Warna Teks Isi:", Choice.EXCLUSIVE, listoflabels, null);
		this.append(this.colorChoice);
	}
	public final void loadSettings()
	{
		// colorMode is used directly as the choice index, so it must be 0 or 1, or ChoiceGroup
		// throws IndexOutOfBoundsException.
		this.colorChoice.setSelectedIndex(this.midlet.settings.colorMode, true);
	}
	public final void commandAction(Command c, Displayable d)
	{
		if (c == this.okCommand)
		{
			this.midlet.settings.colorMode = this.colorChoice.getSelectedIndex();
			this.midlet.settings.save();
		}
		// Both OK and Batal return to the previous screen; only OK writes colorMode and saves it.
		this.midlet.showScreen(this.previous);
	}
}
