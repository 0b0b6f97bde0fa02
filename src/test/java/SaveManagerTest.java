/*
 * Checks saving and loading of the pet three ways. The first saves through the status screen's
 * menu and starts a fresh EmulatorStart in the same process. The second saves and loads directly
 * with edge values, and the third loads with no store at all.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SaveManagerTest extends GameTest
{
	@BeforeClass
	public static void start()
	{
		startGame();
		waitFor(midlet.mainMenu);
	}

	@Test
	public void aSavedGameIsOfferedAtTheNextStart() throws Exception
	{
		PetCanvas2 game = newGame();
		PetStats.energy = 42;
		PetCanvas3 status = PetCanvas3Test.openStatus();
		press(Canvas.RIGHT);
		press(Canvas.FIRE);
		assertTrue(status.showSaved);
		press(Canvas.UP);
		waitFor(game);

		PetStats.resetStats();
		PetStats.playing = false;
		midlet = new EmulatorStart();
		// Only the MIDlet has been built here, so the assert shows construction already restores
		// the saved energy of 42 before startApp runs.
		assertEquals(42, PetStats.energy);
		midlet.startApp();
		display = Display.getDisplay(midlet);
		// With a saved game, startup shows the pause menu, and Continue then opens the loaded
		// game.
		waitFor(midlet.pauseMenu);
		choose(midlet.pauseMenu, Texts.CONTINUE_IDX);
		waitFor(midlet.game);
	}

	@Test
	public void loadGivesBackEveryFieldSaved()
	{
		for (int i = 0; i < 20; i++)
		{
			PetStats.items[i] = 200 + i;
		}
		PetStats.stage = 2;
		// Edge values, a full 64-bit time, negatives, 128 and 255, check that every field keeps
		// its exact value and sign through saving. Stage and items are taken from PetStats rather
		// than from the arguments.
		new SaveManager().save(true, 8, 0x0123456789ABCDEFL, -2L, 3L, 4L, 5L, 6L, -1, 128, 255, 99, 7);
		PetStats.resetStats();
		PetStats.playing = false;
		PetStats.items = new int[20];
		assertEquals(1, new SaveManager().load());
		assertTrue(PetStats.playing);
		assertArrayEquals(new long[] {8, 0x0123456789ABCDEFL, -2, 3, 4, 5, 6, -1, 128, 255, 99, 7, 2},
				new long[] {PetStats.evolution, PetStats.birthTime, PetStats.lastFeedTime, PetStats.lastWashTime,
						PetStats.lastStudyTime, PetStats.lastPlayTime, PetStats.lastPracticeTime, PetStats.energy,
						PetStats.hygiene, PetStats.fun, PetStats.intelligence, PetStats.skill, PetStats.stage});
		assertEquals(219, PetStats.items[19]);
	}

	@Test
	public void loadWithNoSavedGameLeavesThePet()
	{
		RecordStorage store = new RecordStorage("gameState");
		store.open();
		// Deleting the store leaves no save, so load returns -1 and the pet's stats stay as they
		// were.
		store.deleteStore();
		PetStats.energy = 33;
		assertEquals(-1, new SaveManager().load());
		assertEquals(33, PetStats.energy);
	}
}
