/*
 * Opens wyimgActivity for the activity's current blog with its id, its time and its image URL. It
 * also passes a "have" value, looked up in NetImageStore by that URL.
 */
package cn.gartador.weibo;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import cn.valvara.gartador.db.NetImageStore;

final class OpenImageClickListener implements View.OnClickListener {
    final wyshowActivity activity;
    OpenImageClickListener(wyshowActivity activity){
    	this.activity=activity;
    }
    
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity,wyimgActivity.class);
	       intent.putExtra("opid",activity.currentBlog.getId());
	       intent.putExtra("time", activity.currentBlog.getTime());
	       intent.putExtra("down", activity.currentBlog.getImageUrl());
	       NetImageStore imageStore = new NetImageStore(activity.getApplicationContext());
	    	imageStore.open();
	       String haveValue;
	       Cursor cursor=null;
	    	// An empty cursor or a failed query leaves the "未下载" marker as the "have" extra, and
	    	// the finally closes whatever cursor was opened.
	    	try{
	    		cursor=imageStore.queryHave(activity.currentBlog.getImageUrl());
		        cursor.moveToNext();
		        haveValue=cursor.getString(0);
	    	}
	    	catch(Exception ex){
	    		haveValue="未下载";
	    	}
	    	finally{
	    		if(cursor!=null) cursor.close();
	    	}
	    	imageStore.close();
	       intent.putExtra("have", haveValue);
		activity.startActivity(intent);
	}
}
