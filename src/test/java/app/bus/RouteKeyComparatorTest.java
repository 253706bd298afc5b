/*
 * Pins RouteKeyComparator's order: keys without a colon come first, ordered by the number before
 * any "##" (3, then 12, then 25), and keys with a colon follow. Two colon-less keys whose leading
 * parts are not numbers compare as equal in the case checked.
 */
package app.bus;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RouteKeyComparatorTest {

	@Test
	@SuppressWarnings("unchecked")
	public void plainKeysSortByNumberBeforeKeysWithAColon() {
		List<String> keys = Arrays.asList("b:1##x", "12##a", "a:9", "3##b", "25");
		keys.sort(new RouteKeyComparator());

		assertEquals(Arrays.asList("3##b", "12##a", "25", "a:9", "b:1##x"), keys);
		assertEquals(0, new RouteKeyComparator().compare("x##1", "y##2"));
	}
}
