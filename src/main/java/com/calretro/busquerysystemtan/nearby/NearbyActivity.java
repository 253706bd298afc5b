package com.calretro.busquerysystemtan.nearby;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.calretro.busquerysystemtan.R;
import com.calretro.busquerysystemtan.Translation;

/**
 * The nearby screen: an instruction row for the chosen category and radius, and the category
 * page whose script picks the next category through FoamTreeType.
 */
public class NearbyActivity extends Activity {
	public int radius;
	double mLat,mLog;
	String mLanguage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby);
		// The extras' keys are those FoamTreeType.showNearbyInfo puts.
		mLat=getIntent().getDoubleExtra("lagitude", 0);
		mLog=getIntent().getDoubleExtra("logitude", 0);
		mLanguage=getIntent().getStringExtra("Language");
		if(mLanguage==null)
			mLanguage="";
		radius=getIntent().getIntExtra("RADIUS", 2000);
		String query=getIntent().getStringExtra("query");
		String msg="", msg2="";
		if(!TextUtils.isEmpty(query))
		{
			msg=NearbyTypes.getName(query);
			if(msg==null)
				msg=query;
			else
				msg=Translation.translation(msg);
			msg2=String.valueOf(radius);
		}
		((ListView)findViewById(R.id.lvNearbyInstruction)).setAdapter(new AdaptorNearbyInstruction(this, msg, msg2, mLanguage));
		((ListView)findViewById(R.id.lvNearbyFoamTree)).setAdapter(new AdaptorNearbyFoamTree(this, this, this, categoryPage(), mLanguage, mLat, mLog));
	}

	/**
	 * One block per category; a click hands its name and index to the page's bridge.
	 */
	String categoryPage()
	{
		StringBuilder html=new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\"><style>"
				+ "div{display:inline-block;margin:4px;padding:12px;background:#1565c0;color:#ffffff;font-size:16px}"
				+ "</style></head><body>");
		for(int i=0;i<NearbyTypes.AllTypeName.length;i++)
		{
			String name=NearbyTypes.AllTypeName[i];
			html.append("<div onclick=\"FoamTreeType.showType('").append(name).append("','").append(i).append("')\">")
				.append(Translation.translation(name)).append("</div>");
		}
		return html.append("</body></html>").toString();
	}

	public void showNearbyName(String name)
	{
		String tag=NearbyTypes.getType(name);
		if(tag==null)
			tag=name;
		new FoamTreeType(this,this,this,mLat,mLog,mLanguage).showNearbyInfo(tag, radius);
	}
}
