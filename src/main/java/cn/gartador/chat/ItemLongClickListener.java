/*
 * Handles long presses on chat list items by toggling an action popup. It first records the
 * pressed message's id and content on the activity. It then either dismisses an open popup, or
 * inflates the dialog layout into a full-screen, focusable PopupWindow with copy, delete and
 * cancel buttons and a background tap handler. Those listeners share the activity's popupWindow
 * and active fields with this class.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.ChatMessage;

final class ItemLongClickListener implements
		android.widget.AdapterView.OnItemLongClickListener {
	final publicActivity activity;

	ItemLongClickListener(publicActivity publicactivity) {
		activity = publicactivity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		ChatMessage message = (ChatMessage) activity.items.get(position);
		message.getType();
		// The id is what DeleteClickListener deletes from the database, and the content is what
		// CopyClickListener copies; both are set before any popup is shown.
		activity.position = message.getId();
		activity.lastPath = message.getContent();

		// If a popup is showing, a long press only dismisses it. If none exists or it is no
		// longer showing, a new one opens.
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
				activity.active = true;
				activity.popupWindow = null;
			}
		} else {
			int screenWidth = activity.getWindowManager().getDefaultDisplay()
					.getWidth();
			int screenHeight = activity.getWindowManager().getDefaultDisplay()
					.getHeight();

			// Taps on the relat layout go to DismissClickListener.
			View pop = activity.getLayoutInflater().inflate(R.layout.dialog,
					null, false);
			activity.popupWindow = new PopupWindow(pop, screenWidth,
					screenHeight, true);

			copyButton = (Button) pop.findViewById(R.id.pop_copy_b1);
			deleteButton = (Button) pop.findViewById(R.id.pop_copy_b2);
			deleteButton.setText("删  除");

			cancelButton = (Button) pop.findViewById(R.id.pop_copy_b3);
			RelativeLayout relat = (RelativeLayout) pop
					.findViewById(R.id.relat);

			copyButton.setOnClickListener(new CopyClickListener(this));
			// The list position captured here is the index DeleteClickListener removes from items.
			deleteButton.setOnClickListener(new DeleteClickListener(this,
					position));
			cancelButton.setOnClickListener(new CancelClickListener(this));

			Log.d("TAG", "-------2------" + activity.itemAdapter);
			relat.setOnClickListener(new DismissClickListener(this));

			// active stays false while the popup is open; every listener that closes it sets it
			// back to true.
			activity.active = false;
			activity.popupWindow.showAtLocation(
					(View) activity.findViewById(R.id.rlay), Gravity.CENTER, 0, 0);
		}
		// Returns true, reporting the long press as consumed.
		return true;
	}

	/**
	 * The buttons of the most recently built popup, reassigned each time one opens.
	 */
	private Button copyButton;
	private Button cancelButton;
	private Button deleteButton;
}
