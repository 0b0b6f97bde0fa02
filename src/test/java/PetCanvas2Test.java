/*
 * Plays the game screen through key presses. The cursor moves over five slots, and FIRE applies
 * that slot's care action. The game loop ages the pet and decays its stats, a starved pet dies,
 * and the soft keys pause. Tests read the screen's fields and PetStats directly, waiting for the
 * loop to reach the expected values.
 */
import javax.microedition.lcdui.Canvas;

import com.nokia.mid.ui.FullCanvas;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PetCanvas2Test extends GameTest
{
	static final long HOUR = 3600 * 1000L;

	@BeforeClass
	public static void start()
	{
		startGame();
		waitFor(midlet.mainMenu);
	}

	@Test
	public void leftAndRightWrapAndFireOnEachSlotCaresForThePet() throws Exception
	{
		PetCanvas2 game = newGame();
		press(Canvas.LEFT);
		// Slots sit 25 apart, from 5 to 105: LEFT from the first slot wraps to 105, and RIGHT from
		// there wraps back to 5.
		assertEquals(105, game.cursorX);
		press(Canvas.RIGHT);
		assertEquals(5, game.cursorX);
		int[] categories = {2, 4, 3, 0, 1}; // play, train, study, feed, wash
		for (int slot = 0; slot < categories.length; slot++)
		{
			PetStatsTest.setStats(50);
			press(Canvas.FIRE);
			// The expected stats are 50 plus the effect row for this slot's category, in the order
			// stats() returns them: energy, hygiene, fun, intelligence, skill.
			int[] effect = PetStats.actionEffects[0][categories[slot]][0];
			assertArrayEquals(new int[] {50 + effect[0], 50 + effect[1], 50 + effect[2], 50 + effect[3], 50 + effect[4]},
					PetStatsTest.stats());
			assertEquals(3, PetCanvas2.menuState); // animating
			waitUntil(() -> PetCanvas2.menuState == 0);
			press(Canvas.RIGHT);
		}
	}

	@Test
	public void inTheGameLoopThePetAgesAndItsStatsDecay()
	{
		newGame();
		long now = System.currentTimeMillis();
		PetStats.energy = 50;
		// Eight hours unfed should take energy from 50 to 40, and twenty days of age with
		// evolution 0 should give age stage 1 and evolution 3.
		PetStats.lastFeedTime = now - 8 * HOUR;
		PetStats.birthTime = now - 20 * 24 * HOUR;
		waitUntil(() -> PetStats.ageStage == 1 && ImageLoader.statusImages[1] != null);
		assertEquals(3, PetStats.evolution);
		assertEquals(40, PetStats.energy);
	}

	@Test
	public void aStarvingPetDiesAndFireStartsOver() throws Exception
	{
		PetCanvas2 game = newGame();
		// Saves a game first, so that after the death and restart, load still finds a save but one
		// that is no longer playing.
		new SaveManager().save(true, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		PetStats.evolution = 6;
		PetStats.lastFeedTime = System.currentTimeMillis() - 24 * HOUR;
		waitUntil(() -> game.isDead);
		press(Canvas.FIRE);
		waitFor(midlet.mainMenu);
		assertEquals(0, PetStats.evolution);
		assertEquals(1, new SaveManager().load());
		assertFalse(PetStats.playing);
	}

	@Test
	public void softKeysOpenThePauseMenu() throws Exception
	{
		PetCanvas2 game = newGame();
		press(FullCanvas.KEY_SOFT_LEFT);
		waitFor(midlet.pauseMenu);
		assertTrue(game.isExitPending());
		choose(midlet.pauseMenu, Texts.CONTINUE_IDX);
		waitFor(game);
		// Continue starts a fresh loop; waiting until only one loop thread runs keeps the next key
		// from reaching a loop that is ending.
		waitUntil(() -> loops(PetCanvas2.class) == 1); // the loop from before the pause has ended
		press(FullCanvas.KEY_SOFT_RIGHT);
		waitFor(midlet.pauseMenu);
	}
}
