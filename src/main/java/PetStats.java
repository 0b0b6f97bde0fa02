// The pet's stats, some stats will adapt throughout the pet's
// age and training
public class PetStats {

	static int stage=0; 

	/**
	 * Indexed as [0][category][choice][stat]. Categories are food, wash, toy, study, sport. Stats
	 * are energy, hygiene, fun, intelligence, skill. choice can only be 0 or 1.
	 */
	static final int[][][][] actionEffects={
		{ 
			{ // food items 
				{5,0,0,0,0}, 
				{7,0,0,0,0} 
			},{ // wash items 
				{0,10,2,0,0}, 
				{0,20,4,0,0} 
			},{ // toy items 
				{-2,-1,10,1,0}, 
				{-3,-2,15,2,0} 
			},{ // study items
				{-1,0,0,10,0}, 
				{-1,0,0,15,0} 
			},
			{ // sport items 
				{-5,-3,-2,2,15}, 
				{-5,-3,-5,2,15} 
			}
		}
	}; 
	static int[] items = new int[20]; // up to 20 items in inventory 

	static boolean playing=false; // flag for start or finishing the game   
	static int evolution=0; // starts with an egg 
	static String[] petNames = {"NOOK"}; 
	static long birthTime = 0; // time of birth 
	static long bootTime = System.currentTimeMillis(); 
	static int spare=0; 
	static boolean sick=false, starving=false; 
	static long lastFeedTime=0, lastWashTime=0, lastStudyTime=0, lastPlayTime=0, lastPracticeTime=0;
	static int energy=0, hygiene=0, fun=0, intelligence=0, skill=0;  
	static int feedNeglect=0, washNeglect=0; 
	static String ageText;
	static int ageStage; // 0=EGG, 1=BABY, 2=CHILD
	static boolean ageChanged = false; 

	static void updateAge(){
		long age = System.currentTimeMillis() - birthTime;
		age/=1000; // seconds
		// The cast applies to age before the divisions, so days holds whole real days since
		// birthTime.
		int days = (int)age / 3600 / 24; // days 
		// 2880 s is one game day, so 30 of them make a real day, and one real day counts as one
		// game month. For example, 100000 s gives days=1, 34 units, 34 % 30 = 4, shown as "0y 1m
		// 4d".
		age/=2880; // units of 2880 seconds  
		age %= 30; // days remaining  
		ageText = ((days/12)+"y "+(days%12)+"m "+age+"d"); 
		ageChanged = false;  
		// Egg below 14 days, baby below 146, child after. Evolution 0/1/2 maps to 3/4/5, then
		// 3/4/5 maps to 6/7/8. Each mapping fires once, because the new value no longer matches.
		if(days < 14){ // EGG 
			ageStage=0; 
		}else if(days < 146){ // BABY
			ageStage=1; 
			if(evolution == 0){ // made it here from egg, evolve to baby 1 
				evolution = 3; // baby 1 
			}else if(evolution == 1){
				evolution = 4; // baby 2 
			}else if(evolution == 2){
				evolution = 5; // baby 3 
			} 
		}else{ // CHILD
			ageStage=2; 
			if(evolution == 3){
				evolution = 6; // child 1 
			}else if(evolution == 4){
				evolution = 7; // child 2 
			}else if(evolution == 5){
				evolution = 8; // child 3 
			}
		}
	}

	static void decay(){
        // Actions add to stats without bounds, so the stats are clamped before the decay is
        // subtracted.
        clampStats();
		long current = System.currentTimeMillis(); 
		int counter = 0; 
		// food
		counter = (int) (((current - lastFeedTime))/1000); 
		counter /= 28800;  // 28800 = 8 hours  
		energy -= (counter * 10);
		// Three or more periods (24 h) at zero energy cause starvation at once.
		if((counter >= 3) && (energy <= 0)){ // if neglecting feeding pet for 24 hours, kills pet  
			starving = true;
		}
		if(counter > 0){ // reset statistics and time only if modifications apply 
			// Moving to current drops the unfinished part of a period.
			lastFeedTime = current;
			if(energy <= 0){ // countdown if neglected 
				feedNeglect++;
				// Counts separate decay ticks that left energy at zero. The fourth such tick
				// causes starvation, and feed() resets the count.
				if(feedNeglect > 3){ // if neglected more than three times in a row 
					starving = true;
				}
			} 
		}
		// wash 
		counter = (int) (((current - lastWashTime))/1000); 
		counter /= 43200;  // 1 day = 86400 1/2 = 43200 
		hygiene -= (counter * 12);
		if((counter >= 2) && (hygiene <= 0)){ // if neglecting washing pet for 24 hours, pet gets sick  
			sick = true;
		}
		if(counter > 0){ // reset statistics and time only if modifications apply 
			lastWashTime = current;
			if(hygiene <= 0){ // countdown if neglected 
				washNeglect++;
				if(washNeglect > 2){ // if neglected more than twice in a row 
					sick = true;
				}
			} 
		}
		// study
		counter = (int) (((current - lastStudyTime))/1000); 
		counter /= 14400;  // 4 hours in seconds
		intelligence -= (counter * 10);
		if(counter > 0){ // reset statistics and time only if modifications apply 
			lastStudyTime = current;  
		}
		// play  
		counter = (int) (((current - lastPlayTime))/1000); 
		counter /= 21600;  // 6 hours in seconds 
		fun -= (counter * 3);
		if(counter > 0){ // reset statistics and time only if modifications apply 
			lastPlayTime = current;  
		}
		// practice
		counter = (int) (((current - lastPracticeTime))/1000); 
		counter /= 43200;  // 12 hours in seconds 
		skill -= (counter * 5);
		if(counter > 0){ // reset statistics and time only if modifications apply 
			lastPracticeTime = current;  
		}
		clampStats(); 
	}

	static void clampStats(){
		// energy
		if(energy < 0){
			energy = 0; 
		}else if(energy > 100){
			energy = 100; 
		}
		// hygiene 
		if(hygiene < 0){
			hygiene = 0; 
		}else if(hygiene > 100){
			hygiene = 100; 
		}
		// fun
		if(fun < 0){
			fun = 0; 
		}else if(fun > 100){
			fun = 100; 
		}
		// intelligent
		if(intelligence < 0){
			intelligence = 0; 
		}else if(intelligence > 100){
			intelligence = 100; 
		}
		// skill 
		if(skill < 0){
			skill = 0; 
		}else if(skill > 100){
			skill = 100; 
		}
	}


	/**
	 * Refused at full energy. Otherwise the row is added without clamping; decay clamps later.
	 */
	static boolean feed(int choice){
		boolean canPerform = true; 
		if(energy >= 100){ canPerform = false; }else{ 
			feedNeglect=0;
			lastFeedTime = System.currentTimeMillis(); 
			energy += actionEffects[0][0][choice][0];  
			hygiene += actionEffects[0][0][choice][1];
			fun += actionEffects[0][0][choice][2];
			intelligence += actionEffects[0][0][choice][3];
			skill += actionEffects[0][0][choice][4];
		}
		return(canPerform);  
	}

	static boolean wash(int choice){
		boolean canPerform = true; 
		if(hygiene >= 100){ canPerform = false; }else{ 
			washNeglect=0; 
			lastWashTime = System.currentTimeMillis(); 
			energy += actionEffects[0][1][choice][0];  
			hygiene += actionEffects[0][1][choice][1];
			fun += actionEffects[0][1][choice][2];
			intelligence += actionEffects[0][1][choice][3];
			skill += actionEffects[0][1][choice][4];
		}
		return(canPerform);  
	}

	static boolean play(int choice){
		boolean canPerform = true; 
		if(fun >= 100){ canPerform = false; }else{ 
			lastPlayTime = System.currentTimeMillis(); 
			energy += actionEffects[0][2][choice][0];  
			hygiene += actionEffects[0][2][choice][1];
			fun += actionEffects[0][2][choice][2];
			intelligence += actionEffects[0][2][choice][3];
			skill += actionEffects[0][2][choice][4];
		}
		return(canPerform);  
	}

	static boolean study(int choice){
		boolean canPerform = true; 
		if(intelligence >= 100){ canPerform = false; }else{ 
			lastStudyTime = System.currentTimeMillis(); 
			energy += actionEffects[0][3][choice][0];  
			hygiene += actionEffects[0][3][choice][1];
			fun += actionEffects[0][3][choice][2];
			intelligence += actionEffects[0][3][choice][3];
			skill += actionEffects[0][3][choice][4];
		}
		return(canPerform);  
	}

	static boolean train(int choice){
		boolean canPerform = true; 
		if(skill >= 100){ canPerform = false; }else{ 
			lastPracticeTime = System.currentTimeMillis(); 
		energy += actionEffects[0][4][choice][0];  
		hygiene += actionEffects[0][4][choice][1];
		fun += actionEffects[0][4][choice][2];
		intelligence += actionEffects[0][4][choice][3];
		skill += actionEffects[0][4][choice][4];
		}
		return(canPerform);  
	}

	// sets the pet back to the values declared above
	static void resetStats(){
		stage=0;
		evolution=0;
		birthTime=0;
		sick=false; starving=false;
		lastFeedTime=0; lastWashTime=0; lastStudyTime=0; lastPlayTime=0; lastPracticeTime=0;
		energy=0; hygiene=0; fun=0; intelligence=0; skill=0;
		feedNeglect=0; washNeglect=0;
	}

	static int getMinStage(){
		return 0; 
	}

	/**
	 * getMinStage is 0, so only a negative stage (for example from a loaded record) gets raised.
	 */
	static void enforceMinStage(){
		int allowedStage = getMinStage(); 
		if(stage < allowedStage){
			stage=allowedStage; 
		} 

	}

}
