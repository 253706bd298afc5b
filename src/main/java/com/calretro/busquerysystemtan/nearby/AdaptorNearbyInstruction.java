/*
 * Supplies a list with exactly one row that holds two instruction messages and two hint fields.
 * getView picks the English layout when the language code is exactly "En" and the default layout
 * otherwise. It caches both message views in a holder on first creation, and on every call it
 * rewrites the texts, their visibility and the hints.
 */
package com.calretro.busquerysystemtan.nearby;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calretro.busquerysystemtan.R;
import com.calretro.busquerysystemtan.Translation;

public class AdaptorNearbyInstruction  extends BaseAdapter {
	private class ViewHolder {
		TextView mMsg;
		TextView mMsg2;
    }
	Activity activity ;
	public String msg, msg2, mLanguage;
	
	public AdaptorNearbyInstruction(Activity activity, String msg, String msg2, String lang) {
        this.activity = activity;
        this.msg=msg;
        this.msg2=msg2;
        this.mLanguage=lang;
    }
	@Override
	public int getCount() {
		return 1;
	}
	@Override
	public Object getItem(int position) {
		return msg;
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
			// The comparison uses equals, so it is case-sensitive: "en" falls through to the
			// default layout, and a null language throws NullPointerException.
			if(mLanguage.equals("En"))
				view  =inflater.inflate(R.layout.adaptor_nearby_instructionen, null);
			else
				view  =inflater.inflate(R.layout.adaptor_nearby_instruction, null);
			holder=new ViewHolder();
			holder.mMsg=(TextView) view.findViewById(R.id.tvAdaptorNearbyInstructionMsg);
			holder.mMsg2=(TextView)view.findViewById(R.id.tvAdaptorNearbyInstructionMsg2);
			
			view.setTag(holder);
			
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
			
		}
		holder.mMsg.setText(msg);
		holder.mMsg2.setText(msg2);
		
		// GONE, unlike INVISIBLE, frees the space of an empty message. Both branches set
		// visibility because a recycled row may carry the other state. msg and msg2 must be
		// non-null.
		if(msg.isEmpty())
		{
			holder.mMsg.setVisibility(View.GONE);
		}else
		{
			holder.mMsg.setVisibility(View.VISIBLE);
		}
		if(msg2.isEmpty())
		{
			holder.mMsg2.setVisibility(View.GONE);
		}else
		{
			holder.mMsg2.setVisibility(View.VISIBLE);
		}
		TextView tmp ;
		tmp =(TextView)view.findViewById(R.id.tvAdaptorNearbyInstructionHint);
		// This runs on every bind, recycled rows included, and always translates whatever hint the
		// view holds at that moment.
		tmp.setHint(Translation.translation(tmp.getHint().toString()));
		tmp =(TextView)view.findViewById(R.id.tvAdaptorNearbyInstructionHint2);
		tmp.setHint(Translation.translation(tmp.getHint().toString()));
		
		return view;
	}
}
