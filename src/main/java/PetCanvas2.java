/*
 * Runs the main pet screen. A background thread ticks every 600 ms while the pet is idle, decaying
 * stats and advancing age, and every 300 ms while an action animation plays; each tick requests a
 * repaint. paint draws the background for the current age stage, then one of three things: the
 * death notice, one of five ten-frame action animations, or the idle sprite with the item picker.
 * paint also marks the pet dead once PetStats reports starving or sick. keyPressed dispatches on
 * the static menuState, moving the hand cursor and triggering actions that call PetStats and set
 * an animation flag. showNotify and hideNotify start and stop the thread.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PetCanvas2 extends FullCanvas implements Runnable {
	
	private RunTamagochi midlet = null;
	private boolean exitPending = false;
	
	int keyRepeatRate = 1;  // 每次按鍵都接受
	/**
	 * Counts presses since the last accepted move. A press is accepted when keyCounter %
	 * keyRepeatRate == 0, and the counter is then reset; with a rate of 1 every press is accepted.
	 */
	int keyCounter = 0;
	
	/**
	 * The cursor steps by 20 between these bounds, giving six slots (5, 25, 45, 65, 85, 105) that
	 * selectCategory maps to actions; moving past either end wraps to the other.
	 */
	final int cursorMin = 5;
	final int cursorMax = 105;
	int cursorX = cursorMin;
	/**
	 * These y values serve both as the drawing rows for the Eat?/Buy? labels and as the case
	 * values confirmSelection switches on.
	 */
	final int eatRowY = 120;
	final int buyRowY = 140;

	// 「吃」選項所在列（沒有存貨時為 buyRowY）
	int eatSelectY = buyRowY;
	// 「買」選項所在列
	int buySelectY = buyRowY;
	// 記錄當前選擇的選項（可以是 eatRowY 或 buyRowY），OK 鍵按下時使用
	int selectY = buyRowY; // 初始狀態為下排
	/**
	 * Used to switch to other screens from selectCategory and the death-reset path.
	 */
	Display display;
	
	
	static boolean blinkFlag = false;
	/**
	 * Set by paint when PetStats reports starving or sick. While set, run stops decaying stats and
	 * paint draws only the death notice. The FIRE reset path clears it.
	 */
	boolean isDead = false;
	
	/**
	 * Each flag is set by performAction or confirmSelection and cleared by paint after ten frames.
	 * While any is set, run uses the short delay and skips decay. paint tests them in the order
	 * fun, skill, read, food, hygiene, so only the first set flag is drawn.
	 */
	boolean funAnimating = false;
	boolean skillAnimating = false;
	boolean readAnimating = false;
	boolean foodAnimating = false;
	boolean hygieneAnimating = false;
	
	
	/**
	 * Flipped on every tick by run; the idle sprite is drawn at y 50 when true and 52 when false,
	 * so it bobs by two pixels.
	 */
	static boolean frameToggle = false;
	
	/**
	 * Shared frame counter for the death, action and idle branches of paint. It is incremented per
	 * paint, not per tick, so extra repaints from key presses also advance it.
	 */
	static int animFrame = 0;
	
	// 遊戲模式常數
	final int mainMode = 0;           // 主選單模式
	final int selectMode = 1;         // 選項選擇模式
	final int eatBuyMode = 2;         // 吃/買選擇模式
	final int actionDoneMode = 3;     // 動作完成，下次繪製時返回主選單
	/**
	 * Static, so the value outlives a canvas instance; the constructor resets it.
	 */
	static int menuState = 0;

	
	// 動作類型常數
	final int feedType = 0;           // 進食類型
	final int hygieneType = 1;        // 清潔類型
	final int playType = 2;           // 遊戲類型
	final int readType = 3;           // 讀書類型
	final int skillType = 4;          // 技能類型

	
	/**
	 * Set by selectCategory. It picks the action in performAction and the item image arrays in
	 * paint, and it places the idle sprite at x 10 for feed or hygiene and at x 80 otherwise.
	 */
	int category;  // 類別變數
	/**
	 * Index into the per-category image and name arrays in paint and the argument passed to
	 * PetStats actions; the actionDoneMode step in paint resets it to 0.
	 */
	static int selectedItem = 0; // 當前選中的物品索引
	static int itemCount = 0;  // 當前類別的物品數量
	
	/**
	 * Both loops in run test these flags together with the identity check gameThread ==
	 * currentThread. Nulling gameThread therefore makes an old thread leave its loops once it
	 * wakes, even if a new thread has been started.
	 */
	private volatile boolean stopped;
	private volatile boolean running;
	private volatile Thread gameThread;
	/**
	 * 600 ms while idle, 300 ms while animating or dead.
	 */
	static int frameDelay;


	/**
	 * Creates a thread only when none is recorded. stopThread nulls the field, so each showNotify
	 * after a hideNotify starts a fresh thread.
	 */
	public void startThread() {
		stopped = false;
		if (gameThread == null) {
			gameThread = new Thread(this);
			gameThread.start();
		}
	}

	// 停止動畫
	public void stopThread() {
		stopped = true;
		running = false;
		gameThread = null;
	}


	// 恢復動畫迴圈
	public synchronized void resumeLoop() {
		// showNotify calls this before startThread so the inner loop runs as soon as the new
		// thread starts.
		running = true;
	}

	public void run() {

		while ((!stopped) && gameThread == Thread.currentThread()) {
			
			while (running && gameThread == Thread.currentThread()) {

				// 切換待機動畫的上下位置
				if (frameToggle){frameToggle = false;}else{frameToggle = true;}
				
				// Stats decay and age advance only while the pet is alive and no animation is
				// playing. Ten animation frames at 300 ms take about 3 seconds when only timer
				// ticks repaint.
				if (!isDead && !funAnimating && !skillAnimating && !readAnimating && !foodAnimating && !hygieneAnimating){
					frameDelay = 600;
					PetStats.decay();
					PetStats.updateAge();
				} else{ frameDelay = 300; }

				repaint();
				try {
					Thread.sleep(frameDelay);
					// The sleep plus yield gives the key and paint events time on the platform's
					// event thread between ticks.
					Thread.yield();

				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}

			}

		}

	}
	
	/**
	 * Stopping on hide means no stat decay happens while another screen is shown.
	 */
	public void hideNotify(){
		stopThread();
	}

	/**
	 * Order matters: running must be true before the thread starts or the inner loop would not
	 * run.
	 */
	public void showNotify(){
		resumeLoop();
		startThread();
	}

	/**
	 * Static menuState would otherwise keep whatever mode an earlier instance left it in.
	 */
	public PetCanvas2(RunTamagochi midlet) {
		this.midlet = midlet;
		menuState = mainMode;
		display = Display.getDisplay(this.midlet);

	}	
	

	public void paint(Graphics g) {
		// 繪製背景
		g.setColor(0xFFFFFF); // 白色背景
		g.fillRect(0, 0, getWidth(), getHeight()); // 填充指定區域
			
		
		// 加載背景圖片
		if (ImageLoader.statusImages[PetStats.ageStage] == null) {
			for (int i = 0; i < ImageLoader.statusImages.length; i++) {
				ImageLoader.statusImages[i] = null; // 將所有圖片設為 null		
			}
			// 嘗試加載背景圖片
			try {
				ImageLoader.statusImages[PetStats.ageStage] = Image
						.createImage("/I/gameBg" + PetStats.ageStage + ".png"); // 創建圖片
			} catch (Exception e) {
				g.drawString("Cannot load background image", 0, 0, Graphics.TOP
						| Graphics.LEFT); // 顯示錯誤訊息
				g.drawString("" + e.getMessage(), 0, 15, Graphics.TOP
						| Graphics.LEFT); // 顯示異常訊息
			}
		}

		// Vertical lift for age stage 1 (10 pixels), used by the hygiene and idle branches.
		int y;  // 依年齡階段調整的 y 偏移
		
		// 繪製背景圖片
		if (ImageLoader.statusImages[PetStats.ageStage] != null) {
			g.drawImage(ImageLoader.statusImages[PetStats.ageStage], 0, 0,
					Graphics.TOP | Graphics.LEFT); // 繪製圖片
		}

		if(isDead){	
			// Cycles animFrame through 0–4 while dead, so the value is small when the reset path
			// zeroes it.
			animFrame++;
			
			if(animFrame==5){
				animFrame = 0;
			}
			
			g.setColor(0x000000);
			g.fillRect(  1,45,getWidth() - 3,50);
			g.setFont(Font.getFont(Font.FACE_SYSTEM , Font.STYLE_BOLD ,  8));
			g.setColor(0xFFFFFF);
			 
			g.drawString( PetStats.petNames[0] + " is death ",20,50,g.LEFT | g.TOP);
			// The cause line depends on which PetStats flags are set; both set prints a two-line
			// message.
			if(PetStats.starving && PetStats.sick){
				g.drawString( "due to starvation",18,65,g.LEFT | g.TOP);
				g.drawString( "and sickness. " ,20,80,g.LEFT | g.TOP);
			} else if(PetStats.starving){
				g.drawString( "due to starvation. " ,20,65,g.LEFT | g.TOP);
			} else if (PetStats.sick){
				g.drawString( "due to sickness. " ,20,65,g.LEFT | g.TOP);
			}


		} else if (funAnimating) {

			animFrame++;

			// Clears the idle image so the idle branch reloads it from the current age stage once
			// the animation ends.
			ImageLoader.animationFrames[0][0] = null;//reflash animationFrames.

			try {
				// 加載並繪製動畫圖片
				if (ImageLoader.animationFrames[0][2] == null) {
					// File names use ageStage * 3 as a prefix; for example, stage 1 loads
					// /I/animImg/3Animation2.png.
					ImageLoader.animationFrames[0][2] = Image
							.createImage("/I/animImg/"
									+ (PetStats.ageStage * 3)
									+ "Animation2.png"); // 遊戲動畫圖片
				}
				if(PetStats.ageStage == 0 || PetStats.ageStage == 1){
					if (animFrame % 2 == 1) {
						// For stages 0 and 1 the image slides left by 14 pixels per frame: frame 1
						// at x 111, frame 10 at x −15.
						g.drawImage(ImageLoader.animationFrames[0][2], (125 - 14 * animFrame), 40,
								Graphics.TOP | Graphics.LEFT); // 繪製圖片

					} else {
						g.drawImage(ImageLoader.animationFrames[0][2], (125 - 14 * animFrame), 40,
								Graphics.TOP | Graphics.LEFT); // 繪製圖片
					}
				}else if(PetStats.ageStage == 2){
					if (animFrame % 2 == 1) {
						g.drawImage(ImageLoader.animationFrames[0][2], (20), 35,
								Graphics.TOP | Graphics.LEFT); // 繪製圖片

					} else {
						g.drawImage(ImageLoader.animationFrames[0][2], (20), 35,
								Graphics.TOP | Graphics.LEFT); // 繪製圖片
					}
				}
			} catch (Exception e) {
				g.drawString("Cannot load fun animation", 0, 0,
						Graphics.TOP | Graphics.LEFT); // 顯示錯誤訊息
				g.drawString("" + e.getMessage(), 0, 15, Graphics.TOP
						| Graphics.LEFT); // 顯示異常訊息
			}								
			
			// After the tenth frame the flag is cleared, the counter reset and the image released,
			// so the next paint falls through to the idle branch.
			if (animFrame == 10) {
				funAnimating = false;
				animFrame = 0;
				ImageLoader.animationFrames[0][2] = null;
			}
		}else if(skillAnimating) {

			animFrame++;

			ImageLoader.animationFrames[0][0] = null;//reflash animationFrames.

			try {
				// 加載並繪製動畫圖片
				if (ImageLoader.animationFrames[0][8] == null) {
					ImageLoader.animationFrames[0][8] = Image
							.createImage("/I/animImg/"
									+ (PetStats.ageStage * 3)
									+ "Animation8.png"); // 遊戲動畫圖片

				}

				// Stage 2 uses only image 8, so image 9 is loaded only for the other stages.
				if (PetStats.ageStage != 2) {
					if(ImageLoader.animationFrames[0][9] == null) {
						ImageLoader.animationFrames[0][9] = Image
								.createImage("/I/animImg/"
										+ (PetStats.ageStage * 3)
										+ "Animation9.png"); // 遊戲動畫圖片
					}
				}

				if(PetStats.ageStage == 0){

					// Odd frames show image 8 and even frames image 9, alternating the pose every
					// paint.
					if (animFrame % 2 == 1) {
						g.drawImage(ImageLoader.animationFrames[0][8], (50), 40,
								g.TOP | g.LEFT); // 繪製圖片
					} else {
						g.drawImage(ImageLoader.animationFrames[0][9], (50), 34,
								g.TOP | g.LEFT); // 繪製圖片
					}

				}else if(PetStats.ageStage == 1){

					if (animFrame % 2 == 1) {
						g.drawImage(ImageLoader.animationFrames[0][8], (15), 40,
								g.TOP | g.LEFT); // 繪製圖片
					} else {
						g.drawImage(ImageLoader.animationFrames[0][9], (15), 40,
								g.TOP | g.LEFT); // 繪製圖片
					}

				}else if(PetStats.ageStage == 2){

					// Stage 2 alternates a single image between y 30 and y 35 instead of swapping
					// images.
					if (animFrame % 2 == 1) {
						g.drawImage(ImageLoader.animationFrames[0][8], (15), 30,
								g.TOP | g.LEFT); // 繪製圖片
					} else {
						g.drawImage(ImageLoader.animationFrames[0][8], (15), 35,
								g.TOP | g.LEFT); // 繪製圖片
					}

				}

			} catch (Exception e) {
				g.drawString("Cannot load skill animation", 0, 0,
						Graphics.TOP | Graphics.LEFT); // 顯示錯誤訊息
				g.drawString("" + e.getMessage(), 0, 15, Graphics.TOP
						| Graphics.LEFT); // 顯示異常訊息
			}

			if (animFrame == 10) {
				skillAnimating = false;
				animFrame = 0;
				ImageLoader.animationFrames[0][8] = null;
				ImageLoader.animationFrames[0][9] = null;
			}
		}else if(readAnimating) {

			animFrame++;

			ImageLoader.animationFrames[0][0] = null;//reflash animationFrames.

			try {
				// 加載並繪製動畫圖片
				if (ImageLoader.animationFrames[0][11] == null) {
					ImageLoader.animationFrames[0][11] = Image
							.createImage("/I/animImg/"
									+ (PetStats.ageStage * 3)
									+ "Animation11.png"); // 遊戲動畫圖片

				}

				// Positions depend on age stage: x 80, y 20 for stages 0 and 1, and x 60, y 35 for
				// stage 2.
				if(PetStats.ageStage == 0){

					if (animFrame % 2 == 1) {
						g.drawImage(ImageLoader.animationFrames[0][11], (80), 20,
								g.TOP | g.LEFT); // 繪製圖片
					} else {
						g.drawImage(ImageLoader.animationFrames[0][11], (80), 20,
								g.TOP | g.LEFT); // 繪製圖片
					}

				}else if(PetStats.ageStage == 1){

					if (animFrame % 2 == 1) {
						g.drawImage(ImageLoader.animationFrames[0][11], (80), 20,
								g.TOP | g.LEFT); // 繪製圖片
					} else {
						g.drawImage(ImageLoader.animationFrames[0][11], (80), 20,
								g.TOP | g.LEFT); // 繪製圖片
					}

				}else if(PetStats.ageStage == 2){

					if (animFrame % 2 == 1) {
						g.drawImage(ImageLoader.animationFrames[0][11], (60), 35,
								g.TOP | g.LEFT); // 繪製圖片
					} else {
						g.drawImage(ImageLoader.animationFrames[0][11], (60), 35,
								g.TOP | g.LEFT); // 繪製圖片
					}

				}

			} catch (Exception e) {
				g.drawString("Cannot load read animation", 0, 0,
						Graphics.TOP | Graphics.LEFT); // 顯示錯誤訊息
				g.drawString("" + e.getMessage(), 0, 15, Graphics.TOP
						| Graphics.LEFT); // 顯示異常訊息
			}

			if (animFrame == 10) {
				readAnimating = false;
				animFrame = 0;
				ImageLoader.animationFrames[0][11] = null;
			}
		}else if(foodAnimating) {

			animFrame++;

			ImageLoader.animationFrames[0][0] = null;//reflash animationFrames.

			try {
				// 加載並繪製動畫圖片
				if (ImageLoader.animationFrames[0][6] == null) {
					ImageLoader.animationFrames[0][6] = Image
							.createImage("/I/animImg/"
									+ (PetStats.ageStage * 3)
									+ "Animation6.png"); // 遊戲動畫圖片

				}

				// As in the skill branch, stage 2 needs only the first image, so image 7 is
				// skipped there.
				if (PetStats.ageStage != 2) {
					if(ImageLoader.animationFrames[0][7] == null) {
						ImageLoader.animationFrames[0][7] = Image
								.createImage("/I/animImg/"
										+ (PetStats.ageStage * 3)
										+ "Animation7.png"); // 遊戲動畫圖片
					}
				}

				if(PetStats.ageStage == 0){

					if (animFrame % 2 == 1) {
						g.drawImage(ImageLoader.animationFrames[0][6], (80), 20,
								g.TOP | g.LEFT); // 繪製圖片
					} else {
						g.drawImage(ImageLoader.animationFrames[0][7], (80), 20,
								g.TOP | g.LEFT); // 繪製圖片
					}

				}else if(PetStats.ageStage == 1){

					if (animFrame % 2 == 1) {
						g.drawImage(ImageLoader.animationFrames[0][6], (80), 20,
								g.TOP | g.LEFT); // 繪製圖片
					} else {
						g.drawImage(ImageLoader.animationFrames[0][7], (80), 20,
								g.TOP | g.LEFT); // 繪製圖片
					}

				}else if(PetStats.ageStage == 2){

					if (animFrame % 2 == 1) {
						g.drawImage(ImageLoader.animationFrames[0][6], (60), 35,
								g.TOP | g.LEFT); // 繪製圖片
					} else {
						g.drawImage(ImageLoader.animationFrames[0][6], (60), 35,
								g.TOP | g.LEFT); // 繪製圖片
					}

				}

			} catch (Exception e) {
				g.drawString("Cannot load food animation", 0, 0,
						Graphics.TOP | Graphics.LEFT); // 顯示錯誤訊息
				g.drawString("" + e.getMessage(), 0, 15, Graphics.TOP
						| Graphics.LEFT); // 顯示異常訊息
			}

			if (animFrame == 10) {
				foodAnimating = false;
				animFrame = 0;
				ImageLoader.animationFrames[0][6] = null;
				ImageLoader.animationFrames[0][7] = null;
			}
		}else if(hygieneAnimating) {

			animFrame++;

			ImageLoader.animationFrames[0][0] = null;//reflash animationFrames.

			try {
				// 加載並繪製動畫圖片
				if (ImageLoader.animationFrames[0][4] == null) {
					ImageLoader.animationFrames[0][4] = Image
							.createImage("/I/animImg/"
									+ (PetStats.ageStage * 3)
									+ "Animation4.png"); // 遊戲動畫圖片
				}
				if(ImageLoader.animationFrames[0][5] == null) {
					ImageLoader.animationFrames[0][5] = Image
							.createImage("/I/animImg/"
									+ (PetStats.ageStage * 3)
									+ "Animation5.png"); // 遊戲動畫圖片
				}
				// Both hygiene images are loaded for every stage; only stage 1 is raised by 10
				// pixels.
				if(PetStats.ageStage == 1){y = 10;}else{y = 0;}
				if (animFrame % 2 == 1) {
					g.drawImage(ImageLoader.animationFrames[0][4], (30), (50-y),
							Graphics.TOP | Graphics.LEFT); // 繪製圖片
				} else {
					g.drawImage(ImageLoader.animationFrames[0][5], (30), (50-y),
							Graphics.TOP | Graphics.LEFT); // 繪製圖片

				}
			} catch (Exception e) {
				g.drawString("Cannot load hygiene animation", 0, 0,
						Graphics.TOP | Graphics.LEFT); // 顯示錯誤訊息
				g.drawString("" + e.getMessage(), 0, 15, Graphics.TOP
						| Graphics.LEFT); // 顯示異常訊息
			}

			// Releasing both images makes the next hygiene action reload them for whatever age
			// stage is current then.
			if (animFrame == 10) {
				hygieneAnimating = false;
				animFrame = 0;
				ImageLoader.animationFrames[0][4] = null;
				ImageLoader.animationFrames[0][5] = null;
			}
		}else{
			// Keeps the counter at 0 or 1 while idle.
			animFrame %= 2;

			try {
				// 加載並繪製待機圖片
				if (ImageLoader.animationFrames[0][0] == null) {
						ImageLoader.animationFrames[0][0] = Image
								.createImage("/I/animImg/"
										+ (PetStats.ageStage * 3)
										+ "Animation0.png"); // 遊戲動畫圖片
				}
				y = 0;
				if (PetStats.ageStage == 1) {
					y += 10;
				} else {
					y = 0;
				}

				// Feed and hygiene place the pet on the left at x 10; the other categories place
				// it at x 80.
				if (category == feedType || category == hygieneType){
					if (frameToggle) {
						g.drawImage(ImageLoader.animationFrames[0][0], 10, (50-y),
								g.TOP | g.LEFT); // 繪製圖片
					} else {
						g.drawImage(ImageLoader.animationFrames[0][0], 10, (52-y),
								g.TOP | g.LEFT); // 繪製圖片
					}
				} else{
					if (frameToggle) {
						g.drawImage(ImageLoader.animationFrames[0][0], 80, (50-y),
								g.TOP | g.LEFT); // 繪製圖片
					} else {
						g.drawImage(ImageLoader.animationFrames[0][0], 80, (52-y),
								g.TOP | g.LEFT); // 繪製圖片
					}
				}

			} catch (Exception e) {
				g.drawString("Cannot load default images", 0, 0,
						Graphics.TOP | Graphics.LEFT); // 顯示錯誤訊息
				g.drawString("" + e.getMessage(), 0, 15, Graphics.TOP
						| Graphics.LEFT); // 顯示異常訊息
			}

			switch (menuState) {
				case eatBuyMode:
					g.setColor(0,0,255);
					// The Eat? option appears only when the stock for selectedItem is non-zero.
					// Otherwise eatSelectY collapses onto the Buy row, so the UP/DOWN toggle in
					// keyPressed stays on Buy.
					if (PetStats.items[selectedItem] != 0){
						eatSelectY = eatRowY;
						g.drawString("Eat?", cursorX + 40, eatRowY - 1, Graphics.TOP
								| Graphics.LEFT);
					} else{
						eatSelectY = buyRowY;
					}
					g.drawString("Buy?", cursorX + 40, buyRowY - 1, Graphics.TOP
							| Graphics.LEFT);
					// The marker image is drawn at selectY, the row that confirmSelection will act
					// on.
					g.drawImage(ImageLoader.boidsImage, cursorX + 25, selectY, Graphics.TOP
							| Graphics.LEFT);
					break;
				case selectMode:

					break;
				// This runs only in the idle branch, so the return to main mode and the reset of
				// selectY and selectedItem wait until any action animation has finished.
				case actionDoneMode:
					selectY = buyRowY;
					selectedItem = 0;
					menuState = mainMode;
					break;
			}

			// 只在選項選擇與吃/買模式下顯示物品
			if (menuState == selectMode || menuState == eatBuyMode) {
				switch (category) {
					case feedType: // 食物
						g.drawImage(ImageLoader.foodImages[selectedItem], cursorX - 4, 109,
								Graphics.TOP | Graphics.LEFT); // 繪製食物圖示
						g.drawString(ImageLoader.foodNames[selectedItem], 10, 193, Graphics.TOP
								| Graphics.LEFT); // 繪製食物名稱
						break;

					case hygieneType: // 清洗

						g.drawImage(ImageLoader.brushImages[selectedItem], cursorX - 4, 109,
								Graphics.TOP | Graphics.LEFT); // 繪製清洗用具
						g.drawString(ImageLoader.brushNames[selectedItem], 10, 193, Graphics.TOP
								| Graphics.LEFT); // 繪製清洗用具名稱
						break;

					case playType: // 遊戲

						g.drawImage(ImageLoader.toyImages[selectedItem], cursorX - 4,
								109, Graphics.TOP | Graphics.LEFT); // 繪製物品圖示
						g.drawString(ImageLoader.toyNames[selectedItem], 10, 193, Graphics.TOP
								| Graphics.LEFT); // 繪製物品名稱
						break;

					case readType: // 讀書
						g.drawImage(ImageLoader.studyImages[selectedItem],
								cursorX - 4, 109, Graphics.TOP | Graphics.LEFT); // 繪製物品圖示
						g.drawString(ImageLoader.studyNames[selectedItem], 10, 193, Graphics.TOP
								| Graphics.LEFT); // 繪製物品名稱
						break;

					case skillType: // 技能
						g.drawImage(ImageLoader.sportImages[selectedItem],
								cursorX - 4, 109, Graphics.TOP | Graphics.LEFT); // 繪製物品圖示
						g.drawString(ImageLoader.sportNames[selectedItem], 10, 193, Graphics.TOP
								| Graphics.LEFT); // 繪製物品名稱
						break;
					default:

						// 顯示預設物品名稱
						g.drawString(("Item " + selectedItem), cursorX - 4, eatRowY, Graphics.TOP
										| Graphics.LEFT); // 繪製物品名稱
				}
			}
			
		}
		// The hand cursor is drawn in every branch, including the death screen.
		g.drawImage( ImageLoader.handImage, cursorX + 2, 100, Graphics.TOP | Graphics.LEFT);
		// Detection happens after drawing, so the death notice appears from the next paint onward.
		if (PetStats.starving||PetStats.sick){
			isDead = true;
		}
			
	}
	
	// 確認選擇處理
	public void confirmSelection() {
		// 處理OK鍵確認動作
		switch(selectY){

			// Eating feeds the pet, uses one unit of stock and starts the food animation.
			case eatRowY:
				// 執行吃食物動作
				PetStats.feed(selectedItem);
				PetStats.items[selectedItem]--;
				foodAnimating = true;
				break;

			// Buying only adds one unit of stock; no animation is started.
			case buyRowY:
				// 執行購買食物動作
				PetStats.items[selectedItem]++;
				break;
		}

		// 返回主選單
		menuState = actionDoneMode;
	}

	// 執行動作處理
	public void performAction() {
		PetStats.clampStats();
		switch (category) {
			case feedType: // 食物
				PetStats.feed(selectedItem);
				menuState = actionDoneMode;

				foodAnimating = true;
				break;

			case playType: // 遊戲
				PetStats.play(selectedItem);
				menuState = actionDoneMode;

				funAnimating = true;
				break;
			case skillType: // 技能
				PetStats.train(selectedItem);
				// 設置動畫狀態
				menuState = actionDoneMode;

				skillAnimating = true;
				break;

			case readType: // 讀書
				PetStats.study(selectedItem);

				// 設置動畫狀態
				menuState = actionDoneMode;

				readAnimating = true;
				break;

			case hygieneType: // 清潔
				PetStats.wash(selectedItem);

				// 設置動畫狀態
				menuState = actionDoneMode;

				hygieneAnimating = true;
				break;
		}
		PetStats.clampStats();
	}

	// 類別選擇處理
	public void selectCategory() {
		// 根據游標位置選擇類別
		switch (cursorX) {
			case 5:
				category = playType; // 設置為遊戲類別
				menuState = selectMode; // 進入選項選擇模式
				break;
			case 25:
				category = skillType;   // 設置為技能類別
				menuState = selectMode; // 進入選項選擇模式
				break;
			case 45:
				category = readType; // 設置為讀書類別
				menuState = selectMode; // 進入選項選擇模式
				break;
			case 65:
				category = feedType; // 設置為進食類別
				menuState = selectMode; // 進入選項選擇模式
				break;
			case 85:
				category = hygieneType; // 設置為清潔類別
				menuState = selectMode; // 進入選項選擇模式
				break;
			case 105:
				// The last slot opens a different screen and returns without acting. The
				// background cache is cleared first, so paint reloads the image on return.
				for (int i = 0; i < ImageLoader.statusImages.length; i++) {
					ImageLoader.statusImages[i] = null; // 清理圖片快取
				}

				display.setCurrent(new PetCanvas3(this.midlet));

				return;
		}
		performAction(); // 執行動作
	}

	// 按鍵事件處理
	public void keyPressed(int keyCode) {
		// Counted on every press, including keys that are then ignored.
		keyCounter++; // 增加計數器

		// 如果處於主選單模式
		if (menuState == mainMode) {
			int keyAction = getGameAction(keyCode); // 獲取遊戲動作
			switch (keyAction) {
				case Canvas.LEFT:
					if (keyCounter % keyRepeatRate == 0) {
						keyCounter = 0;
						// Wraps left: from 5 the cursor goes to −15, below the minimum, so it
						// jumps to 105.
						cursorX -= 20;
						if (cursorX < cursorMin) {
							cursorX = cursorMax;
						}
						repaint(); // 重繪畫面
					}
					break;
				case Canvas.RIGHT:
					if (keyCounter % keyRepeatRate == 0) {
						keyCounter = 0;
						cursorX += 20;
						if (cursorX > cursorMax) {
							cursorX = cursorMin;
						}
						repaint(); // 重繪畫面
					}
					break;
				case Canvas.FIRE:   // OK 鍵
					// A living pet acts on the selected slot. For a dead pet, OK resets the stats,
					// saves a cleared record with playing false and all counters 0, replaces the
					// item stock with 20 empty entries, and returns to the main menu.
					if (!(PetStats.starving||PetStats.sick)) {
						selectCategory();
						repaint();
					} else{
						isDead = false;
						animFrame = 0;
						PetStats.playing = false;
						// Restore default
						PetStats.resetStats();
						// Clear data
						SaveManager saveManager = new SaveManager();
						saveManager.save(
								PetStats.playing
								, 0
								, 0
								, 0
								, 0
								, 0
								, 0
								, 0
								, 0
								, 0
								, 0
								, 0
								, 0);
						PetStats.items = new int[20];
						display.setCurrent(this.midlet.mainMenu);
					}
					break;
			}

			// 特殊按鍵處理
			switch (keyCode) {
				// 右軟鍵
				case KEY_SOFT_RIGHT: // -7
					exitPending = true;
					menuState = mainMode;
					this.midlet.setScreen(this.midlet.pauseMenu);
					break;
				// 左軟鍵
				case KEY_SOFT_LEFT: // -6
					exitPending = true;
					menuState = mainMode;
					this.midlet.setScreen(exitPending ? this.midlet.pauseMenu : this.midlet.mainMenu);
					break;
			}
		} else if (menuState == selectMode) {
			// 如果處於選項選擇模式
			itemCount = PetStats.actionEffects[0][category].length; // 設置物品數量
			int keyAction = getGameAction(keyCode);
			switch (keyAction) {
				case Canvas.UP:
					if (keyCounter % keyRepeatRate == 0) {
						keyCounter = 0;
						// 向上移動選項
						selectedItem--;
						if (selectedItem < 0) {
							selectedItem = itemCount - 1;
						}
						repaint();
					}
					break;
				case Canvas.DOWN:
					if (keyCounter % keyRepeatRate == 0) {
						keyCounter = 0;
						// 向下移動選項
						selectedItem++;
						if (selectedItem > itemCount - 1) {
							selectedItem = 0;
						}
						repaint();
					}
					break;
				case Canvas.FIRE: // OK 選擇
					performAction(); // 執行動作
					repaint();
					break;
			}

			// 特殊按鍵處理
			switch (keyCode) {
				// Backs out of item picking to the main bar and resets the item index to 0.
				case KEY_SOFT_RIGHT: // -7
					selectedItem = 0; // 重置選中物品
					menuState = mainMode; // 返回主選單模式
					repaint();
					break;
			}
		} else if (menuState == eatBuyMode) {
			// 吃/買選擇模式

			int keyAction = getGameAction(keyCode);
			switch (keyAction) {
				case Canvas.UP:
					if (keyCounter % keyRepeatRate == 0) {
						keyCounter = 0;
						// 向上移動選項
						if (selectY == eatSelectY){
							selectY = buySelectY;
						} else{
							selectY = eatSelectY;
						}
						repaint();
					}
					break;
				case Canvas.DOWN:
					if (keyCounter % keyRepeatRate == 0) {
						keyCounter = 0;
						// 向下移動選項
						if (selectY == eatSelectY){
							selectY = buySelectY;
						} else{
							selectY = eatSelectY;
						}
						repaint();
					}
					break;
				case Canvas.FIRE: // OK 選擇
					confirmSelection(); // 執行動作
					repaint();
					break;
			}

			// 特殊按鍵處理
			switch (keyCode) {
				// Backs out to item picking and puts the selection back on the Buy row.
				case KEY_SOFT_RIGHT: // -7
					selectY = buyRowY; // 重置游標列
					menuState = selectMode; // 返回選項選擇模式
					repaint();
					break;
			}
		}
	}

	/**
	 * Set by either soft key in main mode; other code can query it and clear it with
	 * clearExitPending.
	 */
	public boolean isExitPending() {
		return exitPending;
	}

	public void clearExitPending() {
		exitPending = false;
	}

}
