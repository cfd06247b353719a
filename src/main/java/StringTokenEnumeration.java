import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 ** A StringTokenEnumeratin object is an simple tokenizer, similar
 ** to StringTokenizer.
 **
 ** @see     java.util.StringTokenizer
 ** This class is intended to help tokenizing strings
 **/
public final class StringTokenEnumeration implements Enumeration
{
	private String text;						// String to be tokenized
	private String delimiters;					// Delimeters
	private boolean returnDelims;				// Indicates if return delimeters
	private int length;							// Length of text to be handled
	private int position = 0;					// Position of tokenizer
	/**
	 * Set by hasMoreTokens() so the next nextToken() can reuse the skip instead of scanning again.
	 */
	private int tokenStart = (-1);	// Start of pending token, or -1
	private boolean needsTokenStart = false;	// Only for returnDelims
	/**
	 * Any character above this value cannot be a delimiter, which lets most characters skip the
	 * indexOf search.
	 */
	private char maxDelimChar;					// Cached max delim char
	private void computeMaxDelimChar()
	{
		if (this.delimiters == null)
		{
			this.maxDelimChar = 0;
			return;
		}
		char m = 0;
		for (int i = 0; i < this.delimiters.length(); i++)
		{
			char c = this.delimiters.charAt(i);
			if (m < c) m = c;
		}
		this.maxDelimChar = m;
	}
	private StringTokenEnumeration(String str, String delim, boolean ret)
	{
		this.text = str;
		// A null string throws here; a null delimiter string is accepted but throws on the first
		// token request.
		this.length = str.length();
		this.delimiters = delim;
		this.returnDelims = false;
		this.computeMaxDelimChar();
	}
	public StringTokenEnumeration(String str, String delim)
	{
		this(str, delim, false);
	}
	private int skipDelimiters(int pos)
	{
		if (this.delimiters == null)
		{
			throw new NullPointerException();
		}
		while (!this.returnDelims && pos < this.length)
		{
			char c = this.text.charAt(pos);
			// Stops at the first character that is not a delimiter. Only the delimiters seen are
			// skipped, never the text.
			if ((c > this.maxDelimChar) || (this.delimiters.indexOf(c) < 0)) break;
			pos++;
		}
		return pos;
	}
	private int scanToken(int startPos)
	{
		int pos = startPos;
		while (pos < this.length)
		{
			char c = this.text.charAt(pos);
			// A token runs up to, but not including, the next delimiter or the end of the text.
			if ((c <= this.maxDelimChar) && (this.delimiters.indexOf(c) >= 0)) break;
			pos++;
		}
		if (this.returnDelims && (startPos == pos))
		{
			char c = this.text.charAt(pos);
			if ((c <= this.maxDelimChar) && (this.delimiters.indexOf(c) >= 0)) pos++;
		}
		return pos;
	}
	/*
	 ** Returns true if the StringTokenEnumeratin object contains more
	 ** tokens with respect of string tokenizing.
	 **
	 ** @return     true if the StringTokenEnumeration object contains more tokens
	 **/
	public final boolean hasMoreTokens()
	{
		// Store start of pending token
		this.tokenStart = this.skipDelimiters(this.position);
		// Is token pending?
		if (this.tokenStart < this.length)
		{
			// Return true
			return true;
		}
		else
		{
			// Return false
			return false;
		}
	}
	/*
	 ** Returns the next token from the string tokenizer.
	 ** @return     the next token from the string tokenizer.
	 ** @exception  NoSuchElementException  string tokenizer reached the end of the string.
	 **/
	public final String nextToken()
	{
		// Is pending token available?
		if (this.tokenStart >= 0)
		{
			// Get starting position of pending token
			this.position = this.tokenStart;
		}
		else
		{
			// Retrieve new one using the delimeters string
			this.position = this.skipDelimiters(this.position);
		}

		// Clearing the pending start means a second nextToken() without hasMoreTokens() scans from
		// position again.
		this.needsTokenStart = false;
		this.tokenStart = (-1);
		
		// Thrown when only delimiters or nothing at all remain.
		if (this.position >= this.length)
		{
			throw new NoSuchElementException();
		}
		// Get and remember token start position
		int start = this.position;
		// Scan to get next token
		this.position = this.scanToken(this.position);
		// Return the token
		return this.text.substring(start, this.position);
	}
	/*
	 ** Returns the same value as the hasMoreTokens method.
	 ** To support Enumeration interface.
	 ** @return     true if string tokenizer contains more tokens.
	 **/
	public final boolean hasMoreElements()
	{
		return this.hasMoreTokens();
	}
	/*
	 ** Returns the same value as the nextToken method.
	 ** To support Enumeration interface.
	 ** @return     the next token from the string tokenizer.
	 ** @exception  NoSuchElementException  string tokenizer reached the end of the string.
	 **/
	public final Object nextElement()
	{
		return this.nextToken();
	}
}
