/**
 * One entry of the LZW code table: the code of the string before it and its last character.
 */
public final class LzwEntry {
	public int prefix;
	public int suffix;

	public LzwEntry(int prefix, int suffix) {
		this.prefix = prefix;
		this.suffix = suffix;
	}
}
