import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen splash. After 500 ms it calls midlet.initData() once; a key or pen press then leaves
 * it, and it leaves by itself after 3000 ms.
 */
public final class SplashCanvas extends Canvas implements Runnable
{
	// Reference to the MIDlet
	private TerjemahAlQuranMIDlet midlet;
	// Flag to indicate SplashScreen is ready
	private boolean ready;
	// Image to be shown in the splash screen
	private Image image = null;
	// Flag to indicate splash screen can quit
	private boolean stopped;
	// Thread to handle animation
	private Thread thread;
	private long startTime;
	private long elapsed;
	private long idleTime;
	/**
	* Creates the splash screen for the given MIDlet.
	*
	* @param midlet the MIDlet that owns this splash screen
	*/
	public SplashCanvas(TerjemahAlQuranMIDlet midlet)
	{
		// Save the parent reference
		this.midlet = midlet;
		this.ready = false;
		this.stopped = false;
		this.idleTime = 0;
		this.image = null;
		this.thread = null;
	}
	// method called when canvas size changed (to make it full screen)
	protected final void sizeChanged(int width, int height)
	{
		// Re-asserts full-screen mode whenever the platform resizes the canvas.
		this.setFullScreenMode(true);
	}
	public final synchronized void start()
	{
		// Guard so a repeated start() never launches a second animation thread.
		if (this.thread == null)
		{
			this.setFullScreenMode(true);
			// Picks a title image by screen height: below 208 px, 208 to 319 px, or 320 px and up.
			if (this.getHeight() < 208)
			{
				this.image = TerjemahAlQuranMIDlet.loadImage("title1");
			}
			else if (this.getHeight() >= 208 && this.getHeight() < 320)
			{
				this.image = TerjemahAlQuranMIDlet.loadImage("title2");
			}
			else
			{
				this.image = TerjemahAlQuranMIDlet.loadImage("title3");
			}
			this.idleTime = 0;
			this.ready = false;
			this.stopped = false;
			this.thread = new Thread(this);
			this.thread.start();
		}
	}
	private synchronized void stopThread()
	{
		this.thread = null;
	}
	/**
	* This is the central method responsible for drawing on a
	* Canvas. The splash image is drawn centered on a black
	* background. The SplashScreen view is taken down after
	* 3 seconds (3000 milliseconds).
	*
	* @param g the Graphics object to be used for rendering the Canvas
	*/
	protected final void paint(Graphics g)
	{
		// Increment idleTime by elapsed time 
		this.idleTime += this.elapsed;

		// if idleTime is over 500 ms, i.e. the splash screen has been
		// displayed till its steady state, and we haven't yet called
		// midlet.initData(),
		if (this.idleTime > 500 && !this.ready)
		{
			// call midlet.initData()
			this.midlet.initData();

			// set flag to indicate that should quit the Splash screen
			// when user tap (key-press or pen-down)
			this.ready = true;
		}
		else if (this.idleTime > 3000)
		{
			// the user has not left the splash screen yet, so let it exit
			this.requestExit();
		}

		// If the splash image exists, draw it
		if (this.image != null)
		{
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
			// Centring can give negative offsets when the image is larger than the screen; drawing
			// goes through drawClipped.
			int x = (this.getWidth() - this.image.getWidth())/2;
			int y = (this.getHeight() - this.image.getHeight())/2;

			// draw the image at center of the screen
			TerjemahAlQuranMIDlet.drawClipped(this, g,
				x, y,
				this.image.getWidth(), this.image.getHeight(),
				this.image,
				0, 0
				);
		}
		else
		{
			// else, simply fill the canvas with black
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
		}
	}
	/**
	* The run method performs single task of calling repaint periodically. Thus
	* the splash screen is redrawn every 20 millisecond, allowing the next view
	* to be seen on completion of the Splash Screen
	*/
	public final void run()
	{
		try
		{
			// Target frame period in milliseconds. A frame that took 7 ms waits 13 more; one that
			// took 20 ms or longer only yields.
			long desiredTicks = 20;
			this.startTime = System.currentTimeMillis();
			while (!this.stopped)
			{
				// Remember System time 
				long systemTime = System.currentTimeMillis();
				// Setup elapsed time since system time stored above and startTime 
				this.elapsed = systemTime - this.startTime;
				// If elapsed != 0
				if (this.elapsed != 0)
				{
					// Setup startTime to system time used to setup elpased
					this.startTime = systemTime;
					// Repaint immediately
					this.repaint(0, 0, getWidth(), getHeight());
					// Flushes graphic requests
					this.serviceRepaints();
					// if elapsed time is still less than desired ticks
					if (this.elapsed < desiredTicks)
					{
						// wait for some time to idle
						synchronized (this)
						{
							// wait() is used as a timed sleep and needs the monitor, hence the
							// synchronized block.
							this.wait(desiredTicks - this.elapsed);
						}
					}
					else if (this.thread != null)
					{
						// Let other thread run
						Thread.yield();
					}
				}
			}
		}
		catch (InterruptedException ie)
		{
			// ignored
		}
		// Both a normal stop and an interrupt end here: the thread reference is cleared before
		// moving to the main menu.
		this.stopThread();
		// Leave the splash screen for the next view
		this.midlet.showMainMenu();
	}
	/**
	* Listens for a user key-press to provide quick exit
	* from the display of SplashScreen
	*
	* @param k an int representing the keycode for the key that was pressed
	*/
	protected final void keyPressed(int k)
	{
		// Input before initData() has run is ignored by requestExit.
		this.requestExit();
	}
	/**
	* Listens for a user pen-down to provide quick exit
	* from the display of SplashScreen
	*
	* @param x an int containing the x coordinate of the pen position
	* @param y an int containing the y coordinate of the pen position
	*/
	protected final void pointerPressed(int x, int y)
	{
		this.requestExit();
	}
	/**
	* requestExit() will stop the thread animation if the this object is ready
	* to exit (ready == true), i.e. midlet.initData() has already been called
	* in paint().
	*
	*/
	private void requestExit()
	{
		// set "stopped" flag to be stopped, if "ready" for stopping, i.e.
		// last call to "midlet.initData()" has done
		if (this.ready)
		{
			this.stopped = true;
		}
	}
}
