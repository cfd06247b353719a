import java.io.InputStream;
import java.util.Vector;

public final class LzwDecoder {
	private int[] prefixTable;
	private int codeLength;
	private LzwEntry[] codeTable;
	private int pendingNibble;
	private boolean hasPendingNibble;
	private InputStream input;
	private Vector output;
	private StringBuffer buffer = new StringBuffer();
	private int clearCode;

	public final void setInput(InputStream input, Vector output, int clearCode) {
		this.input = input;
		this.output = output;
		this.output.removeAllElements();
		this.clearCode = clearCode;
	}

	private void emitChar(int code) {
		char ch = (char) code;
		if (ch != clearCode) {
			buffer.append(ch);
		} else {
			int len = buffer.length();
			if (len > 0) {
				buffer.setLength(len - 1);
				output.addElement(buffer.toString());
				buffer.setLength(0);
			}
		}
	}

	private void expandCode(int code) {
		codeLength = -1;

		while (code >= 256) {
			prefixTable[++codeLength] = codeTable[code].suffix;
			code = codeTable[code].prefix;
		}

		prefixTable[++codeLength] = code;
				
		for (int i = codeLength; i >= 0; i--) {
			emitChar(prefixTable[i]);
		}
	}

	private int readCode() {
		try {
			int tmp = this.input.read();
			if (tmp == -1) {
				return -1;
			}
			
			int code;
			if (hasPendingNibble) {
				code = (pendingNibble << 8) + tmp;
			} else {
				int temp = input.read();
				code = (tmp << 4) + (temp >> 4);
				pendingNibble = temp & 0xF;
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

		prefixTable = new int[4096];
		codeTable = new LzwEntry[4096];
		old_code = readCode();
		if (old_code < 0) {
			return;
		}
		prefixTable[0] = old_code;

		emitChar(prefixTable[0]);
		codeLength = 0;

		while ((code = readCode()) >= 0) {

			if (code >= next_code) {
				codeTable[next_code++] = new LzwEntry(old_code, prefixTable[codeLength]);
				expandCode(code);
			} else {
				expandCode(code);
				if (next_code < 4096) {
					codeTable[next_code++] = new LzwEntry(old_code, (int)prefixTable[codeLength]);
				}
			}
			old_code = code;
		}
	}
}
