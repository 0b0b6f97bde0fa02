/*
 * Serializes the pet state into record 0 of a RecordStorage store named "gameState" and reads it
 * back into PetStats. save writes its arguments, then the 20 PetStats.items and PetStats.stage,
 * through a DataOutputStream and turns the bytes into a String with ISO-8859-1; load decodes with
 * the same charset and reads the fields in the same order. Any change to the field list must be
 * made in both methods together. Both return 1 on success and -1 on an IOException.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SaveManager{
    
    /**
     * Reassigned on every save and load call.
     */
    RecordStorage store;
    
    public SaveManager() {}
    
    // write all the records to the array in the given order and save it
    public int save(boolean playing, int evolution, long birthTime,
            long lastFeedTime, long lastWashTime, long lastStudyTime,
            long lastPlayTime, long lastPracticeTime,
            int energy, int hygiene, int fun,
            int intelligence, int skill){
        
        store = new RecordStorage("gameState");
        
        store.deleteStore(); 
        
        store = new RecordStorage("gameState");
        
        store.open();
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream output = new DataOutputStream(baos);
        
        String gameState ="";
        
        try{         
            
    		output.writeBoolean(playing);
            output.writeInt(evolution);
            output.writeLong(birthTime);
            output.writeLong(lastFeedTime);
            output.writeLong(lastWashTime);
            output.writeLong(lastStudyTime);
            output.writeLong(lastPlayTime);
            output.writeLong(lastPracticeTime);
            output.writeInt(energy);
            output.writeInt(hygiene);
            output.writeInt(fun);
            output.writeInt(intelligence);
            output.writeInt(skill); 
    		for (int indexI = 0; indexI < 20; indexI++){
	    		output.writeInt(PetStats.items[indexI]);
	    	}
	    	output.writeInt(PetStats.stage); 
	 
	        output.flush();
	        output.close();
	        // ISO-8859-1 maps each byte 0..255 to exactly one char, so the bytes survive the trip
	        // through a String. The record is 157 bytes: 1 boolean, 6 longs (48) and 27 ints
	        // (108).
	        gameState = new String(baos.toByteArray(), "ISO-8859-1");        
	        baos.close();
         
        } catch (IOException e) {
          
           e.printStackTrace();      
           // On failure the method returns before the record is written.
           return -1;
            
        } 
        
        store.replaceRecord(0,gameState);
        store.close();    
        
        return 1;
 
    }
    
    public int load(){
       
        store = new RecordStorage("gameState");
        System.out.println("Loading game state");
        
        store.open();      
        
        String gameState = store.readRecord(0);
        
        try{               
 
        ByteArrayInputStream bais = new ByteArrayInputStream(gameState.getBytes("ISO-8859-1"));
        DataInputStream input = new DataInputStream(bais);
                
        
            
           // Fields are read in exactly the order save wrote them.
           PetStats.playing = input.readBoolean();
           PetStats.evolution = input.readInt();
           PetStats.birthTime = input.readLong();
           System.out.println("Character Play: "+PetStats.evolution);
           PetStats.lastFeedTime = input.readLong();
           PetStats.lastWashTime = input.readLong();
           PetStats.lastStudyTime = input.readLong();
           PetStats.lastPlayTime = input.readLong();
           PetStats.lastPracticeTime = input.readLong();
           PetStats.energy = input.readInt();
           PetStats.hygiene = input.readInt();
           PetStats.fun = input.readInt();
           PetStats.intelligence = input.readInt();
           PetStats.skill = input.readInt(); 
           // The inventory and stage come last, matching their position in save.
           for (int indexI = 0; indexI < 20; indexI++) PetStats.items[indexI] = input.readInt();
	       PetStats.stage = input.readInt(); 
           
           input.close();
           bais.close();
                       
                    
        }catch(IOException e){
          
            // A record shorter than 157 bytes ends in an EOFException caught here; fields read
            // before it stay assigned in PetStats.
            e.printStackTrace();
            store.close();   
            return -1;
                    
        }    
        
        store.close();   
        
        return 1;

    }
    
        
}
