/*
 * Handles LTActivity's back button by closing the innermost visible panel first and finishing the
 * activity only when nothing is left to close.
 */
package cn.gartador.chat;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final LTActivity owner;

	BackClickListener(LTActivity owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		// A non-null type finishes at once; otherwise roomLayout is hidden before mapLayout, and
		// leaving the map restores the hour-range fields.
		if (this.owner.type == null) {
			if (this.owner.roomLayout.isShown()) {
				this.owner.roomLayout.setVisibility(View.GONE);
			} else if (this.owner.mapLayout.isShown()) {
				this.owner.mapLayout.setVisibility(View.GONE);
				this.owner.headerButton.setText("前往室内");
				this.owner.startHourText.setVisibility(View.VISIBLE);
				this.owner.t4Text.setVisibility(View.VISIBLE);
				this.owner.endHourText.setVisibility(View.VISIBLE);
				this.owner.statusText.setVisibility(View.GONE);
				this.owner.xLayout.setVisibility(View.GONE);
			} else {
				this.owner.finish();
			}
		} else {
			this.owner.finish();
		}
	}
}
