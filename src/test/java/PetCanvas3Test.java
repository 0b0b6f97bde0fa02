/*
 * Covers the status screen, reached by pressing FIRE on the game's last slot. openStatus moves the
 * cursor to 105 before pressing FIRE. The tests then move the status menu, return to the game,
 * hide and show the screen, and confirm or refuse ending the game.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PetCanvas3Test extends GameTest
{
	@BeforeClass
	public static void start()
	{
		startGame();
		waitFor(midlet.mainMenu);
	}

	static PetCanvas3 openStatus() throws Exception
	{
		// RIGHT wraps past the last slot, so the loop ends once the cursor lands on 105 from any
		// start.
		while (midlet.game.cursorX != 105)
		{
			press(Canvas.RIGHT);
		}
		press(Canvas.FIRE);
		return (PetCanvas3) waitFor(PetCanvas3.class);
	}

	@Test
	public void statusShowsThePetWithoutActingAndBackReturnsToTheGame() throws Exception
	{
		newGame();
		press(Canvas.RIGHT);
		press(Canvas.RIGHT);
		press(Canvas.FIRE); // study
		waitUntil(() -> PetCanvas2.menuState == 0);
		PetCanvas3 status = openStatus();
		// Studying once raised intelligence from 0 to 10; opening the status screen must leave it
		// there.
		assertEquals(10, PetStats.intelligence);
		midlet.setScreen(midlet.pauseMenu); // hidden and shown again, as by a call
		waitFor(midlet.pauseMenu);
		midlet.setScreen(status);
		waitFor(status);
		waitUntil(() -> loops(PetCanvas3.class) == 1);
		press(Canvas.LEFT);
		// The status selection wraps: LEFT from 15 goes to 95, and RIGHT goes back to 15.
		assertEquals(95, status.menuSelection);
		press(Canvas.RIGHT);
		assertEquals(15, status.menuSelection);
		press(Canvas.FIRE);
		waitFor(PetCanvas2.class);
	}

	@Test
	public void endGameAsksFirstThenYesClearsTheSavedGame() throws Exception
	{
		newGame();
		new SaveManager().save(true, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		PetCanvas3 status = openStatus();
		press(Canvas.LEFT);
		press(Canvas.FIRE);
		assertTrue(status.confirming);
		// DOWN moves the confirmation to NO and UP back to YES, as the comments on the FIRE
		// presses mark.
		press(Canvas.DOWN);
		press(Canvas.FIRE); // NO
		assertFalse(status.confirming);
		assertEquals(status, display.getCurrent());
		press(Canvas.FIRE);
		press(Canvas.UP);
		press(Canvas.FIRE); // YES
		waitFor(midlet.mainMenu);
		new SaveManager().load();
		assertFalse(PetStats.playing);
	}
}
