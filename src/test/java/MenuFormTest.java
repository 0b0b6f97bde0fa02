/*
 * Drives the main and pause menus of a game started once for the class. Each test picks an entry
 * by sending a command whose label is that entry's text, then checks the screen that follows and
 * the pet's state. Before each test, showMainMenu puts the main menu back on screen, so the tests
 * do not depend on their order.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import com.nokia.mid.ui.FullCanvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class MenuFormTest extends GameTest
{
	@BeforeClass
	public static void start()
	{
		startGame();
		waitFor(midlet.mainMenu);
	}

	@Before
	public void showMainMenu()
	{
		midlet.setScreen(midlet.mainMenu);
		waitFor(midlet.mainMenu);
	}

	@Test
	public void newGameResetsThePetAndOpensTheGame()
	{
		// Several stats are made non-zero, so a sum of zero after New Game shows that each one was
		// reset.
		PetStats.energy = PetStats.fun = PetStats.evolution = PetStats.stage = PetStats.items[0] = 5;
		PetStats.starving = true;
		newGame();
		assertEquals(0, PetStats.energy + PetStats.fun + PetStats.evolution + PetStats.stage + PetStats.items[0]);
		assertFalse(PetStats.starving);
	}

	@Test
	public void instructionsShowTheHelpUntilBack() throws Exception
	{
		showsTextUntilBack(Texts.INSTRUCTIONS_IDX, Texts.HELP_IDX, HelpForm.class);
	}

	@Test
	public void aboutShowsTheAboutTextUntilBack() throws Exception
	{
		showsTextUntilBack(Texts.ABOUT_IDX, Texts.ABOUT_STRING_IDX, AboutForm.class);
	}

	private static void showsTextUntilBack(int label, int text, Class screen) throws Exception
	{
		choose(midlet.mainMenu, label);
		Form form = (Form) waitFor(screen);
		assertEquals(Texts.getText(label), form.getTitle());
		assertEquals(Texts.getText(text), ((StringItem) form.get(0)).getText());
		((CommandListener) form).commandAction((Command) field(form, "backCommand"), form);
		waitFor(midlet.mainMenu);
	}

	@Test
	public void continueReturnsToTheGameInProgressOrStartsTheLoadedOne() throws Exception
	{
		PetCanvas2 game = newGame();
		press(FullCanvas.KEY_SOFT_RIGHT);
		waitFor(midlet.pauseMenu);
		choose(midlet.pauseMenu, Texts.CONTINUE_IDX);
		waitFor(game);
		assertFalse(game.isExitPending());

		// With no game object, Continue must build one. The assert comes right after choose,
		// before any wait, so it shows the object is created during the command.
		midlet.game = null;
		choose(midlet.pauseMenu, Texts.CONTINUE_IDX);
		assertNotNull(midlet.game);
		waitFor(midlet.game);
	}

	@Test
	public void selectTakesTheLabelOfTheChosenListEntry()
	{
		// A list whose only entry is the About label: a Select command from it must act like
		// choosing that entry, opening the about form.
		List list = new List("", List.IMPLICIT, new String[] {Texts.getText(Texts.ABOUT_IDX)}, null);
		midlet.mainMenu.commandAction(new Command("Select", Command.SCREEN, 7), list);
		waitFor(AboutForm.class);
	}
}
