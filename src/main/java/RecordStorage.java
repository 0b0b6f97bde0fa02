/*
 * Keeps player names in a record store, one record per save holding an ID, a player number and a
 * UTF name. open must be called before any other method, because it opens or creates the store and
 * builds the reusable buffer that saveRecord writes into. Lookups scan every record for the first
 * one whose player number matches, and use the stored ID to read or delete that record. Methods
 * return 1 on success, -1 when nothing is found or a store call fails, and -2 when the store is
 * full.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;

public class RecordStorage 
{
	private RecordStore store;
	private ByteArrayOutputStream buffer;
	private DataOutputStream output;
	private String name;
	
	public RecordStorage(String fileName)
	{
		name = fileName;	
	}
	
	public void open()
	{
		try
		{
			// If this fails, store stays null, so findRecordIndex returns -1 and the read and
			// delete methods do nothing.
			store = RecordStore.openRecordStore(name, true);
		}
		catch (RecordStoreException e)
		{
		      e.printStackTrace();		
		      System.out.println( "Can't create file" + name );
		}
		buffer = new ByteArrayOutputStream();		  
	    output = new DataOutputStream( buffer );
	}
	
	public void deleteStore()
	{
  		try
  		{
  			if(store != null)
  			{
  				// The name is read before closing, because deleteRecordStore fails while the store
  				// is still open.
  				String recordStoreName = store.getName();
  				store.closeRecordStore();
  				RecordStore.deleteRecordStore(recordStoreName);
			}
  		}
  		catch(RecordStoreException e)
  		{
  			e.printStackTrace();
  		}
	    try 
	    {
	      if ( output != null )  
	        output.close();
	      if ( buffer != null ) 
	        buffer.close();
	    } 
	    catch ( IOException e )
	    { 
	      e.printStackTrace();		
	    }
	}
	
	public void close()
	{
  		try
  		{
  			if(store != null)
  			{
  				store.closeRecordStore();
			}
  		}
  		catch(RecordStoreException e)
  		{
  			e.printStackTrace();
  		}
	    try 
	    {
	      if ( output != null )  
	        output.close();
	      if ( buffer != null ) 
	        buffer.close();
	    } 
	    catch ( IOException e )
	    { 
	      e.printStackTrace();		
	    }
	}
	
	public synchronized int findRecordIndex(int playerID)
	{
		int idx = -1;
		if(store == null)
			return -1;
		try 
		{
		      RecordEnumeration re = 
		        store.enumerateRecords(null, new RecordStorageComparator(this), false);

		      re.reset();
		      DataInputStream input; 
		      ByteArrayInputStream buff;
		      boolean found = false;
		      int id;
		      int index;
		      byte [] data;

		      while ( re.hasNextElement() && ! found )
		      {
		        data = re.nextRecord();
		        buff = new ByteArrayInputStream( data );
		        input = new DataInputStream( buff );
		
		        // Matches the layout saveRecord writes: the stored ID first, then the player
		        // number.
		        index = input.readInt();
		        id = input.readInt();
		        if( playerID == id )
				{
		          // The first matching record wins, so when duplicates exist, a single call
		          // returns only one of them.
		          idx = index; 
		          found = true;
		        }
		        
		        input.close();
		        buff.close();
		      }
		      // destroy releases the enumeration's resources, but it is skipped if an exception is
		      // thrown.
		      re.destroy();
		      if ( ! found ) 
		      {
		        idx = -1;
			  }
		      return idx;
		 } 
		 catch (RecordStoreException e) 
		 {
		      e.printStackTrace();		
		      return -1;
		 } 
		 catch (IOException e) 
		 {
		      e.printStackTrace();		
		      return -1;
		 }
	}
	
	public synchronized int saveRecord(int player, String name)
	{
		// The buffer is reset so each record holds only this save's bytes, not those of earlier
		// saves.
		buffer.reset();
		try 
		{
		     // getNextRecordID returns the ID that the following addRecord is expected to assign,
		     // so the stored ID matches the record's own ID.
		     output.writeInt( store.getNextRecordID() );
		     output.writeInt( player );
		     output.writeUTF( name );
		     byte[] arr = buffer.toByteArray();
		     store.addRecord( arr, 0, arr.length );		
		}
		catch (RecordStoreFullException e) 
		{
		      e.printStackTrace();
		      return -2;
		} 
		catch (RecordStoreException e) 
		{
		      e.printStackTrace();
		      return -1;
		} 
		catch (Exception e) 
		{
		      e.printStackTrace();
		      return -1;
		}        
		return 1;
	}
	
	public synchronized int deleteRecord(int playerID)
	{
		int idx = -1;
		if((idx = findRecordIndex(playerID)) != -1)
		{	
			try
			{
				store.deleteRecord(idx);
				return 1;
			}
			catch (RecordStoreException e)
			{
				e.printStackTrace();
				return -1;
			}
		}
		return -1;
	}
	
	public synchronized int replaceRecord(int playerID, String newName)
	{
		while( deleteRecord(playerID) == 1 ); //delete all records with this id
		return saveRecord(playerID, newName);
	}
	
	public synchronized String readRecord(int playerID)
	{
		int idx = -1;
		// An empty string is returned both when no record matches and when reading fails, so
		// callers cannot tell these cases apart.
		String name = "";
		if((idx = findRecordIndex(playerID)) != -1)
		{
			try
			{		
				byte[] data = store.getRecord(idx);
			    ByteArrayInputStream buff = new ByteArrayInputStream( data );
			    DataInputStream input = new DataInputStream( buff );
			    //skip the id and index
			    input.readInt();
			    input.readInt();
			    
			    name = input.readUTF();
			    
		        input.close();
		        buff.close(); 
		    } 
			catch (RecordStoreException e) 
			{
		    	  e.printStackTrace();
		     	  return "";
		    } 
			catch (IOException e) 
			{
		    	  e.printStackTrace();
		      	  return "";
		    }
		}
		return name;
	}
}
