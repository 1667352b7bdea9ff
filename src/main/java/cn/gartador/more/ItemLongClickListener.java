/*
 * Long-press handler on a row's text that drives the copy popup stored on the activity. When
 * copyPopup is null, it builds a popup from R.layout.dialog, sized to the full display and
 * focusable, with copy, favorite and cancel buttons bound to this row's position. When a popup
 * already exists, it tears down the showing one and the copy state instead. Afterwards
 * copyPopup.showAtLocation centers it over hod_lay.
 */
package cn.gartador.more;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.valvara.gartador.R;

import java.util.ArrayList;

final class ItemLongClickListener implements View.OnLongClickListener {
	
	
	ItemLongClickListener(WeiboListAdapter weiboListAdapter, int position) {
		
		this.adapter = weiboListAdapter;
		this.position = position;
	}
	
	
	
	
	final WeiboListAdapter adapter;
	private Button cancelButton;
	private Button copyButton;
	private Button favoriteButton;
	private final int position;
	
	
	@Override
	public final boolean onLongClick(View view) {
		
		 // menuItems is rebuilt with three labels on every long press.
		 adapter.activity.menuItems = new ArrayList();
	     adapter.activity.menuItems.add("复制信息");
	     adapter.activity.menuItems.add("收藏信息");
	     adapter.activity.menuItems.add("取消");
		// An existing popup that is not showing is kept as is and shown again below; only a
		// showing one is dismissed and dropped.
		if (adapter.activity.copyPopup != null) {
		
			if (adapter.activity.copyPopup.isShowing()) {
				
				 adapter.activity.copyPopup.dismiss();
				 adapter.activity.copyPopup = null;
			}
			
			     
	            	 // Copy state is cleared only when copyText is set.
	            	 if (adapter.activity.copyText != null ) {
	                 	
	            		 WBActivity.dismissPopupMenu(adapter.activity);                
	            		 WBActivity.clearCopyState(adapter.activity);
	            		 Log.d("TAG", "-----1------"+adapter.activity.copyText);
	                 }
	             
		} else {

			
			
    		// The display width and height make the popup cover the whole screen.
    		int len1 = adapter.activity.getWindowManager().getDefaultDisplay().getWidth();
    		int len2 = adapter.activity.getWindowManager().getDefaultDisplay().getHeight();
			   
    		 View popupView = adapter.activity.getLayoutInflater().inflate(R.layout.dialog, null, false);
			 adapter.activity.copyPopup = new PopupWindow(popupView,len1,len2, true);
			 copyButton = (Button) popupView.findViewById(R.id.pop_copy_b1);
	         favoriteButton = (Button) popupView.findViewById(R.id.pop_copy_b2);
	         cancelButton = (Button) popupView.findViewById(R.id.pop_copy_b3);
	         
	         RelativeLayout layout =(RelativeLayout) popupView.findViewById(R.id.relat);
	         copyButton.setOnClickListener(new CopyMenuClickListener(this,position));

	         favoriteButton.setOnClickListener(new CollectClickListener(this,position));

	    		cancelButton.setOnClickListener(new DismissDialogListener(this));
	    		 Log.d("TAG", "-------2------"+adapter.activity.copyText);
	    		 layout.setOnClickListener(new DismissDialogRefreshListener(this));
		}
		
			
		adapter.activity.copyPopup.showAtLocation((View) adapter.activity.findViewById(R.id.hod_lay), Gravity.CENTER, 0, 0);
		 // Returning false leaves the long press unconsumed.
		 return false;
					
		
	}
}
