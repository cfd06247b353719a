/*
 * Stand-in for the phone's SMS network: MicroEmulator's Connector opens "sms://<number>"
 * through this class. Sending writes "SMS to <number>: <text>" on standard output; an
 * address that holds no digit is refused with an IOException, as a network would.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements MessageConnection, ConnectionImplementation {
	private String number;

	private static class Text implements TextMessage {
		private String text;

		public void setPayloadText(String data) {
			text = data;
		}
	}

	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
		number = name.substring("sms://".length());
		return this;
	}

	public Message newMessage(String type) {
		return new Text();
	}

	public void send(Message msg) throws IOException {
		for (int i = 0; i < number.length(); i++) {
			if (Character.isDigit(number.charAt(i))) {
				System.out.println("SMS to " + number + ": " + ((Text) msg).text);
				return;
			}
		}
		throw new IOException("No such number: " + number);
	}

	public void close() {
	}
}
