/*
 * Loads the two cursor images on a background thread and reports loading progress to a PetCanvas
 * after each one. The constructor stores the canvas and resets the static progress counter.
 * startLoading spawns a thread whose run calls loadImages, which creates the boids image and then
 * the hand image, calling advanceProgress after each. Because progress is static, percent can be
 * read from any class while loading runs.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

class ImageLoader implements Runnable {
	static Image handImage;
	static Image boidsImage;

	static Image[] brushImages = new Image[2];
	static String[] brushNames = {"Brush","Shower"};

	static Image[] toyImages = new Image[2];

	static String[] toyNames = {"Balls","Alphabets","Duck","Truck","Dolls","Bowling","Gansing","Teddy Bear","Table Tennis","Picnic"};
	static Image[] sportImages = new Image[2];

	static String[] foodNames = {"Strawberry","Banana","Cheese","Donut","Ice Cream","Hot Tea","Pop corn","Bread","Water Melon","Milk","Hamburger","Cappucino","Sushi","Martini","Juice","Rice","Sandwich","Muffin","Chicken","Wine"};
	static Image[] foodImages = new Image[2];

	static String[] sportNames = {"Running","Tennis","Swimming","Surfing","Marathon","Billiards","Boxing","Biking","BasketBall","BaseBall"};
	static Image[] studyImages = new Image[2];

	static String[] studyNames = {"Study","Writing"};

	static Image[][] animationFrames = new Image[1][12];
	static Image[] statusImages = new Image[3];

	static Image infoBackground;

	static boolean ready = false; 

	static int progress; 
	private PetCanvas canvas; 
	static byte[] spriteBufferA = new byte[638], spriteBufferB = new byte[8216], spriteBufferC = new byte[182], spriteBufferD = new byte[418];

	/** The constructor for the loading thread */
	public ImageLoader(PetCanvas canvas) {
		this.canvas=canvas;
		ready = true;
		progress=0;
	}
	/** Start the loading thread */
	public void startLoading() {
		new Thread(this).start();
	}
	/**
	 * Execute the code within the thread here.
	 */
	public void run() {
		/*
		 * Load images through a separate executing thread.
		 */
		loadImages();
	}
	public static int percent(){
		// The divisor 2 is the number of images loadImages creates, so progress 1 yields 50 and
		// progress 2 yields 100.
		return ((progress*100)/2); 
	} 

	public void advanceProgress(){
		progress++; 
		// Once the two images are counted the label switches from the running percentage to
		// "complete!", and the canvas is repainted either way so the new text shows.
		if(percent() >= 100){
			canvas.setProgress("complete!",percent());
		}else{
			canvas.setProgress("Loading " + percent() +"%", percent());
		}
		canvas.repaint(); 
		System.out.println("Percentage: " + percent());  
	}

	/** Load the cursor images */
	public synchronized void loadImages() {
		try {
			// If the first createImage throws, the catch skips the second image too, so progress
			// stays at 0 and both images stay null.
			boidsImage = Image.createImage("/I/boids.png"); advanceProgress(); 
			handImage = Image.createImage("/I/hand.png"); advanceProgress(); 
		}catch (IOException e){ System.out.println("Can't create image, " + e); }
	}
}
