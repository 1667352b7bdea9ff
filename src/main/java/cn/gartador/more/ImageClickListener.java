/*
 * Opens weiboimgActivity for the tapped row's image, passing the item's op id, time, download URL
 * and local image path as the extras opid, time, down and have.
 */
package cn.gartador.more;

import android.content.Intent;
import android.view.View;

import cn.valvara.gartador.model.WeiboItem;

final class ImageClickListener implements View.OnClickListener {
	
	
	ImageClickListener(WeiboListAdapter weiboListAdapter, int position) {
		
		this.adapter = weiboListAdapter;
		this.position = position;
	}
	
	final WeiboListAdapter adapter;
	private final int position;
	
	@Override
	public final void onClick(View view) {
		
		  WeiboItem weiboItem = (WeiboItem)adapter.activity.dataList.get(position);
			     
			     // The explicit intent is built from the application context, while startActivity
			     // is still called on the activity itself.
			     Intent intent = new Intent(adapter.activity.getApplicationContext(),weiboimgActivity.class);    //创建Intent对象
			     
			     intent.putExtra("opid", weiboItem.getOpId());
			 	 intent.putExtra("time", weiboItem.getTime());
			 	 intent.putExtra("down", weiboItem.getDownloadUrl());
			 	 intent.putExtra("have", weiboItem.getImagePath());
			    
			     adapter.activity.startActivity(intent);
	}
}
