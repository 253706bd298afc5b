/*
 * Pins two results of SizeUtils.scaleWithPadding: one where the division truncates before the
 * padding is added, and one raised to the floor of 50.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SizeUtilsTest {

	@Test
	public void divisionTruncatesBeforeThePaddingAndTheFloorClamps() {
		assertEquals(161, SizeUtils.scaleWithPadding(101, 3, 2, 10, 50));
		assertEquals(50, SizeUtils.scaleWithPadding(10, 3, 2, 10, 50));
	}
}
