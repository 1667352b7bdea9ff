/*
 * Toggles one member in the owner's teamItems selection when a row of the member list is tapped,
 * and swaps that row's check image to match.
 */
package cn.valvara.gartador.friend;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.valvara.gartador.R;

/**
 * 设置成员项监听点击类
 */
final class MemberItemClickListener implements AdapterView.OnItemClickListener{
    final fileManeger owner;

    MemberItemClickListener(fileManeger owner){
    	this.owner=owner;
    }
	  @Override
	  public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		  //判断，当前是部门名时，不允许点
		  String item=owner.displayList.get(position);
		  // Rows containing the {部门} marker are ignored; every other row must hold at least 11
		  // characters.
		  if(item.indexOf("{部门}")==-1){
			  // The first 11 characters are the selection key, so "12345678901 abc" gives
			  // "12345678901". Tapping the row again removes that key.
			  String phone=item.substring(0, 11);
			  Log.i("TAG", "PHONE"+phone);
			  if(owner.teamItems.contains(phone)){
				  owner.teamItems.remove(phone);
				  ((ImageView)view.findViewById(R.id.fmem_item_cb)).setBackgroundResource(R.drawable.nocheck);
			  }else{
				  owner.teamItems.add(phone);
				  ((ImageView)view.findViewById(R.id.fmem_item_cb)).setBackgroundResource(R.drawable.checked);
			  }
		  }
	  }
}
