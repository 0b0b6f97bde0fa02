/**
  Texts.java defines text.
*/

public class Texts {
  /**
   * Holds no state; every member is static.
   */
  public Texts() {
  }

  /**
   * Indices are grouped by screen and are not contiguous; getText maps each one to the sN string
   * whose suffix equals the index value, e.g. 16 to s16.
   */
  public static final int TAMAGOCHI_IDX = 0;
  public static final int BACK_IDX = 1;
  public static final int CONTINUE_IDX =11;
  public static final int NEW_GAME_IDX = 12;
  public static final int OPTIONS_IDX = 13;
  public static final int BEST_TIMES_IDX = 14;
  public static final int INSTRUCTIONS_IDX = 15;
  public static final int ABOUT_IDX = 16;
  public static final int EXIT_IDX = 17;

  public static final int LEVEL_IDX = 20;
   
  public static final int SOUNDS_IDX = 21;
  public static final int VIBRA_IDX = 22;

  public static final int MORE_IDX = 30; 

  public static final int ABOUT_STRING_IDX = 40;
  public static final int HELP_IDX = 41;
  public static final int GAME_SAVED=42;

  /**
   * These labels double as identifiers, because MenuForm picks its branch by matching command
   * labels against them.
   */
  public static final String s0 = "MyPet";
  public static final String s1 = "Back";
  public static final String s11 = "Continue";
  public static final String s12 = "New game";
  public static final String s13 = "Options";
  public static final String s14 = "Best times";
  public static final String s15 = "Instructions";
  public static final String s16 = "About";
  public static final String s17 = "Exit";
  
  public static final String s20 = "Level";

  
  public static final String s21 = "Sounds";
  public static final String s22 = "Vibra";

  public static final String s30 = "More";

  public static final String s40 = " MyPet v1.1\n Copyright"
		+ String.valueOf('\u00a9')
		+" 2003 by Example Games\n http:\\\\www.examplegames.example";
  /**
   * Shown by HelpForm; the embedded newlines split it into paragraphs on the form.
   */
  public static final String s41 = "To start a game, select 'New game' from the options list. \nThe objective of the game is to take care your pet. Your pet will die if you let it starving or sick. \n\nControls:\nMove the joystick left, right, up, and down to navigate. Keys <2>,<4>,<6> and <8> work in the same direction as the joystick. Press the joystick or the <5> key to execute an action. ";
  public static final String s42="The game has been saved!";
 

  /**
   * Unknown ids, such as 2 or 43, fall out of the switch and get "Not Available" rather than null,
   * so callers always receive a string.
   */
  public static String getText(int id){
    switch(id){
      case TAMAGOCHI_IDX:
        return s0;
      case BACK_IDX:
        return s1;
      case CONTINUE_IDX:
        return s11;
      case NEW_GAME_IDX:
        return s12;
      case OPTIONS_IDX:
        return s13;
      case BEST_TIMES_IDX:
        return s14;
      case INSTRUCTIONS_IDX:
        return s15;
      case ABOUT_IDX:
        return s16;
      case EXIT_IDX:
        return s17;
       case LEVEL_IDX:
        return s20;
     case SOUNDS_IDX:
        return s21;
     case VIBRA_IDX:
        return s22;


      case MORE_IDX:
        return s30;
      
      case ABOUT_STRING_IDX:
        return s40;
      case HELP_IDX:
        return s41;
      case GAME_SAVED:
	return s42;
    }
    return "Not Available";
  }
}
