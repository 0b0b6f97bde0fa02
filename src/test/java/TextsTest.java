/*
 * Checks the text returned for an id that has none.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TextsTest
{
	@Test
	public void anUnknownIdIsNotAvailable()
	{
		assertEquals("Not Available", Texts.getText(99));
	}
}
