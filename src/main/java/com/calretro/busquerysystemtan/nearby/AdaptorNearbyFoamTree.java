/*
 * Supplies a list with exactly one row, a WebView that shows the html string given to the
 * constructor. On first creation getView inflates the row, turns on JavaScript and exposes a
 * FoamTreeType object to page scripts. That object is built from the stored context, activities,
 * coordinates and language, and the page is loaded afterwards. A recycled row is returned as it is
 * and keeps whatever page it already shows.
 */
package com.calretro.busquerysystemtan.nearby;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.BaseAdapter;

import com.calretro.busquerysystemtan.R;

public class AdaptorNearbyFoamTree  extends BaseAdapter {
	private class ViewHolder {
		WebView wv;
    }
	public static int countThreshold=400;
	Context mContext;
	Activity activity ;
	NearbyActivity mNearbyActivity;
	double mLat,mLog;
	public String html;
	public String mLanguage; 
	public AdaptorNearbyFoamTree(Context context, Activity activity,NearbyActivity nearbyActivity, String html, String lang,double lat,double log) {
        this.mContext=context;
        this.activity = activity;
        this.mNearbyActivity=nearbyActivity;
        this.html=html;
        this.mLanguage=lang;
        this.mLat=lat;
        this.mLog=log;
    }
	@Override
	public int getCount() {
		return 1;
	}
	@Override
	public Object getItem(int position) {
		return this.html;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		LayoutInflater inflater = activity.getLayoutInflater();
		
		if (convertView == null) {
			view  =inflater.inflate(R.layout.adaptor_nearby_foamtree, null);
			holder=new ViewHolder();
			holder.wv=(WebView) view.findViewById(R.id.wvFoamTree);
			view.setTag(holder);
			holder.wv.setWebChromeClient(new WebChromeClient());
			holder.wv.getSettings().setJavaScriptEnabled(true);		
		    // Page scripts reach the bridge under the global name FoamTreeType. It is added before
		    // loadDataWithBaseURL because an injected object only becomes visible on the next page
		    // load.
		    holder.wv.addJavascriptInterface(new FoamTreeType(this.mContext,this.activity,this.mNearbyActivity,this.mLat,this.mLog,this.mLanguage), "FoamTreeType");
		    // The asset base URL lets relative references inside the html resolve to files bundled
		    // in the app's assets folder.
		    holder.wv.loadDataWithBaseURL("file:///android_asset/",html, "text/html", "UTF-8",null);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();			
		}
		return view;
	}
}
