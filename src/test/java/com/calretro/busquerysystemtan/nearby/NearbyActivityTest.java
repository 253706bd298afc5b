/*
 * Drives NearbyActivity under Robolectric with the extras FoamTreeType passes, and inspects the
 * rows of its two lists: the category page inside a WebView and the instruction row. The tests
 * check the page's bridge and HTML, and that a pick through the bridge starts another
 * NearbyActivity with the chosen category and the carried-over extras. They also check how the
 * instruction row shows the category name and radius for each language and locale.
 */
package com.calretro.busquerysystemtan.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.calretro.busquerysystemtan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NearbyActivityTest {

	/**
	 * setup() runs create, start and resume, so by return onCreate has read these extras and set
	 * both adapters.
	 */
	static NearbyActivity start(String language, String query, int radius) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyActivity.class);
		intent.putExtra("lagitude", 25.04);
		intent.putExtra("logitude", 121.5);
		intent.putExtra("Language", language);
		intent.putExtra("query", query);
		intent.putExtra("RADIUS", radius);
		return Robolectric.buildActivity(NearbyActivity.class, intent).setup().get();
	}

	/** The one row that a list of the screen shows, once the list is laid out. */
	static View row(NearbyActivity activity, int listId) {
		ListView list = activity.findViewById(listId);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 480, 800);
		return list.getChildAt(0);
	}

	static ShadowWebView page(NearbyActivity activity) {
		// The WebView lives inside the foam-tree row, so it is looked up in that row after the row
		// has been laid out.
		return shadowOf((WebView) row(activity, R.id.lvNearbyFoamTree).findViewById(R.id.wvFoamTree));
	}

	static TextView text(View row, int id) {
		return row.findViewById(id);
	}

	@Test
	public void startShowsTheCategoryPageWithItsBridge() {
		// With no extras, onCreate's defaults apply: coordinates 0, language "", radius 2000 and
		// no query.
		NearbyActivity activity = Robolectric.buildActivity(NearbyActivity.class).setup().get();
		ShadowWebView page = page(activity);

		assertTrue(((WebView) row(activity, R.id.lvNearbyFoamTree)).getSettings().getJavaScriptEnabled());
		assertTrue(page.getJavascriptInterface("FoamTreeType") instanceof FoamTreeType);
		// Passing the asset folder as the base URL makes relative references in the page resolve
		// to the app's assets.
		assertEquals("file:///android_asset/", page.getLastLoadDataWithBaseURL().baseUrl);
		String html = page.getLastLoadDataWithBaseURL().data;
		for (int i = 0; i < NearbyTypes.AllTypeName.length; i++) {
			String name = NearbyTypes.AllTypeName[i];
			// Each block's onclick passes the raw name and its index as a string. The shown text
			// equals the raw name because the default test locale is not Simplified Chinese, so
			// translation leaves it unchanged.
			assertTrue(name, html.contains("FoamTreeType.showType('" + name + "','" + i + "')\">" + name + "<"));
		}
		assertNotNull(row(activity, R.id.lvNearbyInstruction));
	}

	@Test
	public void aPickThroughTheBridgeOpensTheNearbyScreenForThatCategory() {
		NearbyActivity activity = start("En", "cafe", 500);
		FoamTreeType bridge = (FoamTreeType) page(activity).getJavascriptInterface("FoamTreeType");

		// The bridge takes the category from the index, so the first argument plays no part:
		// gasStationIndex yields the query "gas_station".
		bridge.showType("ignored", String.valueOf(NearbyTypes.gasStationIndex));

		// The activity started with 500, but the pick sets radius to 2000, and the new Intent
		// carries 2000 while the language and both coordinates pass through unchanged.
		assertEquals(2000, activity.radius);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(NearbyActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("gas_station", next.getStringExtra("query"));
		assertEquals(2000, next.getIntExtra("RADIUS", 0));
		assertEquals("En", next.getStringExtra("Language"));
		assertEquals(25.04, next.getDoubleExtra("lagitude", 0), 0);
		assertEquals(121.5, next.getDoubleExtra("logitude", 0), 0);
	}

	@Test
	public void anIndexOutsideTheTableKeepsThePagesName() {
		NearbyActivity activity = start("Zh", null, 2000);
		FoamTreeType bridge = (FoamTreeType) page(activity).getJavascriptInterface("FoamTreeType");

		// The index equals the table length, one past the last entry, so the bridge falls back to
		// the name it was given. Because NearbyTypes.getType has no entry for 夜市, that name is
		// passed on unchanged as the query.
		bridge.showType("夜市", String.valueOf(NearbyTypes.AllTypeName.length));

		assertEquals("夜市", shadowOf(activity).getNextStartedActivity().getStringExtra("query"));
	}

	@Test
	public void theNearbyScreenForAQueryShowsItsCategoryAndRadius() {
		View row = row(start("Zh", "bakery", 800), R.id.lvNearbyInstruction);

		// NearbyTypes.getName maps "bakery" to 烘焙, and the radius 800 is shown as plain text.
		assertEquals("烘焙", text(row, R.id.tvAdaptorNearbyInstructionMsg).getText().toString());
		assertEquals("800", text(row, R.id.tvAdaptorNearbyInstructionMsg2).getText().toString());
		assertEquals(View.VISIBLE, text(row, R.id.tvAdaptorNearbyInstructionMsg).getVisibility());
		assertEquals(View.VISIBLE, text(row, R.id.tvAdaptorNearbyInstructionMsg2).getVisibility());
		assertEquals("類別", text(row, R.id.tvAdaptorNearbyInstructionHint).getHint().toString());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void aSimplifiedChineseDeviceShowsTheCategorysSimplifiedName() {
		// On a zh-rCN device the name from getName goes through Translation, so 車 in 自行車行 becomes
		// 车.
		View row = row(start("Zh", "bicycle_store", 1200), R.id.lvNearbyInstruction);

		assertEquals("自行车行", text(row, R.id.tvAdaptorNearbyInstructionMsg).getText().toString());
	}

	@Test
	public void englishTakesTheEnglishLayout() {
		// The language "En" selects the instruction layout whose hints are English.
		View row = row(start("En", "bakery", 800), R.id.lvNearbyInstruction);

		assertEquals("Category", text(row, R.id.tvAdaptorNearbyInstructionHint).getHint().toString());
		assertEquals("Search radius (m)", text(row, R.id.tvAdaptorNearbyInstructionHint2).getHint().toString());
	}

	@Test
	public void noQueryHidesBothMessages() {
		// With no query, onCreate leaves both messages empty and the row sets both message views
		// to GONE.
		View row = row(start("Zh", null, 2000), R.id.lvNearbyInstruction);

		assertEquals(View.GONE, text(row, R.id.tvAdaptorNearbyInstructionMsg).getVisibility());
		assertEquals(View.GONE, text(row, R.id.tvAdaptorNearbyInstructionMsg2).getVisibility());
	}
}
