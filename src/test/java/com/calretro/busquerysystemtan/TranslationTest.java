/*
 * Runs Translation.translation under Robolectric locale qualifiers. Under zh-rCN the Traditional
 * characters in its table become Simplified, while ASCII and characters outside the table stay,
 * and a second pass changes nothing. Under zh-rTW the text comes back unchanged.
 */
package com.calretro.busquerysystemtan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

	@Test
	@Config(qualifiers = "zh-rCN")
	public void simplifiedChineseTurnsTraditionalCharactersOnce() {
		String once = Translation.translation("搜尋半徑(公尺) 公車動態位置 YouBike");

		assertEquals("搜寻半径(公尺) 公车动态位置 YouBike", once);
		assertEquals(once, Translation.translation(once));
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void anotherLocaleKeepsTheText() {
		assertEquals("公車動態位置", Translation.translation("公車動態位置"));
	}
}
