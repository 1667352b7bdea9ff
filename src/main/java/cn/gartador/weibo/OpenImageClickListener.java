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
		// Same extras as ImageClickListener, except that "have" comes from an image store lookup
		// by URL.
		Intent intent = new Intent(activity,wyimgActivity.class);
	       intent.putExtra("opid",activity.currentBlog.getId());
	       intent.putExtra("time", activity.currentBlog.getTime());
	       intent.putExtra("down", activity.currentBlog.getImageUrl());
	       NetImageStore imageStore = new NetImageStore(activity.getApplicationContext());
	    	imageStore.open();
	       String temp;
	       Cursor c1=null;
	    	try{
	    		c1=imageStore.queryHave(activity.currentBlog.getImageUrl());
		        c1.moveToNext();
		        temp=c1.getString(0);
	    	}
	    	catch(Exception ex){
	    		temp="未下载";
	    	}
	    	finally{
	    		if(c1!=null) c1.close();
	    	}
	    	imageStore.close();
	       intent.putExtra("have", temp);
		activity.startActivity(intent);
	}
}
