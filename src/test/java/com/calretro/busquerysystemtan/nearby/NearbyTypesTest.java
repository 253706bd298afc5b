/*
 * Pins the NearbyTypes tables. TypeIcon is read as pairs of a type and its icon id; AllType and
 * AllTypeName are parallel arrays that must look up each other; and matchConfusingName maps a
 * longer name to a category it contains.
 */
package com.calretro.busquerysystemtan.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NearbyTypesTest {

	@Test
	public void everyIconIsADrawableOfTheApp() {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		// TypeIcon alternates a type with its drawable id written as decimal text, hence the step
		// of 2. getTypeIcon must return that id, and the id must name an existing drawable.
		for (int i = 0; i < NearbyTypes.TypeIcon.length; i += 2) {
			int id = NearbyTypes.getTypeIcon(NearbyTypes.TypeIcon[i]);
			assertEquals(NearbyTypes.TypeIcon[i], Integer.parseInt(NearbyTypes.TypeIcon[i + 1]), id);
			assertEquals("drawable", resources.getResourceTypeName(id));
			assertNotNull(resources.getDrawable(id, null));
		}
		// A type with no icon entry gives -1.
		assertEquals(-1, NearbyTypes.getTypeIcon("point_of_interest"));
	}

	@Test
	public void namesAndTypesLookUpEachOther() {
		// For each index, getName, getType and getNameIndex must agree both ways. A name outside
		// the table gives null from getType and -1 from getNameIndex.
		for (int i = 0; i < NearbyTypes.AllType.length; i++) {
			String name = NearbyTypes.getName(NearbyTypes.AllType[i]);
			assertEquals(NearbyTypes.AllTypeName[i], name);
			assertEquals(NearbyTypes.AllType[i], NearbyTypes.getType(name));
			assertEquals(i, NearbyTypes.getNameIndex(name));
		}
		assertNull(NearbyTypes.getType("夜市"));
		assertEquals(-1, NearbyTypes.getNameIndex("夜市"));
	}

	@Test
	public void aConfusingNameMatchesTheFirstCategoryItContains() {
		// 中油加油站 contains 加油站, so it maps to that category, while 夜市, which is no category's name,
		// comes back as given.
		assertEquals("加油站", NearbyTypes.matchConfusingName("中油加油站"));
		assertEquals("夜市", NearbyTypes.matchConfusingName("夜市"));
	}
}
