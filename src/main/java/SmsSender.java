import java.io.IOException;
import java.io.InterruptedIOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.AlertType;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender implements Runnable
{
	private String number;
	private String text;
	private String confirmation;
	private TerjemahAlQuranMIDlet midlet;
	public SmsSender(String number, String text, String confirmation, TerjemahAlQuranMIDlet midlet)
	{
		this.number = number;
		this.text = text;
		this.confirmation = confirmation;
		this.midlet = midlet;
	}
	public final void run()
	{
		try
		{
			String address = "sms://" + this.number;
			MessageConnection c = (MessageConnection)Connector.open(address);
			try
			{
				TextMessage msg = (TextMessage)c.newMessage(MessageConnection.TEXT_MESSAGE);
				msg.setPayloadText(this.text);
				c.send(msg);
				// The confirmation alert shows only after send returns without error; a null or
				// empty confirmation skips it.
				if (confirmation != null && this.confirmation.length() > 0)
				{
					this.midlet.showAlert("Terjemah Al-Qur'an", AlertType.CONFIRMATION, this.confirmation);
				}
			}
			finally
			{
				// Closing in finally releases the connection whether the send succeeded or threw.
				c.close();
			}
		}
		catch (InterruptedIOException iioe)
		{
			this.midlet.showAlert("Terjemah Al-Qur'an", AlertType.ERROR, "Kirim SMS gagal, cek sinyal dan pulsa!");
			iioe.printStackTrace();
		}
		catch (IOException ioe)
		{
			this.midlet.showAlert("Terjemah Al-Qur'an", AlertType.ERROR, "Kirim SMS gagal, cek sinyal dan pulsa!");
			ioe.printStackTrace();
		}
		catch (SecurityException se)
		{
			se.printStackTrace();
		}
		catch (Exception e)
		{
			this.midlet.showAlert("Terjemah Al-Qur'an", AlertType.ERROR, "Kirim SMS gagal, cek sinyal dan pulsa!");
			e.printStackTrace();
		}
	}
}
