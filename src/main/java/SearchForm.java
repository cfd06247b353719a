/*
 * Reads a search phrase and rejects a blank one with an alert. A non-blank phrase is lower-cased
 * and handed to the MIDlet's word search, which later returns to the screen given here; Cancel
 * goes straight back.
 */
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class SearchForm extends Form implements CommandListener {
	private Command okCommand = new Command("OK", Command.OK, 1);
	private Command cancelCommand = new Command("Batal", Command.CANCEL, 2);
	/**
	 * Accepts at most 50 characters of any kind.
	 */
	private TextField wordField = new TextField("Masukkan kata yg dicari:", "", 50, TextField.ANY);
	private Displayable returnScreen;
	private TerjemahAlQuranMIDlet midlet;
	
	public SearchForm(TerjemahAlQuranMIDlet midlet, Displayable returnScreen) {
		super("Cari");
		this.midlet = midlet;
		this.returnScreen = returnScreen;
		
		setCommandListener(this);
		addCommand(okCommand);
		addCommand(cancelCommand);
		wordField.setString("");
		append(wordField);
	}
	
	public void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			String query = wordField.getString();
			query = query.trim();
			if (query.length() <= 0) {
				midlet.showAlert("Terjemah Al-Qur'an", AlertType.ERROR, "Kata yang mau dicari tidak boleh kosong!");
				return;
			} 
			// The search loop lower-cases each verse line as well, so matching ignores case.
			query = query.toLowerCase();	
			
			midlet.showWordResults(query, returnScreen);
		} else if (c == cancelCommand) {
			midlet.showScreen(returnScreen);	
		}
	}
}
