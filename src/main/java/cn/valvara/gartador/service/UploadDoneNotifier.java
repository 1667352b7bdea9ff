/*
 * Runs on the service handler after the post step replies "OK...". It toasts that the upload is
 * finished and broadcasts hasMsgUpdated with err "wyup".
 */
package cn.valvara.gartador.service;

import android.content.Intent;
import android.widget.Toast;

final class UploadDoneNotifier implements Runnable {
	final ImageUploadThread owner;
	UploadDoneNotifier(ImageUploadThread imageUploadThread) { owner = imageUploadThread; }
	public final void run() {
		Toast.makeText(owner.service.service.getApplicationContext(), "上传完毕", Toast.LENGTH_SHORT).show();
		Intent mInt = new Intent();
		mInt.setAction("com.android.flypigeon.hasMsgUpdated");
		mInt.putExtra("err", "wyup");
		owner.service.service.sendBroadcast(mInt);
	}
}
