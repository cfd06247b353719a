/*
 * Lays out text as screen-width lines, each tied to one numbered item, and draws them from a
 * scroll position with the selected item highlighted. addLink breaks text into words and starts a
 * new Line when the next word would not fit. It merges words of equal colour and style into one
 * Segment, and endItem closes the open line. The lines vector guards all layout, selection and
 * scroll state, and paint locks it too. startContent and finishContent bracket a batch, and
 * finishContent then scrolls the selection into view.
 */
package ui;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A scrolling page of word-wrapped, coloured text made of numbered items.
 * The selected item is drawn highlighted; UP/DOWN move the selection and
 * every other key goes to the Navigable.
 */
public class TextScreen extends Canvas
{
	private static final int HIGHLIGHT = 0xD0D0D0;
	private Navigable navigable;
	private int padding = 0;
	private int spacing = 0;
	// the laid-out lines; also the lock that keeps content and painting apart
	private Vector lines = new Vector();
	// the line being filled, null once it has ended
	private Line line = null;
	/**
	 * Pixels already used on the open line; a new segment takes its x from here.
	 */
	private int lineWidth = 0;
	// lines shown while a batch is built, -1 outside a batch
	private int shown = -1;
	/**
	 * One more than the highest item number added, so items are taken as numbered from zero.
	 */
	private int itemCount = 0;
	private int selected = 0;
	// first line on the screen
	private int top = 0;

	private static final class Segment
	{
		private int x;
		private int rgb;
		private int style;
		private StringBuffer text;
		private Segment(int x, int rgb, int style, String text)
		{
			this.x = x;
			this.rgb = rgb;
			this.style = style;
			this.text = new StringBuffer(text);
		}
	}

	private static final class Line
	{
		private int item;
		private Vector segments = new Vector();
		private Line(int item)
		{
			this.item = item;
		}
	}

	public TextScreen(String title)
	{
		this.setTitle(title);
	}
	public void setPadding(int padding)
	{
		this.padding = padding;
	}
	public void setSpacing(int spacing)
	{
		this.spacing = spacing;
	}
	public void setNavigable(Navigable navigable)
	{
		this.navigable = navigable;
	}
	public void clear()
	{
		synchronized (this.lines)
		{
			this.lines.removeAllElements();
			this.line = null;
			this.itemCount = 0;
			this.selected = 0;
			this.top = 0;
		}
		this.repaint();
	}
	public void startContent()
	{
		synchronized (this.lines)
		{
			this.shown = this.lines.size();
		}
	}
	public void finishContent()
	{
		synchronized (this.lines)
		{
			this.shown = -1;
			this.scrollToSelection();
		}
		this.repaint();
	}
	public void addLink(String text, int rgb, int style, int item)
	{
		synchronized (this.lines)
		{
			Font font = TextScreen.font(style);
			int width = this.getWidth() - 2 * this.padding;
			int start = 0;
			int length = text.length();
			while (start < length)
			{
				int end = start;
				while (end < length && " \n".indexOf(text.charAt(end)) < 0) end++;
				// a word keeps the space after it
				if (end < length && text.charAt(end) == ' ') end++;
				// A newline, or a space with no word before it, yields an empty word that ends the
				// open line; "a\nb" puts "a" and "b" on separate lines.
				if (end == start)
				{
					this.endItem(item);
					start++;
					continue;
				}
				String word = text.substring(start, end);
				// The lineWidth > 0 test lets a word wider than the screen sit alone on a fresh
				// line instead of opening yet another. The fit test uses the trimmed word, while
				// lineWidth grows by the word with its space.
				if (this.line == null || this.lineWidth > 0 && this.lineWidth + font.stringWidth(word.trim()) > width)
				{
					this.line = new Line(item);
					this.lines.addElement(this.line);
					this.lineWidth = 0;
				}
				Segment last = this.line.segments.isEmpty() ? null : (Segment)this.line.segments.lastElement();
				// Adjacent words with the same colour and style share one segment, so fewer
				// drawString calls are made per line.
				if (last != null && last.rgb == rgb && last.style == style)
				{
					last.text.append(word);
				}
				else
				{
					this.line.segments.addElement(new Segment(this.lineWidth, rgb, style, word));
				}
				this.lineWidth += font.stringWidth(word);
				start = end;
			}
			// Items added out of order still raise the count to cover the highest number.
			if (item >= this.itemCount) this.itemCount = item + 1;
		}
	}
	public void endItem(int item)
	{
		synchronized (this.lines)
		{
			// An item that produced no word still gets one empty line, so lineOf finds it and it
			// can be selected.
			if (this.line == null)
			{
				this.lines.addElement(new Line(item));
			}
			this.line = null;
		}
	}
	public int getItemCount()
	{
		return this.itemCount;
	}
	public int getSelectedItem()
	{
		return this.selected;
	}
	public void selectItem(int item)
	{
		synchronized (this.lines)
		{
			this.selected = item;
			this.scrollToSelection();
		}
		this.repaint();
	}
	protected void keyPressed(int keyCode)
	{
		int action = this.getGameAction(keyCode);
		if (action == Canvas.UP || action == Canvas.DOWN)
		{
			this.move(action == Canvas.DOWN ? 1 : -1);
		}
		else if (this.navigable != null)
		{
			this.navigable.handleKey(keyCode);
		}
	}
	private void move(int step)
	{
		synchronized (this.lines)
		{
			// an item taller than the screen is scrolled through before the next one is selected
			if (step > 0 && this.lineOf(this.selected, true) >= this.top + this.rows())
			{
				this.top++;
			}
			else if (step < 0 && this.lineOf(this.selected, false) < this.top && this.top > 0)
			{
				this.top--;
			}
			else if (this.selected + step >= 0 && this.selected + step < this.itemCount)
			{
				// Selection stays within 0..itemCount-1; at either end the key only repaints.
				this.selected += step;
				this.scrollToSelection();
			}
		}
		this.repaint();
	}
	private void scrollToSelection()
	{
		int first = this.lineOf(this.selected, false);
		int last = this.lineOf(this.selected, true);
		// An item with no line yet gives -1, and the scroll position is left unchanged.
		if (first < 0) return;
		if (first < this.top)
		{
			this.top = first;
		}
		else if (last >= this.top + this.rows())
		{
			// Brings the item's last line to the bottom but never past its first line, so a tall
			// item shows from its top; with 5 rows, first 8 and last 14, top becomes min(8, 10) =
			// 8.
			this.top = Math.min(first, last - this.rows() + 1);
		}
	}
	/**
	 * Linear scan giving the first, or with last set the final, index of a line of the item, or
	 * -1.
	 */
	private int lineOf(int item, boolean last)
	{
		int found = -1;
		for (int i = 0; i < this.lines.size(); i++)
		{
			if (((Line)this.lines.elementAt(i)).item == item)
			{
				found = i;
				if (!last) break;
			}
		}
		return found;
	}
	private int lineHeight()
	{
		return TextScreen.font(Font.STYLE_PLAIN).getHeight() + this.spacing;
	}
	private int rows()
	{
		// Counts the rows that fit between the paddings, never fewer than one, using the plain
		// font's height for every style.
		return Math.max(1, (this.getHeight() - 2 * this.padding) / this.lineHeight());
	}
	private static Font font(int style)
	{
		return Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_SMALL);
	}
	protected void paint(Graphics g)
	{
		synchronized (this.lines)
		{
			int width = this.getWidth();
			int height = this.lineHeight();
			g.setColor(0xFFFFFF);
			g.fillRect(0, 0, width, this.getHeight());
			// During a batch only lines present at startContent are drawn, so half-built content
			// stays hidden.
			int count = this.shown < 0 ? this.lines.size() : Math.min(this.shown, this.lines.size());
			for (int i = this.top, y = this.padding; i < count && y < this.getHeight(); i++, y += height)
			{
				Line line = (Line)this.lines.elementAt(i);
				if (line.item == this.selected)
				{
					g.setColor(HIGHLIGHT);
					g.fillRect(0, y, width, height);
				}
				for (int j = 0; j < line.segments.size(); j++)
				{
					Segment segment = (Segment)line.segments.elementAt(j);
					g.setColor(segment.rgb);
					g.setFont(TextScreen.font(segment.style));
					// Drawing half the spacing below the row top centres the text within its
					// highlighted row.
					g.drawString(segment.text.toString(), this.padding + segment.x, y + this.spacing / 2, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}
}
