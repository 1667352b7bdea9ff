/*
 * Posted by DeleteWfTask after the server confirms the delete; shows a success toast and then
 * finishes WFinfoActivity.
 */
package cn.gartador.more;

import android.widget.Toast;

final class SubmitSuccessRunnable implements Runnable {
	final DeleteWfTask task;
	
	SubmitSuccessRunnable(DeleteWfTask dateTimeFragment) {
		task = dateTimeFragment;
	}

	@Override
	public final void run() {
		Toast.makeText(task.listener.activity.getApplicationContext(),
				"提交成功", Toast.LENGTH_SHORT).show();
		
		task.listener.activity.finish();
	}

}
