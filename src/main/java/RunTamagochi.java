/*
 * Serves as the entry point. This MIDlet owns the display and both menu forms, and every screen
 * switch goes through setScreen. The constructor builds a main menu and a pause menu, loads saved
 * data via SaveManager, then reruns setup so the pause menu always offers Continue. startApp shows
 * a new PetCanvas and fetches the Display that setScreen uses, so setScreen works only after
 * startApp has run.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class RunTamagochi extends MIDlet 
{
	MenuForm mainMenu;
	MenuForm pauseMenu;
	

	private Display display=null;
	PetCanvas canvas;
	PetCanvas2 game;
	public RunTamagochi()
	{
		mainMenu = new MenuForm(Texts.getText(Texts.TAMAGOCHI_IDX),3,this);
		pauseMenu = new MenuForm(Texts.getText(Texts.TAMAGOCHI_IDX),3,this);
		
		PetStats.lastPracticeTime = -1;

		System.out.println("Loading data");
		SaveManager sMgr = new SaveManager();
		sMgr.load();
		mainMenu.setup(this,false);
		pauseMenu.setup(this,true);
	}

	public void startApp() 
	{
		ImageLoader imgLoader = new ImageLoader(canvas);		
		canvas = new PetCanvas(this);
     
		if(display==null)
		display = Display.getDisplay(this);

		Display.getDisplay(this).setCurrent(canvas);
   
	}

	public void pauseApp() 
	{
	   
	}

	public void destroyApp(boolean unconditional) throws MIDletStateChangeException 
	{
		if(game != null)
		{
			game = null;
		
		}
	}

	public void exitApp() 
	{
		try 
		{
			// Any exception from destroying or notifying is swallowed, so exitApp never throws to
			// the menu that called it.
			destroyApp(true);
			notifyDestroyed();
		} 
		catch (Exception e) 
		{
			
		}
	}

	public void setScreen(Displayable displayable) 
	{
		display.setCurrent(displayable);
	}


}
