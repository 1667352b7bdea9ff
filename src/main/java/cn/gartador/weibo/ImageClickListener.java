/*
 * Opens wyimgActivity for the clicked entry's picture, with its id, its time, its image URL as
 * "down" and its local path as "have". Unlike OpenImageClickListener, "have" here comes straight
 * from the entry rather than from a NetImageStore lookup.
 */
package cn.gartador.weibo;

import android.content.Intent;
import android.view.View;

import cn.valvara.gartador.model.BlogEntry;

final class ImageClickListener implements View.OnClickListener {
    final InfoListAdapter adapter;
    ImageClickListener(InfoListAdapter adapter,final int position){
    	this.adapter=adapter;
    	 this.position = position;
    }
    private final int position;
	@Override
	public final void onClick(View v) {
		BlogEntry blog= adapter.activity.items.get(position);
		Intent intent = new Intent(adapter.activity,wyimgActivity.class);
	       intent.putExtra("opid",blog.getId());
	       intent.putExtra("time", blog.getTime());
	       intent.putExtra("down", blog.getImageUrl());
	       intent.putExtra("have", blog.getLocalPath());
		adapter.activity.startActivity(intent);
	}
}
