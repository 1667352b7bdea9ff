/*
 * Click handler for a blog's picture that opens wyimgActivity with the blog id, time, image URL
 * and a "have" extra. The have value is the local path stored in NetImageStore for that URL. It is
 * the "未下载" marker instead when no record exists or the lookup fails, and a missing record is
 * inserted as not downloaded.
 */
package cn.gartador.weibo;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.model.BlogEntry;

final class ViewImageClickListener implements View.OnClickListener {

	final BlogListAdapter owner;
	private final int position;

	ViewImageClickListener(BlogListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
    public final void onClick(View v) {
    	BlogEntry blogEntry = (BlogEntry)owner.activity.displayItems.get(this.position);
    	Intent intent = new Intent(owner.activity, wyimgActivity.class);
    	intent.putExtra("opid", blogEntry.getId());
    	intent.putExtra("time", blogEntry.getTime());
    	intent.putExtra("down",blogEntry.getImageUrl());
    	// 先从数据库中查看是否已经下载好了图片了
    	NetImageStore have = new NetImageStore(owner.activity.getApplicationContext());
    	// The store is opened before the try and closed after it, so it is closed on both the
    	// success and the failure path.
    	have.open();
    	Cursor have_cursor ;
    	String haveUrl ;
    	try
    	{
      	    have_cursor = have.queryHave(blogEntry.getImageUrl());
    	    if (have_cursor.getCount()>0)
       	    {
        	   have_cursor.moveToNext();
        	   // The first column of the first matching row is taken as the stored value.
        	   haveUrl = have_cursor.getString(0) ;
       	    }
            else  // 如果不存在就加一条
            {
         	    // Adding the record now means later clicks on the same image find a row rather
         	    // than inserting again.
         	    have.insertNotDownloaded(blogEntry.getImageUrl());
         	    haveUrl = "未下载";
            }
            have_cursor.close();
    	}catch (Exception e)
    	{
    		// A failed query or insert falls back to the marker.
    		haveUrl = "未下载";

    	}
    	have.close();
    	intent.putExtra("have", haveUrl);
    	ReceiveMessage.lastSelection = -1;
    	owner.activity.startActivity(intent);
	}
}
