/*
 * Fetches a resource list from the server on a worker thread and downloads each listed file into
 * the background download directory, skipping files whose recorded local copy still exists.
 * Per-type SharedPreferences files map each resource name to its local path, with "无" meaning
 * none, and keep a "backup" string of "name###" markers. Downloads that return "timeout" are
 * counted, and a nonzero count calls ReceiveMessage.retryFailedDownloads after the loop.
 * ReceiveMessage.downloadDone is set to true on every way out of run, including a caught
 * exception.
 */
package cn.valvara.gartador.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.util.CodeCipher;

import java.io.File;
import java.io.IOException;

/* 后台下载资源文件 */
final class BackgroundDownloadThread extends Thread {
	final MessageHandler service;
	BackgroundDownloadThread(MessageHandler messageHandler) { service = messageHandler; }
	/**
	 * Canonicalises both paths so "." and ".." are resolved, then requires a separator after the
	 * base. With base "/bg", "/bg/a.png" passes, while "/bg/../a.png" and "/bgx/a.png" fail; an
	 * IOException counts as outside.
	 */
	private static boolean isInsideDir(String base, String path){
		try{
			String basePath = new File(base).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
		}catch(IOException e){
			return false;
		}
	}
	public void run(){
		try{
			int errCount = 0;
			String xml = "";
			xml = ServerApi.uploadFile(service.service.getApplicationContext());
			Log.d("bgup", "后台下载原始返回:"+xml);
			if(xml!=null){
				xml = CodeCipher.decode(xml);
				Log.d("bgup", "后台下载返回:"+xml);
				// The decoded reply is expected as "OK|entry$$entry...". A bare "OK" has no
				// arr[1], so the exception reaches the catch below, which still sets downloadDone.
				if(xml.startsWith("OK")){
					String arr[] = xml.split("\\|");
					String Infors[] = arr[1].split("\\$\\$");
					for(String urls:Infors){
						// Each entry needs at least three "~~" fields: type, name and extension.
						// "img~~sky~~png" maps to prefs file "bgdown_img", key "sky" and file
						// sky.png. Entries of type "ani" are skipped.
						String colum[] = urls.split("~~");
						if(colum.length<=2)
							continue;
						if(colum[0].equals("ani"))
							continue;
						String bgDir = String.valueOf(StoragePaths.getBgDownloadDir());
						if(!isInsideDir(bgDir, bgDir+"/"+colum[1]+"."+colum[2]))
							continue;
						SharedPreferences spb = service.service.getApplicationContext().getSharedPreferences("bgdown_"+colum[0], Context.MODE_PRIVATE);
						Log.d("bgup","后台下载字典:bgdown_"+colum[0]);
						String bgPath = spb.getString(colum[1], "无");
						File file = new File(bgPath);
						// A fetch happens when no path is recorded or the recorded file has
						// vanished; in the latter case the name's marker and path are cleared and
						// committed first. Any download result except "timeout" records the new
						// path and appends the marker.
						if(bgPath.equals("无") || !file.exists()){
							//字段下载是有的，但是没有下载过，下载
							if(!file.exists() && !bgPath.equals("无")){
								//文件已不存在，清除字典记录
								String backup = spb.getString("backup", "");
								StringBuffer backupBuffer = new StringBuffer().append(backup);
								SharedPreferences.Editor editor = spb.edit();
			        			editor.putString("backup", backupBuffer.toString().replaceAll(colum[1]+"###",""));
			        			editor.putString(colum[1], "无");
			        			editor.commit();
							}
							String aniPath = StoragePaths.getBgDownloadDir()+"/"+colum[1]+"."+colum[2];
							Log.d("bgup","下载路径:http://files.example:1986/backdownload/"+colum[1]+"."+colum[2]);
							Log.d("bgup","储存路径:"+aniPath);
							String aniName = ServiceClient.downloadFileWithTimeout("http://files.example:1986/backdownload/"+colum[1]+"."+colum[2], aniPath,300000);
							Log.d("bgup", "下载返回:"+aniName);
							if(!aniName.equals("timeout")){
			        			String b = spb.getString("backup", "");
		        				StringBuffer sb = new StringBuffer();
		        				sb.append(b);
		        				sb.append(colum[1]+"###");
		        				SharedPreferences.Editor editor = spb.edit();
		        				Log.d("bgup", "全内容:"+sb.toString());
		        				editor.putString("backup", sb.toString());
			        			editor.putString(colum[1], aniPath);
			        			editor.commit();
			        		}else{
			        			errCount++;
			        		}
						}
					}//for
					ReceiveMessage.downloadDone = true;
					if(errCount!=0){
						ReceiveMessage.retryFailedDownloads(service.service);
					}
				}else{
					ReceiveMessage.downloadDone = true;
				}
			}else{
				ReceiveMessage.downloadDone = true;
			}
		}catch(Exception e){
			Log.e("error", "err", e);
			ReceiveMessage.downloadDone = true;
		}
	}
}
