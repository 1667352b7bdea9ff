/*
 * Opens the copy, favourite and cancel popup on a long press of the content. The first press
 * builds a full-screen PopupWindow from R.layout.dialog and wires its three buttons and its
 * backdrop to the menu listeners. Those listeners close the popup and set it to null, so a later
 * press builds it again.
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

final class MenuLongClickListener implements View.OnLongClickListener {

	final healthcontentActivity activity;
	
	MenuLongClickListener(healthcontentActivity activity){
		this.activity = activity;
	}

	public final boolean onLongClick(View view){
		// The three labels are rebuilt into a new list on every long press.
		activity.items = new ArrayList<String>();
		activity.items.add("复制信息");
		activity.items.add("收藏信息");
		activity.items.add("取消");
		// A popup that is showing is closed and nulled, so it is not shown again below. One that
		// exists but is hidden is reused and shown.
		if (activity.popup != null) {
			if (activity.popup.isShowing()) {
				activity.popup.dismiss();
				activity.popup = null;
			}
			if (activity.adapter != null) {
				healthcontentActivity.clearAdapter(activity);
				healthcontentActivity.clearList(activity);
				Log.d("TAG", "-----1------" + activity.adapter);
			}
		} else {
			int w = activity.getWindowManager().getDefaultDisplay().getWidth();
			int h = activity.getWindowManager().getDefaultDisplay().getHeight();
			View menuView = activity
                .getLayoutInflater().inflate(R.layout.dialog, null, false);
			activity.popup = new PopupWindow(menuView, w, h, true); 

			copyButton = (Button)menuView.findViewById(R.id.pop_copy_b1);
			favoriteButton = (Button)menuView.findViewById(R.id.pop_copy_b2);
			cancelButton = (Button)menuView.findViewById(R.id.pop_copy_b3);
			RelativeLayout relat = (RelativeLayout)menuView.findViewById(R.id.relat);
			copyButton.setOnClickListener(new CopyMenuListener(this));
			favoriteButton.setOnClickListener(new FavoriteMenuListener(this));
			cancelButton.setOnClickListener(new CancelMenuListener(this));

			Log.d("TAG", "-------2------" + activity.adapter);

			relat.setOnClickListener(new LayoutClickListener(this));

		}
		if (activity.popup != null) {
			activity.popup.showAtLocation((View) activity.findViewById(R.id.heal_lay),
                               Gravity.CENTER, 0, 0);
		}
		// Returning false leaves the long click unconsumed.
		return false;
    }
	private Button copyButton;
	private Button favoriteButton;
	private Button cancelButton;
}
