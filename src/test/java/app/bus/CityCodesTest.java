/*
 * Pins CityCodes.isKnownCode: a known lowercase three-letter prefix with any suffix matches, while
 * the same prefix in uppercase, an unknown prefix, a shorter string and null all give false.
 */
package app.bus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CityCodesTest {

	@Test
	public void onlyTheCaseSensitiveThreeLetterPrefixCounts() {
		assertTrue(CityCodes.isKnownCode("aus7"));
		assertFalse(CityCodes.isKnownCode("AUS7"));
		assertFalse(CityCodes.isKnownCode("vie1"));
		assertFalse(CityCodes.isKnownCode("au"));
		assertFalse(CityCodes.isKnownCode(null));
	}
}
