/*
 * Shows the final SMS text read-only and, on OK, sends it to the recipient stored by setMessage.
 * Both OK and Cancel first return to the screen set at construction or by the MIDlet.
 */
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class SendMessageForm extends TextBox implements CommandListener {
	private Command okCommand = new Command("OK", Command.OK, 1);
	private Command cancelCommand = new Command("Batal", Command.CANCEL, 2);
	public Displayable returnScreen;
	private TerjemahAlQuranMIDlet midlet;
	private String pendingRecipient;
	
	public SendMessageForm(TerjemahAlQuranMIDlet midlet, Displayable returnScreen) {
		// UNEDITABLE lets the user read the text, up to 1000 characters, but not change it.
		super("Ayat yang Dikirim", "", 1000, TextField.UNEDITABLE);
		this.midlet = midlet;
		this.returnScreen = returnScreen;
		
		setCommandListener(this);
		addCommand(okCommand);
		addCommand(cancelCommand);
	}
	
	public void setMessage(String recipient, String msg) {
		// The recipient is kept until OK, when it is passed to the sender.
		pendingRecipient = recipient;
		setString(msg);
	}
	
	public void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			String message = getString();
			message = message.trim();
			midlet.showScreen(returnScreen);
			// A message of only spaces counts as empty. Anything else is sent on its own thread,
			// so this handler returns without waiting for the send.
			if (message.length() == 0) {
				midlet.showAlert(getTitle(), AlertType.ERROR, "Pesan tidak boleh kosong.");
			} else {
				(new Thread(new SmsSender(pendingRecipient, message, "Pesan terkirim!", midlet))).start();
			}
			
		} else if (c == cancelCommand) {
			midlet.showScreen(returnScreen);
		}
	}
}
