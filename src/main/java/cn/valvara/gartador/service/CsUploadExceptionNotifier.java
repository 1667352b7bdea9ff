/*
 * Runs on the service handler when posting the success notifier throws in CsUploadThread, after
 * the owner has reset its state. It broadcasts hasMsgUpdated with err "cs_up_timeout" and toasts a
 * failure.
 */
package cn.valvara.gartador.service;

import android.content.Intent;
import android.widget.Toast;

final class CsUploadExceptionNotifier implements Runnable {
	final CsUploadThread owner;
	CsUploadExceptionNotifier(CsUploadThread csUploadThread) { owner = csUploadThread; }
	public final void run() { 
		Intent mInt = new Intent();
		mInt.setAction("com.android.flypigeon.hasMsgUpdated");
		mInt.putExtra("err", "cs_up_timeout");
		owner.service.service.sendBroadcast(mInt);
		Toast.makeText(owner.service.service.getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
	}
}
