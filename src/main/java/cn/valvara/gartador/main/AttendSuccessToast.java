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
		// 0 is Toast.LENGTH_SHORT.
		Toast.makeText(activity.getApplicationContext(), "考勤成功", 0).show();
	}

}
