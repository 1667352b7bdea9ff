/*
 * Favorite button handler for one row. It opens a CollectDbHelper and stores the row's content,
 * with line-break tags turned into CRLF and then passed through formatCopyText, along with the
 * arguments "1" and "". It then closes the helper and posts a toast.
 */
package cn.gartador.more;

import android.view.View;

import cn.valvara.gartador.db.CollectDbHelper;
import cn.valvara.gartador.model.WeiboItem;

final class FavoriteClickListener2 implements View.OnClickListener
{
	
	FavoriteClickListener2(WeiboListAdapter weiboListAdapter, int position) {
		
		this.adapter = weiboListAdapter;
		this.position = position;
	}
	
	final WeiboListAdapter adapter;
	private final int position;
	
	@Override
	public final void onClick(View view) {
		
	
			 	
			// A new helper replaces the activity's collectDbHelper on each click.
			adapter.activity.collectDbHelper = new CollectDbHelper(adapter.activity);
			adapter.activity.collectDbHelper.insertCollect(WBActivity.formatCopyText(((WeiboItem) adapter.activity.dataList.get(position)).getContent().replaceAll("<BR>", "\r\n").replaceAll("<br>", "\r\n")), "1","");
			
			/**
        	 * 
        	 * 关闭数据库
        	 */
			adapter.activity.collectDbHelper.close();

     	    adapter.activity.handler.post(new FavoriteToast(this));
		   }
		
	
}
