/*
 * Drains the shared ReceiveMessage.masterOffMessages queue of FileTarget items on a worker thread.
 * Each item's image is uploaded first, and the returned URL is then posted with the item's name
 * through ServerApi.uploadBlog. Between the two steps, account settings are reloaded from the last
 * LoginStore row and from the per-user "wy_" preferences. Results are reported by posting
 * notifiers to the service handler, and ReceiveMessage.mediaFlag is set to true when the queue
 * empties or an exception ends the loop.
 */
package cn.valvara.gartador.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.net.FileUploader;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.FileTarget;
import cn.valvara.gartador.model.UploadTask;

import java.io.File;
import java.util.Iterator;

/* 上传图片 */
final class ImageUploadThread extends Thread {
	final MessageHandler service;
	ImageUploadThread(MessageHandler messageHandler) { service = messageHandler; }
	/**
	 * Returns "" for a null file. For an "OK..." reply it returns the second "|" field as the URL
	 * and also stores it with the local path in NetImageStore. Any other reply or exception gives
	 * "ERROR". The empty result is not "ERROR", so run still posts the text with an empty URL.
	 */
	private String uploadImg(File picPath,Activity activity){
		String imgUrl = "";
		if(picPath == null){
			return "";
		}
		try{
			Log.d("blog", "上传文件路径:"+picPath.getPath());
			Log.d("blog", "上传文件大小:"+picPath.length());
			UploadTask upTask = new UploadTask(picPath,picPath.getName(),"wy","jpg",service.service.handler,activity);
			service.service.getApplicationContext();
			String resUrl = FileUploader.uploadFileDirect(upTask, "wy", "jpg", "wy");
			Log.d("TAG", "上传文件返回:"+resUrl);
			if(resUrl.startsWith("OK")){
				String arr[] = resUrl.split("\\|");
				imgUrl = arr[1];
				NetImageStore ds = new NetImageStore(service.service.getApplicationContext());
				ds.open();
				ds.insertImage(arr[1],picPath.getPath());
				ds.close();
			}else{
				imgUrl = "ERROR";
			}
		}catch(Exception e){
			Log.e("blog", "err", e);
			imgUrl = "ERROR";
		}
		return imgUrl;
	}
	public void run(){
		try{
			do{
				// 与待上传列表共用同一个列表对象
				ReceiveMessage.weatherMessages = ReceiveMessage.masterOffMessages;
				Iterator iterator = ReceiveMessage.weatherMessages.iterator();
				while(iterator.hasNext()){
					FileTarget target = (FileTarget)iterator.next();
					String url = uploadImg(target.getFile(),target.getActivity());
					Log.d("blog", "上传图片返回:"+url);
					Log.d("blogvest", "上传图片后vest:"+AppConfig.getCategory());
					if(url.equals("ERROR")){
						service.service.handler.post(new UploadFailNotifier(this));
						continue;
					}
					//更新config
					try{
						// Reloads config from the last row. Column 1 feeds both the encoded role
						// and the user id, column 2 feeds both the encoded phone and the province,
						// and column 7 is not read. Any failure here is swallowed, so the post
						// goes ahead with the previous config.
						LoginStore loginStore = new LoginStore(target.getActivity().getApplicationContext());
						loginStore.open();
						Cursor c = loginStore.queryAll();
						target.getActivity().startManagingCursor(c);
						if(c.moveToLast()){
							AppConfig.setSysAddress(c.getString(0));
							AppConfig.setUserRole(CodeCipher.encodeOrNull(c.getString(1)));
							AppConfig.setUserId(c.getString(1));
							AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(c.getString(2)));
							AppConfig.setProvince(c.getString(2));
							AppConfig.setBgPath(c.getString(3));
							AppConfig.setCity(c.getString(4));
							AppConfig.setIdenCode(c.getString(5));
							AppConfig.setIdenArray(c.getString(6));
							AppConfig.setNickname(c.getString(8));
							AppConfig.setEmail(c.getString(9));
							AppConfig.setHeadText(c.getString(10));
						}
						AppConfig.loadAccount(target.getActivity());
						target.getActivity().stopManagingCursor(c);
						c.close();
						loginStore.close();
					}catch(Exception ee){}
					// This read comes after the reload so the "wy_" file matches the refreshed
					// user id. Each missing key keeps the current AppConfig value.
					SharedPreferences sp = service.service.getApplicationContext().getSharedPreferences("wy_"+AppConfig.getUserId(), Context.MODE_PRIVATE);
					AppConfig.setCategory(sp.getString("wy_vest", AppConfig.getCategory()));
					AppConfig.setDomain(sp.getString("wy_sex", AppConfig.getDomain()));
					AppConfig.setUnitName(sp.getString("wy_paper", AppConfig.getUnitName()));
					String returnStr = ServerApi.uploadBlog(target.getName(),url,service.service.getApplicationContext());
					Log.d("blog", "上传微言原始返回:"+returnStr);
					// A null reply posts no notifier for this item.
					if(returnStr!=null){
						returnStr = CodeCipher.decode(returnStr);
						Log.d("blog", "上传微言返回:"+returnStr);
						if(returnStr.startsWith("OK"))
							service.service.handler.post(new UploadDoneNotifier(this));
						else if(returnStr.equals("timeout"))
							service.service.handler.post(new UploadTimeoutNotifier(this));
						else{
							// Any reply other than "OK..." or "timeout" is split on "|", and its
							// second field, when present, is shown as the rejected keyword.
							String[] parts = returnStr.split("\\|");
							if(parts.length > 1)
								service.service.handler.post(new UploadKeywordFailNotifier(this,parts[1]));
							else
								service.service.handler.post(new UploadFailNotifier(this));
						}
					}
				}//while
				// Both fields name one list, so removeAll and clear leave masterOffMessages empty.
				// The do-while then ends unless entries are added before the size check.
				ReceiveMessage.masterOffMessages.removeAll(ReceiveMessage.weatherMessages);
				ReceiveMessage.weatherMessages.clear();
			}while(ReceiveMessage.masterOffMessages.size()!=0);
			ReceiveMessage.mediaFlag = true;
		}catch(Exception e){Log.e("blog", "err", e);  ReceiveMessage.mediaFlag = true;}
	}
}
