/*
 * Last step of the demo chain: puts the form back to its starting state and hides demoView. It
 * resets the selection, sets the main-group, all-selected and checked images, notifies the adapter
 * if one is set, and clears the search text.
 */
package cn.valvara.gartador.member;

import android.view.View;

import cn.valvara.gartador.R;

final class ResetFormRunnable implements Runnable {
	ResetFormRunnable(ThanksDemoRunnable thanksDemoRunnable) {
		previous = thanksDemoRunnable;
	}

	@Override
	public final void run() {
		try {
			previous.previous.previous.parent.step6.step5.step4.step3.step2.step1.activity
					.resetSelection();
			previous.previous.previous.parent.step6.step5.step4.step3.step2.step1.activity.allButton
					.setBackgroundResource(R.drawable.mgroup_all1);
			previous.previous.previous.parent.step6.step5.step4.step3.step2.step1.activity.isMainGroup = true;
			previous.previous.previous.parent.step6.step5.step4.step3.step2.step1.activity.checkBox
					.setBackgroundResource(R.drawable.checked);
			previous.previous.previous.parent.step6.step5.step4.step3.step2.step1.activity.isAllSelected = true;
			// The adapter may not exist yet, since BuildMemberListRunnable assigns it once the
			// list loads.
			if (previous.previous.previous.parent.step6.step5.step4.step3.step2.step1.activity.adapter != null)
				previous.previous.previous.parent.step6.step5.step4.step3.step2.step1.activity.adapter
						.notifyDataSetChanged();
			previous.previous.previous.parent.step6.step5.step4.step3.step2.step1.activity.searchEdit
					.setText("");
		} catch (Exception e) {
			// Any exception ends the step early, and demoView stays visible.
			return;
		}
		previous.previous.previous.parent.step6.step5.step4.step3.step2.step1.activity.demoView
				.setVisibility(View.GONE);
	}

	final ThanksDemoRunnable previous;
}
