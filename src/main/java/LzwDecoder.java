/*
 * Decompresses an LZW stream of 12-bit codes into text lines, and setInput must be called before
 * decode. readCode unpacks the codes, decode rebuilds the dictionary, expandCode walks prefix
 * chains and emitChar splits the characters on a separator.
 */
import java.io.InputStream;
import java.util.Vector;

public final class LzwDecoder {
	private int[] decodeStack;
	private int stackTop;
	private LzwEntry[] codeTable;
	private int pendingNibble;
	private boolean hasPendingNibble;
	private InputStream input;
	private Vector output;
	private StringBuffer buffer = new StringBuffer();
	private int separator;

	public final void setInput(InputStream input, Vector output, int separator) {
		this.input = input;
		this.output = output;
		this.output.removeAllElements();
		this.separator = separator;
	}

	private void emitChar(int code) {
		char ch = (char) code;
		if (ch != separator) {
			buffer.append(ch);
		} else {
			int len = buffer.length();
			if (len > 0) {
				// The character just before the separator is dropped before the line is stored. A
				// separator that arrives with an empty buffer adds nothing.
				buffer.setLength(len - 1);
				output.addElement(buffer.toString());
				buffer.setLength(0);
			}
		}
	}

	private void expandCode(int code) {
		stackTop = -1;

		while (code >= 256) {
			decodeStack[++stackTop] = codeTable[code].suffix;
			code = codeTable[code].prefix;
		}

		decodeStack[++stackTop] = code;
				
		for (int i = stackTop; i >= 0; i--) {
			emitChar(decodeStack[i]);
		}
	}

	/**
	 * Two codes share three bytes: the bytes 0x12 0x34 0x56 yield 0x123, and then 0x456 from the
	 * saved nibble 4 and the next byte. End of stream or any read error returns -1.
	 */
	private int readCode() {
		try {
			int first = this.input.read();
			if (first == -1) {
				return -1;
			}
			
			int code;
			if (hasPendingNibble) {
				code = (pendingNibble << 8) + first;
			} else {
				int second = input.read();
				code = (first << 4) + (second >> 4);
				pendingNibble = second & 0xF;
			}
			hasPendingNibble = !hasPendingNibble;
			
			return code;
		} catch (Exception e) { return -1; }
	}

	public final void decode() {
		if (buffer.length() > 0) {
			buffer.setLength(0);
		}
		
		int code;
		int old_code;
		int next_code = 256;

		decodeStack = new int[4096];
		codeTable = new LzwEntry[4096];
		old_code = readCode();
		if (old_code < 0) {
			return;
		}
		decodeStack[0] = old_code;

		emitChar(decodeStack[0]);
		stackTop = 0;

		while ((code = readCode()) >= 0) {

			// A code not yet in the table is built from the previous string plus that string's
			// first character, which is still at decodeStack[stackTop].
			if (code >= next_code) {
				codeTable[next_code++] = new LzwEntry(old_code, decodeStack[stackTop]);
				expandCode(code);
			} else {
				expandCode(code);
				if (next_code < 4096) {
					codeTable[next_code++] = new LzwEntry(old_code, decodeStack[stackTop]);
				}
			}
			old_code = code;
		}
	}
}
