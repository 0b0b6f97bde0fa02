/*
 * Builds the game's menu screen: a form with an optional splash image and commands whose labels
 * come from Texts. The form listens to its own commands. commandAction finds a label, either from
 * the command or from a List selection, and matches it against Texts strings to start a new game,
 * resume one, open the help or about forms, or exit through the midlet. setup must have stored the
 * midlet before any command arrives.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

// Main menu form
// Menu items for the game
//  continue (when a game can be resumed)
//  new game
//  instructions
//  about
//  exit
// 

public class MenuForm extends Form implements CommandListener
{
   private RunTamagochi midlet = null;

   private Command continueCommand = new Command(Texts.getText(Texts.CONTINUE_IDX), Command.SCREEN, 1);
   private Command newGameCommand = new Command(Texts.getText(Texts.NEW_GAME_IDX), Command.SCREEN, 2);
   private Command instructionsCommand = new Command(Texts.getText(Texts.INSTRUCTIONS_IDX), Command.SCREEN, 3);
   private Command optionsCommand = new Command(Texts.getText(Texts.OPTIONS_IDX), Command.SCREEN, 4);
   private Command aboutCommand = new Command(Texts.getText(Texts.ABOUT_IDX), Command.SCREEN, 6);
   private Command selectCommand=new Command("Select",Command.SCREEN,7);
   private Command exitCommand = new Command(Texts.getText(Texts.EXIT_IDX), Command.BACK, 8);
   Image splashImage=null;
      
   //Constructor
   public MenuForm(String title,int x,RunTamagochi midlet)
   {
   		super(title);
   		// setup runs before the image loads, so the midlet and listener are set even if loading
   		// fails; with no game on the midlet yet, this call adds no Continue command.
   		setup(midlet);
   		Image image=null;
    		// A missing or unreadable splash image is logged and skipped, leaving a form with
    		// commands only.
    		try
     		{
    			image = Image.createImage("/I/splash.png");
      		}
      		catch (Exception e) 
      		{
    	  		e.printStackTrace();
  			}

      		  if (image != null) 
	  {
		append(image);

	  }
   	}

   //Initialization
   public void setup(RunTamagochi midlet)
   {
   	// Without the flag, Continue appears only while the midlet's game reports a pending exit.
   	setup(midlet,false);
   }
 
   public void setup(RunTamagochi midlet,boolean allowContinue)
   {
   	System.out.println("initalizing menu........paused = " + (midlet.game!=null && midlet.game.isExitPending()));
      this.midlet = midlet;

      this.setCommandListener(this);
	
	// Continue is offered when a running game is pending exit or the caller forces it, as
	// RunTamagochi does for its pause menu.
	if((midlet.game!=null && midlet.game.isExitPending()) || allowContinue)
	{
		this.addCommand(continueCommand);
      }
      this.addCommand(newGameCommand);
	this.addCommand(instructionsCommand);
	this.addCommand(aboutCommand);

   	this.addCommand(exitCommand);
   }

   //Event handlers
   public void commandAction(Command command, Displayable displayable)
   {
    String label="";
    System.out.println(command.getLabel().toLowerCase());
   // A command labelled "select" in any case, or with a label that is blank after trimming, is
   // treated as a list pick: the displayable must then be a List, and its selected string becomes
   // the label.
   if(command.getLabel().toLowerCase().equals("select") || command.getLabel().toLowerCase().trim().equals(""))
    {
    List l=(List) displayable;
    label=l.getString(l.getSelectedIndex());
    }
    else
    {
    label=command.getLabel();
    }

	// Branches are chosen by comparing label text with Texts strings, so editing a Texts entry
	// changes which branch a command reaches.
	if(label.equals(Texts.getText(Texts.NEW_GAME_IDX)))
	{
	    // New game zeroes the pet's counters and flags, gives it a fresh 20-slot item array, and
	    // stamps birth and last-action times with the current clock before a new PetCanvas2
	    // replaces any previous game.
	    PetStats.evolution=0;
		PetStats.birthTime=System.currentTimeMillis();
		PetStats.energy=0;
		PetStats.hygiene=0;
		PetStats.stage=0;
		PetStats.intelligence=0;
		PetStats.fun=0;
		PetStats.skill=0;
		PetStats.items=new int[20];
		PetStats.lastFeedTime=System.currentTimeMillis();
		PetStats.lastWashTime=System.currentTimeMillis();
		PetStats.lastStudyTime=System.currentTimeMillis();
		PetStats.lastPlayTime=System.currentTimeMillis();
		PetStats.lastPracticeTime=System.currentTimeMillis();
		PetStats.starving=false;
		PetStats.sick=false;
		PetStats.feedNeglect=0;
		PetStats.washNeglect=0;
		splashImage=null;
       	midlet.game = new PetCanvas2(midlet);
       	midlet.setScreen(midlet.game);
     }
     else if (label.equals(Texts.getText(Texts.OPTIONS_IDX)))
      {
      } 
      else if (label.equals(Texts.getText(Texts.INSTRUCTIONS_IDX)))
      {
        midlet.setScreen(new HelpForm(Texts.getText(Texts.INSTRUCTIONS_IDX), midlet, this));
      }
      else if (label.equals(Texts.getText(Texts.ABOUT_IDX)))
      {
        midlet.setScreen(new AboutForm(Texts.getText(Texts.ABOUT_IDX), midlet, this));
      }
	
	else if(label.equals(Texts.getText(Texts.EXIT_IDX)))
	{
		 midlet.exitApp();
	}
	 else if(label.equals(Texts.getText(Texts.CONTINUE_IDX)))
	{
		// Continue clears the existing game's exit-pending flag and shows it again; with no game,
		// a new PetCanvas2 starts on whatever PetStats currently holds, without the reset done for
		// New game.
		if(midlet.game !=null)
		{
			midlet.game.clearExitPending();
			midlet.setScreen(midlet.game);
		}
		else
		{
			midlet.game = new PetCanvas2(midlet);
       			midlet.setScreen(midlet.game);
		}
	}
   }
}
