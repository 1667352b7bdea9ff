/*
 * Fetches the shared document list for activity.team on a worker thread and caches each reply
 * starting with "ok|" under key "back" in a per-user preferences file. On a timeout, any other
 * reply, a null result or an exception, it clears activity.initialized, re-parses the cached reply
 * if one exists and posts a matching toast task to uiHandler. A DismissProgressTask is posted
 * after the try/catch.
 */
package cn.valvara.gartador.friend;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.net.ServerApi;

final class CsFetchThread extends Thread {

	final CSActivity activity;

	CsFetchThread(CSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			String result = ServerApi.fetchSharedList(activity.team,"0",activity.getApplicationContext());
			Log.d("CS_Http", "企业文档列表原始返回:"+result);
			SharedPreferences settings =activity.getApplicationContext().getSharedPreferences("cs_"+AppConfig.getUserId(), Context.MODE_PRIVATE);   
			if(result!=null){
				// last successful response, shown when the request fails
				String last = settings.getString("back","无");
				// Only an "ok|" reply replaces the cache, and commit writes it synchronously
				// before the reply is parsed.
				if(result.startsWith("ok|")){
					SharedPreferences.Editor editor =settings.edit();
					editor.putString("back", result);
					editor.commit();
					activity.initialized = true;
					Log.d("CS_Http", "1");
					activity.parseResponse(result);
				}else{
					if(result.equals("timeout")){
						activity.initialized = false;
						
						// "无" is the getString default and means nothing was cached yet, so there
						// is no earlier list to show.
						if(!last.equals("无")){ 
							Log.d("CS_Http", "2");
							activity.parseResponse(last);
						}
						activity.uiHandler.post(new TimeoutToastTask(this));
						
					}else{
						activity.initialized = false;
						if(!last.equals("无")){
							Log.d("CS_Http", "3");
							activity.parseResponse(last);
						}
						activity.uiHandler.post(new FetchFailedToastTask(this));  
					}
				}
			}else{
				activity.initialized = false;
				String last = settings.getString("back","无");
				if(!last.equals("无")){
					Log.d("CS_Http", "4");
					activity.parseResponse(last);
				}
				activity.uiHandler.post(new FetchNullToastTask(this));
			}
		} catch (Exception e) {
			activity.initialized = false;
			SharedPreferences settings =activity.getApplicationContext().getSharedPreferences("cs_"+AppConfig.getUserId(), Context.MODE_PRIVATE);
			String last = settings.getString("back","无");
			if(!last.equals("无")){
				Log.d("CS_Http", "5");
				activity.parseResponse(last);
			}
			activity.uiHandler.post(new FetchErrorToastTask(this));
			Log.e("CS_Http", "err", e);
			AppConfig.writeErrorLog("error",e.getStackTrace(),e.toString());
		}
		// Reached after success and after the catch block completes, so the loading dialog closes
		// in both cases.
		activity.uiHandler.post(new DismissProgressTask(this));
	}
}
