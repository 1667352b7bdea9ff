/*
 * Handles a tap in the avatar picker: it stores the tapped position as avatarId, shows the
 * matching built-in icon in headImage and dismisses the picker dialog.
 */
package cn.valvara.gartador.main;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class PictureItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final SelfActivity activity;
    private final AlertDialog dialog;

	PictureItemClickListener(SelfActivity activity, AlertDialog dialog) {
		super();
        this.activity = activity;
        this.dialog = dialog;
	}

	public final void onItemClick(AdapterView adapterView, View view,
			int position, long id) {
		// An empty picName goes with this avatarId into the next save.
		activity.picName = "";
		activity.avatarId = "" + position;
		int avatarResId = activity.avatarIcons[position];
		activity.headImage.setImageResource(avatarResId);
		dialog.dismiss();
	}
}
