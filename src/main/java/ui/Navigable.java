package ui;

/**
 * Takes the keys that a TextScreen does not use itself.
 */
public interface Navigable {
	public void handleKey(int keyCode);
}
