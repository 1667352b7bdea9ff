/*
 * Runs on the service handler after a customer-service upload succeeds. It broadcasts err
 * "cs_up_fin", toasts using ReceiveMessage.userInfo's name, then resets the upload state.
 */
package cn.valvara.gartador.service;

import android.content.Intent;
import android.widget.Toast;

final class CsUploadSuccessNotifier implements Runnable {
	final CsUploadThread owner;
	CsUploadSuccessNotifier(CsUploadThread csUploadThread) { owner = csUploadThread; }
	public final void run() {
		Intent mInt = new Intent();
		mInt.setAction("com.android.flypigeon.hasMsgUpdated");
		mInt.putExtra("err", "cs_up_fin");
		owner.service.service.sendBroadcast(mInt);
		Toast.makeText(owner.service.service.getApplicationContext(), "上传"+ReceiveMessage.userInfo.getName()+"成功,请重新获取列表刷新", Toast.LENGTH_SHORT).show();
		// This must follow the toast, because resetUploadState sets ReceiveMessage.userInfo to
		// null and the toast reads it.
		owner.resetUploadState();
	}
}
