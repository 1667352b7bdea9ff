/*
 * Handles a click on a row's comment area by asking the activity's salesController to load the
 * "查看个人" chart for the entry's phone, name and bm. bm comes from StringSlices.substringBefore
 * applied to the department with "/".
 */
package cn.gartador.weibo;

import android.util.Log;
import android.view.View;

import cn.valvara.gartador.model.BlogEntry;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.StringSlices;

final class ProfileClickListener2 implements View.OnClickListener {
    final InfoListAdapter adapter;
    ProfileClickListener2(InfoListAdapter adapter,final int position){
    	this.adapter=adapter;
    	 this.position = position;
    }
    private final int position;
	@Override
	public final void onClick(View v) {
		BlogEntry blog = adapter.activity.items.get(position);
		String bm=StringSlices.substringBefore(blog.getDept(), "/");
		Log.d("cl", "名字:" + blog.getName());
		try {
			Log.d("cl", "电话:" + blog.getPhone());
		} catch (Exception ex) {
			Log.e("error", "err", ex);
			Log.d("cl", "出错");
		}

		Log.d("cl", "部门:" + bm);
		
		// Runs only when the custom flag isn't "0", bm is non-empty, and phone and name each have
		// more than one character; a null in any of them skips the call.
		if(!AppConfig.getCustomFlag(adapter.activity.getApplicationContext()).equals("0")){
			if(bm!=null&&blog.getName()!=null&&blog.getPhone()!=null&&blog.getPhone().length()>1&&blog.getName().length()>1&&bm.length()>0){
				
				adapter.activity.salesController.loadChartData("查看个人",blog.getPhone(), blog.getName(), bm);
					
			}
			
		}
	}
}
