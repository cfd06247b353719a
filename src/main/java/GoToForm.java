import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class GoToForm extends Form implements CommandListener {
	private Command okCommand = new Command("OK", Command.OK, 1);
	private Command cancelCommand = new Command("Cancel", Command.CANCEL, 2);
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
			int page = 1;
			
			String label = numberField.getString();
			label = label.trim();
			if (label.length() > 0) {
				page = Integer.parseInt(label);
				
				if (page <= 0 || page > 114) {
					midlet.showAlert(getTitle(), AlertType.ERROR, "Masukkan Nomor Surat (1-114)");
					return;
				}
			} else {
				midlet.showAlert(getTitle(), AlertType.ERROR, "Masukkan Nomor Surat (1-114)");
				return;
			}

			midlet.chapterList.setSelectedIndex(page - 1, true);
			midlet.showScreen(returnScreen);
		} else if (c == cancelCommand) {
			midlet.showScreen(returnScreen);
		}
	}
}
