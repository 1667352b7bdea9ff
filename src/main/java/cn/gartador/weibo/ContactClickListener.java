/*
 * Handles a click on a row's read area in the info list by opening CLActivity with the entry's
 * phone, name and bm, where bm comes from StringSlices.substringBefore applied to the department
 * with "/". It opens only when the custom flag isn't "0", the entry has a phone, and either the
 * user's department equals bm or the user's level is "2". Otherwise the click only logs.
 */
package cn.gartador.weibo;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.valvara.gartador.main.CLActivity;
import cn.valvara.gartador.model.BlogEntry;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.StringSlices;

final class ContactClickListener implements View.OnClickListener {
    final InfoListAdapter adapter;
    ContactClickListener(InfoListAdapter adapter,final int position){
    	this.adapter=adapter;
    	 this.position = position;
    }
    /**
     * Captured when the row is bound; the entry is looked up again in activity.items at click
     * time.
     */
    private final int position;
	@Override
	public final void onClick(View v) {
		BlogEntry blog = adapter.activity.items.get(position);
		String bm=StringSlices.substringBefore(blog.getDept(), "/");
		Log.d("cl", "名字:" + blog.getName());
		// The phone log is wrapped so that an exception from getPhone does not end the click.
		try {
			Log.d("cl", "电话:" + blog.getPhone());
		} catch (Exception ex) {
			Log.e("error", "err", ex);
			Log.d("cl", "出错");
		}

		Log.d("cl", "部门:" + bm);
		
		if(!AppConfig.getCustomFlag(adapter.activity.getApplicationContext()).equals("0")&&(AppConfig.getDepartment(adapter.activity.getApplicationContext()).equals(bm)||AppConfig.getLevel(adapter.activity.getApplicationContext()).equals("2"))){
			if(blog.getPhone()!=null){
				Intent intent = new Intent(adapter.activity.getApplicationContext(), CLActivity.class);
		        intent.putExtra("phone", blog.getPhone());
		        intent.putExtra("name", blog.getName());
		        intent.putExtra("bm", bm);
		        adapter.activity.startActivity(intent);
			}
			
		}
	}
}
