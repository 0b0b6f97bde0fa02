/*
 * Orders serialized records for a record store enumeration by the second int in each record. Both
 * byte arrays are read as data streams, the first int of each is skipped, and the second ints are
 * compared to give 1, 0 or -1. If either array is too short to hold two ints, the read fails, the
 * error is printed and the records count as equal.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordComparator;

class RecordStorageComparator implements RecordComparator {
  private final RecordStorage storage;
  RecordStorageComparator(RecordStorage storage) {
        this.storage = storage;
  }  
  public int compare(byte[] a, byte[] b) {
          ByteArrayInputStream bufA =
            new ByteArrayInputStream(a);
          DataInputStream inputA =
            new DataInputStream(bufA);

          ByteArrayInputStream bufB =
            new ByteArrayInputStream(b);
          DataInputStream inputB =
            new DataInputStream(bufB);
          try {
            int idxA, idxB;
            idxA = inputA.readInt();
            idxB = inputB.readInt(); //skip the record index

            idxA = inputA.readInt();
            idxB = inputB.readInt();
            // Example: second ints 7 and 3 give 1, so the first record sorts after the second.
            if(idxA > idxB)
            	return 1;
            else if(idxA == idxB)
            	return 0;
            else
            	return -1;
          } catch (IOException ex) {
        	  ex.printStackTrace();
          }
          return 0;
        }
      
}
