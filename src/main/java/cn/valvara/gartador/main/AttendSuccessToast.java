/*
 * Shows the short "考勤成功" (attendance succeeded) toast when run, using the activity's application
 * context.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class AttendSuccessToast implements Runnable {

	final attActivity activity;
	AttendSuccessToast(attActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		Toast.makeText(activity.getApplicationContext(), "考勤成功", Toast.LENGTH_SHORT).show();
	}

}
