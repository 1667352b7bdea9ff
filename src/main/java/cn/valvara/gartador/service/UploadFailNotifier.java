package cn.valvara.gartador.service;

import android.content.Intent;
import android.widget.Toast;

/**
 * Posted when the image upload returns "ERROR". In that case the post step is never reached. Also
 * posted when the post step's refusal has no keyword after "|".
 */
final class UploadFailNotifier implements Runnable {
	
	final ImageUploadThread owner;
	UploadFailNotifier(ImageUploadThread imageUploadThread) { owner = imageUploadThread; }
	public final void run() {
		Toast.makeText(owner.service.service.getApplicationContext(), "上传失败,请重新尝试", Toast.LENGTH_SHORT).show();
		Intent mInt = new Intent();
		mInt.setAction("com.android.flypigeon.hasMsgUpdated");
		mInt.putExtra("err", "wyupfaile");
		owner.service.service.sendBroadcast(mInt);
	}
}
