/*
 * Shows the about text from Texts on a form with a single back command. The form listens to its
 * own commands and, when back is chosen, asks the midlet to display the menu form it was given at
 * construction.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
  AboutForm.java prepares the form.
*/

public class AboutForm extends Form 
    implements CommandListener{

  private Command backCommand =
                  new Command(Texts.getText(Texts.BACK_IDX), Command.BACK, 2);
  private RunTamagochi midlet = null;
  private MenuForm menu = null; 

  public AboutForm(String title, RunTamagochi midlet, MenuForm menu) {
    super(title);

    this.midlet = midlet;
    this.menu = menu;
    this.addCommand(backCommand);
    this.setCommandListener(this);
    append(Texts.getText(Texts.ABOUT_STRING_IDX));
  }

  public void commandAction(Command command, Displayable displayable){   
    // Commands are compared by identity, so only this form's own back command returns to the
    // stored menu.
    if (command == backCommand){
      midlet.setScreen(menu);
    }
  }
}
