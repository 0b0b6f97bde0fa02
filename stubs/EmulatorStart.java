// Start class for MicroEmulator 2.0.4, not part of the game. On the emulator,
// the first screen's PetCanvas.showNotify() calls serviceRepaints() while the
// Display has no current screen yet; Display.serviceRepaints() then throws a
// NullPointerException on the emulator's event thread, which dies and leaves
// the screen white. A phone takes that call, so RunTamagochi stays as it is:
// this MIDlet first shows an empty Form, then starts the game as usual.
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public class EmulatorStart extends RunTamagochi
{
	public void startApp()
	{
		Display.getDisplay(this).setCurrent(new Form(""));
		super.startApp();
	}
}
