/*
 * Shows a short toast saying the question bank has no questions yet and to keep following; the
 * progress dialog is left untouched here.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class PanNoQuestToast implements Runnable {
	@Override
	public final void run() {
		Toast.makeText(this.activity.getApplicationContext(), "题库中无题目,请以后继续关注", Toast.LENGTH_SHORT).show();
	}

	PanNoQuestToast(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	final questPanActivity activity;
}
