/*
 * Handles a long press by showing a full-screen popup with copy, favorite and cancel buttons,
 * stored in the activity's listPopup field. The four button listeners read that field through this
 * object's activity reference, then dismiss it and set it to null. When no popup exists, a new one
 * is inflated and wired. When one exists, it is dismissed only if showing, and the main list and
 * adapter are cleared when an adapter is set.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.valvara.gartador.R;

import java.util.ArrayList;

final class LongPressListener implements View.OnLongClickListener
{
	final questGlActivity activity;

	LongPressListener(questGlActivity activity)
	{
		this.activity = activity;
	}

	private Button cancelButton;
	private Button favoriteButton;
	private Button copyButton;

	public final boolean onLongClick(View v)
	{
		// A new three-entry label list (copy, favorite, cancel) replaces cachedList on every long
		// press.
		activity.cachedList = new ArrayList<String>();
		activity.cachedList.add("复制信息");
		activity.cachedList.add("收藏信息");
		activity.cachedList.add("取消");

		if (activity.listPopup != null)
		{
			if (activity.listPopup.isShowing())
			{
				activity.listPopup.dismiss();
				activity.listPopup = null;
			}
			if (activity.mainAdapter != null)
			{
				questGlActivity.clearMainList(activity);
				questGlActivity.clearMainAdapter(activity);
				Log.d("TAG", "-----1------" + activity.mainAdapter);
			}
		}
		else
		{
			// The popup is sized to the full default display and created focusable, which is the
			// final constructor argument true.
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();
			int height = activity.getWindowManager().getDefaultDisplay().getHeight();
			final View layout = activity.getLayoutInflater().inflate(R.layout.dialog, null, false);
			activity.listPopup = new PopupWindow(layout, width, height, true);

			copyButton = (Button) layout.findViewById(R.id.pop_copy_b1);
			favoriteButton = (Button) layout.findViewById(R.id.pop_copy_b2);
			cancelButton = (Button) layout.findViewById(R.id.pop_copy_b3);

			RelativeLayout relat = (RelativeLayout) layout.findViewById(R.id.relat);
			copyButton.setOnClickListener(new CopyClickListener2(this));
			favoriteButton.setOnClickListener(new FavoriteClickListener2(this));
			cancelButton.setOnClickListener(new CancelClickListener2(this));
			Log.d("TAG", "-------2------" + activity.mainAdapter);
			// A tap on the background layout relat closes the popup through
			// ClosePopupClickListener.
			relat.setOnClickListener(new ClosePopupClickListener(this));

		}
		activity.listPopup.showAtLocation((View) activity.findViewById(R.id.que_gl_lay), Gravity.CENTER, 0, 0);
		// Returning false tells the view that the long press was not consumed.
		return false;
	}
}
