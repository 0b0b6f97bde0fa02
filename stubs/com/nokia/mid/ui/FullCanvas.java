// Stand-in for the Nokia UI API's FullCanvas, which is the phone's own and
// served by no registry: a full-screen Canvas, so that the soft keys reach
// keyPressed() with the key codes below.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

	public static final int KEY_SOFT_LEFT = -6;
	public static final int KEY_SOFT_RIGHT = -7;

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
