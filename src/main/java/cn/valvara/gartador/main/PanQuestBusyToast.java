/*
 * Shows a short toast saying the question bank is still setting questions and to keep following;
 * the progress dialog is left untouched here.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class PanQuestBusyToast implements Runnable {
	@Override
	public final void run() {
		Toast.makeText(this.activity.getApplicationContext(), "题库正在出题中,请继续关注", Toast.LENGTH_SHORT).show();
	}

	PanQuestBusyToast(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	final questPanActivity activity;
}
