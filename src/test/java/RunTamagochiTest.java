/*
 * Runs the whole app from start to exit in method-name order, so the exit test finds the MIDlet
 * the start test launched. The loading test paints two messages in turn onto one image and
 * compares the result with a single paint on a fresh image. A match shows the old message is
 * cleared.
 */
import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RunTamagochiTest extends GameTest
{
	@Test
	public void startShowsLoadingProgressThenMainMenu() throws Exception
	{
		startGame();
		PetCanvas loading = (PetCanvas) waitFor(PetCanvas.class);
		waitUntil(() -> PetCanvas.progress == 100);
		Field message = PetCanvas.class.getDeclaredField("message");
		message.setAccessible(true);
		message.set(loading, "Loading 50%");
		Image screen = Image.createImage(176, 208);
		loading.paint(screen.getGraphics());
		message.set(loading, "complete!");
		loading.paint(screen.getGraphics());
		Image once = Image.createImage(176, 208);
		loading.paint(once.getGraphics());
		int[] pixels = new int[176 * 60];
		int[] alone = new int[176 * 60];
		// Reads a 60-pixel-high band from y 145; any pixel whose low byte, the blue channel, is
		// below 0x80 counts as drawn text.
		screen.getRGB(pixels, 0, 176, 0, 145, 176, 60);
		once.getRGB(alone, 0, 176, 0, 145, 176, 60);
		boolean written = false;
		for (int i = 0; i < pixels.length; i++)
		{
			written |= (pixels[i] & 0xFF) < 0x80;
		}
		assertTrue("the progress message is drawn", written);
		assertArrayEquals("one message at a time", alone, pixels);
		waitFor(midlet.mainMenu);
	}

	@Test
	public void stopOnExitEndsTheMidlet()
	{
		choose(midlet.mainMenu, Texts.EXIT_IDX);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
