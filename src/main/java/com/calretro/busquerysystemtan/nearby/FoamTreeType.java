/*
 * Bridges page scripts in a WebView to the nearby screen. showType maps a type index to a display
 * name and shows that category within radius 2000. showNearbyInfo starts NearbyActivity with the
 * stored coordinates and language.
 */
package com.calretro.busquerysystemtan.nearby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

public class FoamTreeType {
	public Context mContext;
	
	public Activity mActivity;
	public NearbyActivity mNearbyActivity;
	public double mLat,mLog;
	public String mLanguage;
	
	public FoamTreeType(Context c,Activity a,NearbyActivity nearbyActivity, double lat, double log,String lang)
	{
		mContext=c;
		mActivity=a;
		mNearbyActivity=nearbyActivity;
		mLat=lat;
		mLog=log;
		mLanguage=lang;
	}
	@JavascriptInterface
	public void showType(String typename,String typeindex){
		// A non-numeric typeindex throws NumberFormatException. An in-range index such as "5"
		// replaces typename with AllTypeName[5], while "-1" or "99" keep the name sent by the
		// page.
		int typeid=Integer.parseInt(typeindex);
		if(typeid>=0 && typeid<NearbyTypes.AllTypeName.length)
			typename=NearbyTypes.AllTypeName[typeid];
		
		mNearbyActivity.radius=2000;
		mNearbyActivity.showNearbyName(typename);
    }
	public void showNearbyInfo(String tag, int radius){
		Intent intent = new Intent(mContext, NearbyActivity.class);
		// The extra keys are spelled exactly as shown, and the receiving activity must read the
		// same strings.
		intent.putExtra("lagitude", mLat);
		intent.putExtra("logitude", mLog);
		intent.putExtra("Language", mLanguage);
		intent.putExtra("query", tag);
		intent.putExtra("RADIUS", radius);
		mContext.startActivity(intent);
	}
}
