/*
 * Full-screen canvas that shows the pet's stats with a three-entry hand-cursor menu, an end-game
 * confirmation dialog and a "saved" notice. A background thread, started in showNotify and stopped
 * in hideNotify, calls PetStats.updateAge and decay every 3 seconds (or only repaints every 200 ms
 * once the pet is dead) and repaints. paint reads the shared PetStats and ImageLoader statics and
 * sets the static dead flag when the pet is starving or sick. Key presses move menuSelection or
 * confirmChoice, which double as cursor pixel coordinates, and FIRE hands off to applyMenuAction
 * or applyConfirmAction, which save through SaveManager and switch screens.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PetCanvas3 extends FullCanvas implements Runnable{
   
    Font font = null;
    /**
     * With keyRepeatRate 1, keyCounter % keyRepeatRate is always 0, so every press acts; a rate of
     * N would let only every Nth press through.
     */
    int keyRepeatRate = 1,keyCounter = 0;
    /**
     * These are x pixel positions of the hand cursor; stepping by 40 gives the three entries 15,
     * 55 and 95, which applyMenuAction also uses as its case labels.
     */
    final int minSelection = 15,maxSelection=95;
    int menuSelection = minSelection;
    
    RunTamagochi midlet;
    Display display;
    /**
     * Holds the cursor's y coordinate in the confirm dialog: 70 sits beside YES and 85 beside NO.
     */
    int confirmChoice = 70;
    boolean confirming=false,showSaved=false;
    
    
        /**
         * Static, so the death state outlives a single canvas instance; paint cycles deathFrame
         * through 1, 2, 3, 4, 0.
         */
        static boolean dead=false;
	static int deathFrame;
        String message="";
	/**
	 * Volatile because the UI thread writes these flags while the loop thread reads them.
	 */
	private volatile boolean stopped;
        private volatile boolean running; 
        private volatile Thread thread;
	static int sleepMillis;
	/**
	 * A new thread is created only when none is held; stopThread clears the reference, so the next
	 * call starts a fresh loop while the old one exits its checks because it is no longer the
	 * current thread.
	 */
	public void startThread(){
		stopped=false;
		if (thread == null) { 
			thread = new Thread(this);
			thread.start();
		}
	}
	public void stopThread(){
		stopped=true;
		running=false;
		thread=null;
	}
	/**
	 * The inner loop of run only ticks while running is true, so showNotify calls this before
	 * startThread.
	 */
	public synchronized void resumeLoop() {
		running=true;
	}
	public void run(){
		/**
		 * Repeatedly updates the pet's age and stats, repaints and sleeps
		 * until the stopped variable is true 
		 */
	    while(!stopped && thread == Thread.currentThread()){
		while(running && thread == Thread.currentThread()){
                    // A dead pet no longer ages or decays; only the faster repaint continues,
                    // which steps deathFrame in paint.
                    if(dead){
			sleepMillis = 200;}
		    else{
			sleepMillis = 3000;PetStats.updateAge(); PetStats.decay(); }
		    repaint();
		    try{						
			Thread.sleep(sleepMillis);
			Thread.yield();
		    }
		    catch (InterruptedException ex){
			// An interrupted sleep just prints the trace and the loop carries on with the next
			// tick.
			ex.printStackTrace();
		    }
		}
	    }

	}
     public void hideNotify() {
        stopThread();
    }

    public void showNotify() {
        resumeLoop();
        startThread();
    }

    
    public PetCanvas3(RunTamagochi midlet){
        
        
         this.midlet = midlet;
         display = Display.getDisplay(this.midlet);
        
    }
    
    
    // The key method which repaints the canvas screen . 
    public void paint(Graphics g){
        
        g.setFont(Font.getDefaultFont());
        
        g.setColor(0x00FFFFFF);
        g.fillRect(0, 0, getWidth() , getHeight());
        
         // The background is loaded lazily on the first paint and cached in the static; screens
         // that leave set it to null so it is loaded again next time. If loading fails, the error
         // text is drawn and painting continues without it.
         if(ImageLoader.infoBackground == null) {
                try{ // Create desired background image . 
                    ImageLoader.infoBackground = Image.createImage("/I/infoBg.png");}
                catch (Exception e) {
                    g.drawString("Cannot load info background", 0, 0, 0);
                    g.drawString(""+e.getMessage(), 0, 15, 0);
                }
            }
         
         if (ImageLoader.infoBackground != null) {
                g.drawImage(ImageLoader.infoBackground, 0, 0, 0);
            }  
         
         
          if(confirming){
            
            g.setColor(0x00FF0000);
            
            //Creates a bold small system font
            font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
            g.setFont(font);
                    
                    //Creates a plain small system font
            font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
            g.setFont(font);
            g.drawString("About to End the Game.",3,10,0);
            g.drawString("Ending the game, will ",3,25,0);
            g.drawString("erase your current data!!",3,40,0);
            
            font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL); 
            g.setFont(font);
            g.drawString("Proceed anyway?  ",35,55,0);
            
            
            g.drawString("YES",70,70,0);
            g.drawString("NO",70,85,0);
            // The boids image is drawn at x 55 and y confirmChoice, so it lines up with YES at 70
            // or NO at 85.
            g.drawImage(ImageLoader.boidsImage, 55, confirmChoice, 0);
            
        }else{    
            
               
            g.setColor(0x00FF0000);
            g.drawString(PetStats.ageText, 45, 15, 0);
            
            if(dead){
                // Each paint advances the frame; reaching 5 wraps it to 0.
                deathFrame++;
                if(deathFrame == 5){
                    deathFrame = 0;
                } 
                
                g.setColor(0); 
                g.fillRect(1,45,getWidth()-3,50);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.setColor(0xFFFFFF);
                g.drawString(PetStats.petNames[0]+" is death ",20,50, 0);
                // The cause line depends on which of the two flags is set; both together take two
                // lines.
                if(PetStats.starving && PetStats.sick){
                    g.drawString("due to starvation",18,65,0);
                    g.drawString("and sickness. ",20,80,0);
                    
                }else if(PetStats.starving){
                     
                g.drawString("due to starvation. ",20,65,0);
                }else if(PetStats.sick){
                     
                g.drawString("due to sickness. ",20,65,0); 
                }
            }else{
            g.setColor(120);
            font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
           
            g.setFont(font);
        
            g.drawString("Age:",10,15,0); 
            g.drawString("Energy: ",10,30,0);
            g.drawString("Hygiene: ",10,45,0);
            g.drawString("Intelligent: ",10,60,0);
            g.drawString("Fun: ",10,75,0);
            g.drawString("Skill: ",10,90,0);  
                   
             // The hand cursor is drawn at x menuSelection along the row at y 108.
             g.drawImage(ImageLoader.handImage, menuSelection, 108, 0);
             g.drawString(PetStats.petNames[0],40,2,0);
            // Each of the five bars below picks its colour from the same bands (85 and up blue, 50
            // to 84 green, 35 to 49 yellow, 15 to 34 orange, below 15 red), starts at x 67 and
            // sits 15 pixels below the previous one, level with its label.
            g.setFont(Font.getDefaultFont());
           //return number needs to be scaled      
            // energy bar
            if (PetStats.energy >= 85){
                g.setColor(0,0,255);
            } else if (PetStats.energy >= 50) {
                g.setColor(0,255,0);
            } else if (PetStats.energy >= 35) {
                g.setColor(255, 255, 0);
            } else if (PetStats.energy >= 15) {
                g.setColor(255,200,0);
            } else {
                g.setColor(255, 0, 0);
            }
            // Width comes from scaleBar; for example energy 73 draws a bar 36 pixels wide.
            g.fillRect(67,32, scaleBar(PetStats.energy), 8);
            // hygiene bar
            if (PetStats.hygiene >= 85){
                g.setColor(0,0,255);
            } else if (PetStats.hygiene >= 50) {
                g.setColor(0,255,0);
            } else if (PetStats.hygiene >= 35) {
                g.setColor(255, 255, 0);
            } else if (PetStats.hygiene >= 15) {
                g.setColor(255,200,0);
            } else {
                g.setColor(255, 0, 0);
            }
            g.fillRect(67,47, scaleBar(PetStats.hygiene), 8);
            // intelligence bar
            if (PetStats.intelligence >= 85){
                g.setColor(0,0,255);
            } else if (PetStats.intelligence >= 50) {
                g.setColor(0,255,0);
            } else if (PetStats.intelligence >= 35) {
                g.setColor(255, 255, 0);
            } else if (PetStats.intelligence >= 15) {
                g.setColor(255,200,0);
            } else {
                g.setColor(255, 0, 0);
            }
            g.fillRect(67,62, scaleBar(PetStats.intelligence), 8);
            // fun bar
            if (PetStats.fun >= 85){
                g.setColor(0,0,255);
            } else if (PetStats.fun >= 50) {
                g.setColor(0,255,0);
            } else if (PetStats.fun >= 35) {
                g.setColor(255, 255, 0);
            } else if (PetStats.fun >= 15) {
                g.setColor(255,200,0);
            } else {
                g.setColor(255, 0, 0);
            }
            g.fillRect(67,77, scaleBar(PetStats.fun), 8);
            // skill bar
            if (PetStats.skill >= 85){
                g.setColor(0,0,255);
            } else if (PetStats.skill >= 50) {
                g.setColor(0,255,0);
            } else if (PetStats.skill >= 35) {
                g.setColor(255, 255, 0);
            } else if (PetStats.skill >= 15) {
                g.setColor(255,200,0);
            } else {
                g.setColor(255, 0, 0);
            }
            g.fillRect(67,92, scaleBar(PetStats.skill), 8);
            }
            // dead is set after this frame is drawn, so the death message first appears on the
            // next paint; keyPressed clears it when the game is reset.
            if(PetStats.starving || PetStats.sick){
                dead = true;
            }
        }
        
         
       // The saved notice is drawn on top of whichever view was painted; the next key press clears
       // it.
       if(showSaved){
	   System.out.println("The game has been saved");
           g.setColor(0);
           g.fillRect(0, 28, 130, 70);
           g.setColor(0xF0F0F0);
           font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
           g.setFont(font);
           g.drawString("The game has ", 23, 30, 0);
           g.drawString("been saved!", 25, 48, 0);
           g.drawString("Press any key", 23, 66, 0);
           g.drawString("to continue!", 25, 84, 0);
           }
    }
        // Scales a 0..100 stat to the bar width
    private int scaleBar(int attrib) {
        
        // Integer division halves the stat, so 0..100 maps to 0..50 pixels, e.g. 73 becomes 36.
        attrib=attrib/2;

        return(attrib);
    }
        
// applies the selected menu entry :
    public void applyMenuAction(){
                
           // 15 opens PetCanvas2, 95 opens the end-game dialog and 55 (maxSelection-40) saves; the
           // finals make these valid case labels.
           switch(menuSelection){
            
            case minSelection:
                
                // Clearing the cached background makes the next paint of this canvas reload it.
                ImageLoader.infoBackground= null;
                display.setCurrent(new PetCanvas2(midlet));
                break;
            case(maxSelection):
                confirming = true; 
                
                break;
        // SAVE
            case(maxSelection-40): 
                
                // playing is set before the save so the stored record marks a game in progress.
                PetStats.playing = true;
		new SaveManager().save(PetStats.playing, PetStats.evolution,
                           PetStats.birthTime, PetStats.lastFeedTime,
                           PetStats.lastWashTime, PetStats.lastStudyTime,
                           PetStats.lastPlayTime, PetStats.lastPracticeTime,
                           PetStats.energy, PetStats.hygiene, PetStats.fun,
                                PetStats.intelligence, PetStats.skill);
		
                
                
                ImageLoader.infoBackground = null;
                // paint shows the notice while showSaved is true; keyPressed consumes the next
                // press to return to midlet.game.
                showSaved=true;
                repaint();
               
                
                
                break;
        
	}
        
    }
    
    
     // Apply function on confirm selection
    
    public void applyConfirmAction(){
        // 70 (YES) ends the game; 85 (NO) closes the dialog and redraws the stats.
        switch(confirmChoice){
        
        case 70:
                PetStats.playing = false;
				PetStats.enforceMinStage();
				// save writes PetStats.items and stage as they stand at this point; the inventory
				// is cleared only afterwards.
				new SaveManager().save(PetStats.playing, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
				PetStats.items = new int[20];
                ImageLoader.infoBackground = null;
            display.setCurrent(midlet.mainMenu);
            
            break;
            case 85:
                
                confirming = false;
                repaint();
                break;
        
        }   
    
}

	
    
    
      public void keyPressed(int keyCode) { 
        // keyCounter counts every press and is reset whenever a movement acts.
        keyCounter++;
        // While the notice shows, any key only dismisses it and returns to midlet.game.
        if(showSaved){
             
            midlet.setScreen(midlet.game);
            showSaved = false;
            return;
        }
        if(confirming){
            switch(getGameAction(keyCode)){

                // With just two choices, UP and DOWN both toggle between 70 and 85.
                case UP:
                    if((keyCounter % keyRepeatRate) == 0) { 
                        keyCounter = 0;
                        if(confirmChoice == 70){
                            confirmChoice = 85;
                        }else{
                            confirmChoice = 70;
                        }
                        repaint(); 
                    }
                    break;
                case DOWN:
                    if((keyCounter % keyRepeatRate) == 0) { 
                        keyCounter = 0;
                        if(confirmChoice == 70){
                            confirmChoice = 85;
                        }else{
                            confirmChoice = 70;
                        }
                        repaint(); 
                    }
                    break;
                case FIRE:
                    applyConfirmAction();
                    break;
            }
            
        }else{
            switch(getGameAction(keyCode)){

                case LEFT:
                    if((keyCounter % keyRepeatRate) == 0) { 
                        keyCounter = 0;
                        // Moving left past 15 wraps to 95, e.g. 15 - 40 = -25 becomes 95; right
                        // from 95 gives 135, which wraps to 15.
                        menuSelection-=40; 
                        if(menuSelection < minSelection){
                            menuSelection = maxSelection;
                        }
                        repaint(); 
                    }
                    break;
                case RIGHT:

                    if((keyCounter % keyRepeatRate) == 0) {
                        keyCounter = 0;
                        menuSelection+=40;
                        if(menuSelection > maxSelection){
                            menuSelection = minSelection;
                        }
                        repaint(); 	
                    }

                    break;
                case FIRE:
                     // FIRE on a starving or sick pet ends the game exactly like confirming YES,
                     // whatever entry is selected, and also clears dead and deathFrame.
                     if(PetStats.starving || PetStats.sick){
					dead = false; deathFrame = 0; 
				        PetStats.playing = false;
				        PetStats.enforceMinStage();
					new SaveManager().save(PetStats.playing, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
					PetStats.items = new int[20];
					ImageLoader.infoBackground = null;
		display.setCurrent(midlet.mainMenu); 
				}else{
                    // Otherwise the selected menu entry is applied.
                    applyMenuAction();
					repaint();
                    
				}
                    break;
            }
        }
    }
   
    
}
