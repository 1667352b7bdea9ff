/*
 * Runs on the service handler when the post step's refusal carries a keyword after "|". It toasts
 * a failure quoting that keyword and broadcasts hasMsgUpdated with err "wyupfaile", as the other
 * failure notifiers do.
 */
package cn.valvara.gartador.service;

import android.content.Intent;
import android.widget.Toast;

final class UploadKeywordFailNotifier implements Runnable {
	private final String keyword;
	UploadKeywordFailNotifier(ImageUploadThread imageUploadThread,String ta) { owner = imageUploadThread; keyword = ta; }
	final ImageUploadThread owner;
	public final void run() {
		Toast.makeText(owner.service.service.getApplicationContext(), "上传失败,微言上传带有关键字\""+keyword+"\"", Toast.LENGTH_SHORT).show();
		Intent mInt = new Intent();
		mInt.setAction("com.android.flypigeon.hasMsgUpdated");
		mInt.putExtra("err", "wyupfaile");
		owner.service.service.sendBroadcast(mInt);
	}
}
