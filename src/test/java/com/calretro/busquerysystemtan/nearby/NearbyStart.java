/*
 * Runs the screen by hand rather than checking it, since the one test method has no assertions.
 * The start method builds the first Intent from system properties, using the same defaults
 * onCreate applies, and hands it to show. show builds the activity, lays out its whole window,
 * prints the four instruction views and the page HTML, and draws a PNG. With a pick, the bridge of
 * the first activity is called like the page's onclick, and the Intent it starts is fed to show
 * again as screen 2.
 */
package com.calretro.busquerysystemtan.nearby;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calretro.busquerysystemtan.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start: does the host's part, as the launcher would, under Robolectric. It opens
 * NearbyActivity with the extras given by -Dlat, -Dlng, -Dlanguage, -Dquery and -Dradius, prints
 * the screen and writes it to target/nearby-1.png; with -Dpick=index it picks that category as
 * the page's script would and shows the next screen too (target/nearby-2.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NearbyStart {

	@Test
	public void start() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyActivity.class);
		// A property that is not a number makes Double.parseDouble throw NumberFormatException,
		// ending the run before any screen opens.
		intent.putExtra("lagitude", Double.parseDouble(System.getProperty("lat", "0")));
		intent.putExtra("logitude", Double.parseDouble(System.getProperty("lng", "0")));
		intent.putExtra("Language", System.getProperty("language", ""));
		// Without -Dquery the extra is null, which onCreate treats as no category, so both
		// messages stay hidden.
		intent.putExtra("query", System.getProperty("query"));
		intent.putExtra("RADIUS", Integer.parseInt(System.getProperty("radius", "2000")));
		NearbyActivity activity = show(intent, 1);

		String pick = System.getProperty("pick");
		if (pick != null) {
			// The WebView can be found from the activity here because show laid out the whole
			// window, so the foam-tree row already exists.
			ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.wvFoamTree));
			FoamTreeType bridge = (FoamTreeType) page.getJavascriptInterface("FoamTreeType");
			int index = Integer.parseInt(pick);
			// For an index within the table the name matches what the page's onclick would pass.
			// Otherwise the pick text itself is sent as the name, so -Dpick=99 with fewer
			// categories sends "99" as both arguments. A pick that is not an integer makes
			// parseInt throw first.
			String name = index >= 0 && index < NearbyTypes.AllTypeName.length ? NearbyTypes.AllTypeName[index] : pick;
			System.out.println("pick: FoamTreeType.showType('" + name + "','" + pick + "')");
			bridge.showType(name, pick);
			// getNextStartedActivity returns the Intent the bridge started, and show builds a
			// fresh NearbyActivity from it.
			show(shadowOf(activity).getNextStartedActivity(), 2);
		}
	}

	static NearbyActivity show(Intent intent, int screen) throws Exception {
		NearbyActivity activity = Robolectric.buildActivity(NearbyActivity.class, intent).setup().get();
		View root = activity.getWindow().getDecorView();
		// Measuring the decor view exactly at 720 by 1280 creates both list rows and matches the
		// size of the bitmap drawn below.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);

		System.out.println("== Screen " + screen + ": " + intent.getExtras());
		for (int id : new int[] { R.id.tvAdaptorNearbyInstructionHint, R.id.tvAdaptorNearbyInstructionMsg,
				R.id.tvAdaptorNearbyInstructionHint2, R.id.tvAdaptorNearbyInstructionMsg2 }) {
			TextView view = activity.findViewById(id);
			// Prints the view's hint when it has one and its text otherwise, prefixed with
			// "(hidden) " unless the view is visible.
			System.out.println(activity.getResources().getResourceEntryName(id) + ": "
					+ (view.getVisibility() == View.VISIBLE ? "" : "(hidden) ")
					+ (view.getHint() == null ? view.getText() : "hint " + view.getHint()));
		}
		ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.wvFoamTree));
		System.out.println("page at " + page.getLastLoadDataWithBaseURL().baseUrl + ":\n" + page.getLastLoadDataWithBaseURL().data);

		// GraphicsMode NATIVE on the class lets this draw produce real pixels. The target folder
		// must exist, or FileOutputStream throws FileNotFoundException.
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		String file = "target/nearby-" + screen + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("png: " + file);
		return activity;
	}
}
