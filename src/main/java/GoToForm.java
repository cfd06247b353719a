/*
 * Asks for a surah number from 1 to 114, selects that entry in the chapter list and returns to the
 * screen given at construction. Blank or out-of-range input raises an alert and keeps the form
 * open.
 */
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class GoToForm extends Form implements CommandListener {
	private Command okCommand = new Command("OK", Command.OK, 1);
	private Command cancelCommand = new Command("Cancel", Command.CANCEL, 2);
	/**
	 * NUMERIC limits input to digits and a minus sign, four characters at most.
	 */
	private TextField numberField = new TextField("Masukkan Nomor Surat (1-114):", "", 4, TextField.NUMERIC);
	private Displayable returnScreen;
	private TerjemahAlQuranMIDlet midlet;
	
	public GoToForm(TerjemahAlQuranMIDlet midlet, Displayable returnScreen) {
		super("Pindah ke...");
		this.midlet = midlet;
		this.returnScreen = returnScreen;
		
		setCommandListener(this);
		addCommand(okCommand);
		addCommand(cancelCommand);
		numberField.setString("");
		append(numberField);
	}
	
	public void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			int number = 1;
			
			String text = numberField.getString();
			text = text.trim();
			if (text.length() > 0) {
				number = Integer.parseInt(text);
				
				// This catches zero and negative entries such as "-5" as well as numbers above the
				// last surah.
				if (number <= 0 || number > 114) {
					midlet.showAlert(getTitle(), AlertType.ERROR, "Masukkan Nomor Surat (1-114)");
					return;
				}
			} else {
				midlet.showAlert(getTitle(), AlertType.ERROR, "Masukkan Nomor Surat (1-114)");
				return;
			}

			// List indices start at zero, so surah 114 selects index 113.
			midlet.chapterList.setSelectedIndex(number - 1, true);
			midlet.showScreen(returnScreen);
		} else if (c == cancelCommand) {
			midlet.showScreen(returnScreen);
		}
	}
}
