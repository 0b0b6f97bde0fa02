/*
 * Shows a splash screen with a loading message and switches to the game's menus once loading
 * finishes. The constructor starts an ImageLoader only while the static ImageLoader.ready flag is
 * set, and setProgress is then called with a message and a percentage that paint draws. At 100
 * percent the canvas starts a 3-second timer that switches to the pause menu if PetStats.playing
 * is set, or to the main menu otherwise. A key press after that point cancels the timer and
 * switches screens at once.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PetCanvas extends FullCanvas   {

	RunTamagochi midlet = null;

	int moveDelay = 1;
	int keyCount = 0;
	Display display;

	int slotSpacing = 10;


	
	int cursorX = 105; // start position of cursor
	int cursorMin = 85; // lower wrap limit of cursor
	int cursorMax = 125; // upper wrap limit of cursor
       
  	
        boolean showingHelp;
        boolean showingMessage;
        Font font;

       private Timer splashTimer = null;
       boolean transitioning = false;
	/**
	 * Static, so the last reported percentage is shared by every instance of this canvas.
	 */
	static int progress = 0;
	private String message = "";
	private Image splashImage = null;

	public void showNotify()
	{
		repaint();
		// serviceRepaints blocks until the pending paint has run, so the screen is drawn as soon
		// as it becomes visible.
		serviceRepaints();
	}
	public PetCanvas(RunTamagochi m) 
	{

		midlet = m;
		
		 try
      {
    	  splashImage = Image.createImage("/I/splash.png");
      }
      catch (Exception e) 
      {
    	  e.printStackTrace();
      }
		 
		// The flag is cleared after starting, so building a second canvas does not start another
		// loader.
		if(ImageLoader.ready == true)
		{
			ImageLoader imgLoader = new ImageLoader(this);
			imgLoader.startLoading();
			ImageLoader.ready = false;
		}
		
		display = Display.getDisplay(m);
		
		showingHelp = false;
    		showingMessage = false;
		repaint();
	}

	// Sets progress percentage & message to be displayed
	public void setProgress(String newMessage,int newProgress)
	{
		message = newMessage;
		progress = newProgress;
		
		repaint();

		// Any value of 100 or more counts as done; lower values clear transitioning, so key
		// presses are handled normally again.
		if(progress >= 100)
		{
			transitioning = true;
			startExitTimer();
		}
		else 
		{
			transitioning = false;
		}
	}
	public void paint(Graphics g) 
	{
		g.setColor(0x00FFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		if(splashImage != null)
		g.drawImage(splashImage, 0, 24, Graphics.TOP | Graphics.LEFT);

		g.setFont(Font.getDefaultFont());
		System.out.println("Painting");
		
		if (showingHelp) {
		g.setColor(0xffffff); //Draw background
      g.fillRect(7,92,164,91 );
      
      g.setColor(0x0); //Draw frame
      g.drawRect(7,92,164,91);
			g.drawString("Tamagochi",10,95,0);
			g.drawString("1.Take care your pet.",15,110,0);
			g.drawString("2.Compete against others,",15,125,0);
			g.drawString(" when it's old enough.",20,140,0);
			g.drawString("3.Pet will die, if you let it",15,155,0);
			g.drawString(" starving or sick.",20,170,0);
		}
		else
		{
			g.setColor(0x0);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			g.drawString(message, 10, 150, 0);
		}

	}


	public void keyPressed(int keyCode) {

		
		// The timer is cancelled first so the scheduled task does not also switch screens after
		// the key has already done so.
		if(transitioning)
		{
				if(splashTimer != null)
				splashTimer.cancel();
				splashImage = null;
				splashTimer = null;
				midlet.setScreen(PetStats.playing?midlet.pauseMenu:midlet.mainMenu);
			return;
		}
		keyCount++;

		// The first key press while help or a message is shown only dismisses it and does not move
		// the cursor.
		if (showingMessage || showingHelp) { //stop showing messages
		showingMessage = false;
		showingHelp = false;
    		repaint();
      		return;
    	}
	
	
		switch(getGameAction(keyCode)) 
		{

			case Canvas.FIRE:

				if(progress >= 100 )
				{

				
				}
				break;
			case Canvas.UP:
				// With moveDelay at 1 every press passes this test, and keyCount is then reset to
				// 0.
				if(keyCount%moveDelay == 0)
				{
					keyCount = 0;
					cursorX -= 20;
					// Steps of 20 cycle through 85, 105 and 125; for example, UP from 85 gives 65,
					// which wraps to 125.
					if(cursorX < cursorMin)
						cursorX = cursorMax;
					repaint();
					
				}
				break;
			case Canvas.DOWN:
				if(keyCount%moveDelay == 0)
				{
					keyCount = 0;
					cursorX += 20;
					if(cursorX > cursorMax)
						cursorX = cursorMin;
					repaint();				
				}
				break;
		}
	}


	private void startExitTimer()
	{
		TimerTask t = new TimerTask()
		{
			// Runs on the timer's own thread after 3000 ms, and cancels the timer since it is only
			// needed once.
			public void run()
			{
				splashTimer.cancel();
				splashTimer = null;
				splashImage = null;
				midlet.setScreen(PetStats.playing?midlet.pauseMenu:midlet.mainMenu);
			}
		};
		
		splashTimer = new Timer();
		splashTimer.schedule(t, 3000);
		
		
	}

	
}
