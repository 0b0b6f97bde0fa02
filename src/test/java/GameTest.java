/*
 * Shared harness for the headless game tests. startGame runs the emulator with EmulatorStart and
 * keeps the MIDlet and its Display in static fields, which every other helper reads. The helpers
 * then wait on the current screen for up to eight seconds, pick menu entries, press keys, count
 * the threads running a screen's loop, and read private fields by reflection. A test must call
 * startGame before any helper that touches midlet or display.
 */
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

// Starts the game as the start command does, headless, and acts as the player.
public abstract class GameTest
{
	static RunTamagochi midlet;
	static Display display;

	static void startGame()
	{
		Headless.main(new String[] {"--usesystemclassloader", "EmulatorStart"});
		midlet = (RunTamagochi) MIDletBridge.getCurrentMIDlet();
		display = Display.getDisplay(midlet);
	}

	static void waitUntil(BooleanSupplier condition)
	{
		// Polls by yielding rather than sleeping. After the deadline the condition is checked once
		// more, so a failure message names the screen shown at that moment.
		long end = System.currentTimeMillis() + 8000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
		{
			Thread.yield();
		}
		assertTrue("showing " + display.getCurrent(), condition.getAsBoolean());
	}

	static Displayable waitFor(Class screen)
	{
		waitUntil(() -> screen.isInstance(display.getCurrent()));
		return display.getCurrent();
	}

	static void waitFor(Displayable screen)
	{
		waitUntil(() -> display.getCurrent() == screen);
	}

	static PetCanvas2 newGame()
	{
		choose(midlet.mainMenu, Texts.NEW_GAME_IDX);
		waitFor(midlet.game);
		return midlet.game;
	}

	// a key as the phone sends it to the current screen: a game action, or a soft key's code
	static void press(int key) throws InterruptedException
	{
		Canvas canvas = (Canvas) display.getCurrent();
		// Negative values are soft-key codes and are passed as they are; game actions such as FIRE
		// are first mapped to this canvas's key code.
		MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(key < 0 ? key : canvas.getKeyCode(key));
		final boolean[] done = new boolean[1];
		// Queues a task after the key event and blocks until the display thread runs it, so the
		// test goes on only once that thread has reached the task. The lock is taken before
		// callSerially, so the notify cannot come before the wait.
		synchronized (done)
		{
			display.callSerially(() -> {
				synchronized (done)
				{
					done[0] = true;
					done.notify();
				}
			});
			while (!done[0])
			{
				done.wait();
			}
		}
	}

	static void choose(Displayable menu, int textId)
	{
		((MenuForm) menu).commandAction(new Command(Texts.getText(textId), Command.SCREEN, 1), menu);
	}

	// how many threads run the loop of a screen of this class
	static int loops(Class screen)
	{
		int count = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
		{
			for (StackTraceElement frame : stack)
			{
				// Counts one for each matching frame, so a thread with the run method on its stack
				// twice would count twice.
				if (frame.getClassName().equals(screen.getName()) && frame.getMethodName().equals("run"))
				{
					count++;
				}
			}
		}
		return count;
	}

	static Object field(Object owner, String name) throws Exception
	{
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
