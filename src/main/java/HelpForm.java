/*
 * Shows the how-to-play text from Texts on a form with one back command. Choosing it makes the
 * midlet display the menu form passed to the constructor.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

// Instructions form
// Shows how to play game

public class HelpForm extends Form implements CommandListener
{


  private Command backCommand = new Command(Texts.getText(Texts.BACK_IDX), Command.BACK, 2);
  private RunTamagochi midlet = null;
  private MenuForm menu = null; 
  
  //Constructor
  public HelpForm(String title, RunTamagochi midlet, MenuForm menu)
  {
    super(title);
   
    this.midlet = midlet;
    this.menu = menu; 
    this.addCommand(backCommand);
    this.setCommandListener(this);
    append(Texts.getText(Texts.HELP_IDX));
  }

  public void commandAction(Command command, Displayable displayable)
  {
    // The identity check means any other command reaching this listener is ignored.
    if (command == backCommand)
    {
      midlet.setScreen(menu);
    }
  }
}
