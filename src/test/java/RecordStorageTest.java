/*
 * Exercises RecordStorage on the emulator's record store, which is why the game is started first.
 * Records keyed by id are saved, read, replaced and deleted.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RecordStorageTest extends GameTest
{
	@BeforeClass
	public static void start()
	{
		startGame();
	}

	@Test
	public void recordsAreSavedReadReplacedAndDeletedById()
	{
		RecordStorage store = new RecordStorage("records");
		store.open();
		assertEquals(1, store.saveRecord(2, "two"));
		store.saveRecord(1, "one");
		store.saveRecord(1, "one again");
		assertEquals("two", store.readRecord(2));
		store.replaceRecord(1, "new one");
		assertEquals("new one", store.readRecord(1));
		assertEquals(1, store.deleteRecord(1));
		// Deleting an id a second time gives -1, and reading a deleted id gives an empty string
		// while the other record is kept.
		assertEquals(-1, store.deleteRecord(1));
		assertEquals("", store.readRecord(1));
		assertEquals("two", store.readRecord(2));
		store.close();
	}
}
