package cn.gartador.more;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.valvara.gartador.R;

import java.util.ArrayList;

/**
 * Builds the copy, favourite and cancel popup once, and shows it again on later long presses.
 */
final class MessageLongClickListener implements View.OnLongClickListener {
	MessageLongClickListener(HodgeItemAdapter adapter,
			int position) {
		this.owner = adapter;
		this.position = position;
	}

	private Button copyButton;
	private Button favoriteButton;
	private Button dismissButton;
	final HodgeItemAdapter owner;
	private final int position;

	@Override
	public final boolean onLongClick(View view) {
		// The menu list is rebuilt with three entries on every long press.
		this.owner.activity.dropItems = new ArrayList();
		this.owner.activity.dropItems.add("复制信息");
		this.owner.activity.dropItems.add("收藏信息");
		this.owner.activity.dropItems.add("取消");
		// A showing window is dismissed and dropped. One that exists but is hidden is kept and
		// shown again below.
		if (this.owner.activity.dropWindow != null) {
			if (this.owner.activity.dropWindow.isShowing()) {
				this.owner.activity.dropWindow.dismiss();
				this.owner.activity.dropWindow = null;
			}
			if (this.owner.activity.listAdapter != null) {
				hodgeActivity.clearListAdapter(this.owner.activity);
				hodgeActivity.clearDropList(this.owner.activity);
				Log.d("TAG",
						"-----1------"
								+ this.owner.activity.listAdapter);
			}
		} else {
			// The popup is sized to the whole display and takes focus.
			int width = this.owner.activity.getWindowManager()
					.getDefaultDisplay().getWidth();
			int height = this.owner.activity.getWindowManager()
					.getDefaultDisplay().getHeight();
			View popupView = this.owner.activity.getLayoutInflater().inflate(
					R.layout.dialog, null, false);
			this.owner.activity.dropWindow = new PopupWindow(popupView,
					width, height, true);
			copyButton = ((Button) popupView
					.findViewById(R.id.pop_copy_b1));
			favoriteButton = ((Button) popupView
					.findViewById(R.id.pop_copy_b2));
			dismissButton = ((Button) popupView
					.findViewById(R.id.pop_copy_b3));
			RelativeLayout layout = (RelativeLayout) popupView
					.findViewById(R.id.relat);
			// Buttons are wired only when the window is first built, so they keep this position.
			this.copyButton.setOnClickListener(new PopupCopyClickListener(this,
					this.position));
			this.favoriteButton
					.setOnClickListener(new PopupFavoriteClickListener(this,
							this.position));
			this.dismissButton
					.setOnClickListener(new PopupDismissClickListener4(this));
			Log.d("TAG",
					"-------2------"
							+ this.owner.activity.listAdapter);
			// Tapping the background outside the buttons closes the popup.
			layout
					.setOnClickListener(new PopupLayoutClickListener(this));
		}
		if (this.owner.activity.dropWindow != null) {
			this.owner.activity.dropWindow.showAtLocation(
					(View) this.owner.activity.findViewById(R.id.hod_lay),
					Gravity.CENTER, 0, 0);
		}
		// False means the long press is not reported as consumed.
		return false;
	}
}
