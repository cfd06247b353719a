/*
 * Collects the phone number to send a verse to, between the screen that shares the verse and the
 * midlet's SMS form. setVerseText stores the text and clears the field. OK forwards the number,
 * the text and the screen to return to, while Batal goes straight back.
 */
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class PhoneNumberForm extends Form implements CommandListener
{
	private Command okCommand = new Command("OK", Command.OK, 1);
	private Command cancelCommand = new Command("Batal", Command.BACK, 2);
	/**
	 * Accepts at most 20 characters under the phone-number input constraint.
	 */
	private TextField phoneField = new TextField("Masukkan nomor tujuan:", "", 20, TextField.PHONENUMBER);
	private TerjemahAlQuranMIDlet midlet;
	public Displayable previous;
	private String verseText;
	public PhoneNumberForm(TerjemahAlQuranMIDlet midlet, Displayable previous)
	{
		super("Kirim Ayat ke Teman");
		this.midlet = midlet;
		this.previous = previous;
		this.setCommandListener(this);
		this.addCommand(this.okCommand);
		this.addCommand(this.cancelCommand);
		this.phoneField.setString("");
		this.append(this.phoneField);
	}
	public final void setVerseText(String verseText)
	{
		this.verseText = verseText;
		this.phoneField.setString("");
	}
	public final void commandAction(Command c, Displayable d)
	{
		if (c == this.okCommand)
		{
			String ph = this.phoneField.getString();
			ph = ph.trim();
			// An all-blank entry trims to empty, so it is rejected with an alert and the form
			// stays shown.
			if (ph.length() <= 0)
			{
				this.midlet.showAlert(this.getTitle(), AlertType.ERROR, "Nomor tujuan tidak boleh kosong.");
				return;
			}
			this.midlet.showSmsForm(ph, this.verseText, this.previous);
		}
		else if (c == this.cancelCommand)
		{
			this.midlet.showScreen(this.previous);
		}
	}
}
