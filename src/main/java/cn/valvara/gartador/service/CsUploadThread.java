/*
 * Uploads the file of ReceiveMessage.userInfo through FileUploader on a worker thread, then
 * reports the outcome by posting one notifier to the service handler. A result starting with
 * "timeout" or "ERROR" resets the stored upload state at once. On success the reset is left to
 * CsUploadSuccessNotifier, which still needs userInfo.
 */
package cn.valvara.gartador.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.net.FileUploader;
import cn.valvara.gartador.util.AppConfig;

/* 客服支持上传 */
final class CsUploadThread extends Thread { 
	final MessageHandler service;
	CsUploadThread(MessageHandler messageHandler) {service = messageHandler;}
	/**
	 * Writes the public team and path "无" into prefs file "csup_"+user id, then clears
	 * ReceiveMessage.userInfo. Callers must not read userInfo after this.
	 */
	final void resetUploadState(){
		SharedPreferences spa = service.service.getApplicationContext().getSharedPreferences("csup_"+AppConfig.getUserId(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spa.edit();
		editor.putString("team", AppConfig.getPublicTeam(service.service.getApplicationContext()));
		editor.putString("path","无");
		editor.commit();
		ReceiveMessage.userInfo = null;
	}
	public void run(){
		String url = FileUploader.uploadCustomerService(ReceiveMessage.userInfo, ReceiveMessage.userInfo.getPath(),"gx",service.service.getApplicationContext());
		Log.d("CS_Send", "返回url:"+url);
		if(url.startsWith("timeout") || url.startsWith("ERROR")){
			if(url.startsWith("timeout")){
				resetUploadState();
				service.service.handler.post(new CsUploadTimeoutNotifier(this));
			}else{
				resetUploadState();
				service.service.handler.post(new CsUploadErrorNotifier(this));
			}
			return;
		}
		try{
				service.service.handler.post(new CsUploadSuccessNotifier(this));
		}catch(Exception r){
			resetUploadState();
			Log.e("CS_Send", "err", r);
			service.service.handler.post(new CsUploadExceptionNotifier(this));
		}
	}
}
