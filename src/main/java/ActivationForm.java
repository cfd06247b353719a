/*
 * Collects an activation code and checks it against the code derived from the stored serial
 * number. A match is saved into the settings and leads to the chapter index, while Cancel returns
 * to the screen given at construction.
 */
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class ActivationForm extends Form implements CommandListener {
	private Command okCommand = new Command("OK", Command.OK, 1);
	private Command cancelCommand = new Command("Batal", Command.CANCEL, 2);
	private TextField codeField = new TextField("Masukkan Kode:", "", 25, TextField.ANY);
	private Displayable returnScreen;
	private TerjemahAlQuranMIDlet midlet;
	
	public ActivationForm(TerjemahAlQuranMIDlet midlet, Displayable returnScreen) {
		super("Aktifkan");
		this.midlet = midlet;
		this.returnScreen = returnScreen;
		
		setCommandListener(this);
		addCommand(okCommand);
		addCommand(cancelCommand);
		codeField.setString("");
		append(codeField);
	}
	
	public void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			String code = codeField.getString();
			code = code.trim();
			if (code.length() <= 0) {
				midlet.showAlert(getTitle(), AlertType.ERROR, "Kode salah!");
				return;
			} 
			
			// The expected code is recomputed from the serial on each attempt, so only the serial
			// has to be stored before activation.
			String local = TerjemahAlQuranMIDlet.generateCode(midlet.settings.serialNumber);
			
			// The comparison ignores case, so input typed in upper-case hex still matches the
			// lower-case output of generateCode.
			if (code.toLowerCase().compareTo(local.toLowerCase()) != 0) {
				midlet.showAlert(getTitle(), AlertType.ERROR, "Kode salah!");
				return;
			}
			
			// The locally generated form is stored, not the text the user typed.
			midlet.settings.activationCode = local;
			midlet.settings.save();
			midlet.showIndex();
		} else if (c == cancelCommand) {
			midlet.showScreen(returnScreen);	
		}
	}
}
