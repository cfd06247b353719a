/*
 * Shows a scrollable text screen of activation instructions: the serial number from the midlet's
 * settings, a price built from the settings' version, then payment and contact paragraphs. Each
 * paragraph is added as its own item through addLink and endItem. Key presses do nothing, so the
 * OK command, which hands control to the midlet's showActivation, is the only way off this screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import ui.Navigable;
import ui.TextScreen;

public final class ActivationScreen extends TextScreen implements Navigable, CommandListener
{
	/**
	 * The only command on this screen; commandAction checks for it by reference, not by label.
	 */
	private Command okCommand = new Command("OK", Command.OK, 1);
	private TerjemahAlQuranMIDlet midlet;
	/**
	 * Running index of the next item; show resets it to 0, so each rebuild numbers the eight
	 * paragraphs 0 to 7 in order.
	 */
	private int itemIndex = 0;
	ActivationScreen(TerjemahAlQuranMIDlet midlet, Displayable prev)
	{
		super(null);
		this.setPadding(3);
		this.setSpacing(8);
		this.setNavigable(this);
		this.midlet = midlet;
		this.setCommandListener(this);
		this.addCommand(this.okCommand);
	}
	/**
	 * Ignoring keys leaves the OK command as the only exit.
	 */
	public final void handleKey(int key)
	{
		// do nothing
	}
	public final void show()
	{
		// Clearing first and resetting the counter let show be called again without duplicating
		// the paragraphs.
		this.clear();
		this.itemIndex = 0;
		this.startContent();
		this.getItemCount();
		int color = 32768;
		// colorMode 1 is the second SettingsForm choice, Hitam-Putih, which switches every
		// paragraph from 32768 to 0.
		if (this.midlet.settings.colorMode == 1) color = 0;
		this.addLink("Nomor urut software: " + this.midlet.settings.serialNumber + "\n", color, 0, this.itemIndex);
		this.endItem(this.itemIndex);
		this.itemIndex++;
		int v = this.midlet.settings.version;
		// The version is padded to two digits and appended to a fixed prefix: version 5 gives "Rp
		// 50.105,-" and version 12 gives "Rp 50.112,-".
		String price = "Rp 50.1" + (v < 10 ? "0" + String.valueOf(v) : String.valueOf(v)) + ",-";
		this.addLink("Anda membutuhkan kode untuk mengaktifkan software ini. Dapatkan segera! Hanya " + price + " Bayar sekali untuk selamanya.\n", color, 0, this.itemIndex);
		this.endItem(this.itemIndex);
		this.itemIndex++;
		this.addLink("Caranya transfer biaya diatas ke pilihan rekening dibawah ini:\n\nBank Central Asia - BCA\nNo Rek: 0000000000\nNama: Andi Pratama S Com\nCabang: KCP Dewi Sartika Jakarta Timur\n\nBANK MANDIRI\nNo Rek: 000-00-0000000-0\nNama: Andi Pratama S.Kom.\nCabang: Jakarta Condet\n\nBNI TAPLUS\nNo Rek: 0000000000\nNama: Bpk Andi Pratama, S. COM.\nCabang: Jatinegara\n\nBRI SIMPEDES\nNo Rek: 0000-00-000000-00-0\nNama: Andi Pratama S Com\nCabang: 3219 unit Condet\n\nCIMB NIAGA\nNo Rek: 000-00-00000-00-0\nNama: Andi Pratama\nCabang: JKT-IBC TEBET\n\n", color, 0, this.itemIndex);
		this.endItem(this.itemIndex);
		this.itemIndex++;
		this.addLink("Pembayaran dapat dilakukan melalui : ATM / Internet Banking / M-Banking / SMS-Banking / setor langsung ke bank.\n", color, 0, this.itemIndex);
		this.endItem(this.itemIndex);
		this.itemIndex++;
		this.addLink("Setelah anda transfer biayanya, segera beritahu kami melalui email ke sales@vendor.example atau melalui SMS ke 081200000000.\n", color, 0, this.itemIndex);
		this.endItem(this.itemIndex);
		this.itemIndex++;
		// The serial number appears again here so the reader can quote it in the payment notice.
		this.addLink("Jangan lupa cantumkan nomor urut produk ini (" + this.midlet.settings.serialNumber + "), nama produk, biaya terkirim, bank tujuan serta tanggal dan jam pengiriman berserta nama anda.\n", color, 0, this.itemIndex);
		this.endItem(this.itemIndex);
		this.itemIndex++;
		this.addLink("Setelah kami terima uang transfer tersebut, kode akan dikirim segera kepada anda.\n", color, 0, this.itemIndex);
		this.endItem(this.itemIndex);
		this.itemIndex++;
		this.addLink("Untuk keterangan hubungi 081200000000, email support@vendor.example atau kunjungi website kami www.vendor.example", color, 0, this.itemIndex);
		this.endItem(this.itemIndex);
		this.itemIndex++;
		// Selecting item 0 once every item is added starts the view at the serial number.
		this.selectItem(0);
		this.finishContent();
	}
	public final void commandAction(Command c, Displayable d)
	{
		if (c == this.okCommand)
		{
			this.midlet.showActivation();
		}
	}
}
