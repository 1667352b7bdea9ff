/*
 * Runs on the service handler when the decoded post reply is exactly "timeout". It toasts a retry
 * prompt and broadcasts hasMsgUpdated with err "wyupfaile".
 */
package cn.valvara.gartador.service;

import android.content.Intent;
import android.widget.Toast;

final class UploadTimeoutNotifier implements Runnable {
	final ImageUploadThread owner;
	UploadTimeoutNotifier(ImageUploadThread imageUploadThread) { owner = imageUploadThread; }
	public final void run() {
		Toast.makeText(owner.service.service.getApplicationContext(), "上传超时,请重新尝试", Toast.LENGTH_SHORT).show();
		Intent mInt = new Intent();
		mInt.setAction("com.android.flypigeon.hasMsgUpdated");
		mInt.putExtra("err", "wyupfaile");
		owner.service.service.sendBroadcast(mInt);
	}
}
