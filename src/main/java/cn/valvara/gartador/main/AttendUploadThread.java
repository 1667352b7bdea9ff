/*
 * Submits one attendance record off the UI thread: it builds the submit URL from position, wifi
 * flag and extra, then sends it through attActivity.submitAttendance.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class AttendUploadThread extends Thread {

	private final int position;
	private final String wifi;
	final AttendItemClickListener listener;
	private final String extra;
	AttendUploadThread(AttendItemClickListener aicl, final int position, final String wifi, final String extra)
	{
		this.listener = aicl;
		this.position = position;
		this.wifi = wifi;
		this.extra = extra;
	}

	@Override
	public final void run()
	{
		String result = this.listener.activity.buildSubmitUrl(position, wifi, this.extra);
		Log.d("CST", "str:"+result);
		try {
			attActivity.submitAttendance(this.listener.activity, result);
		} catch (Exception e) {
			// Any failure is logged, and a failure runnable is posted to the activity's handler.
			Log.e("error", "err", e);
			this.listener.activity.handler.post(new DismissAttFailedToast(this));
		}
	}
}
