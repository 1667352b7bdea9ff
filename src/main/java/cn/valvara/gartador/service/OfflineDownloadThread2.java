/*
 * Downloads queued offline files into the StoragePaths gx directory on a worker thread and records
 * each outcome in NetImageStore, keyed by source URL. Each pass copies
 * ReceiveMessage.pilotMessages into reportMessages and handles every entry, adding it to
 * statusMessages. It then removes the handled entries from pilotMessages. Passes repeat until
 * pilotMessages is empty, and checkFlag is then set to true.
 */
package cn.valvara.gartador.service;

import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.net.ServiceClient;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

final class OfflineDownloadThread2 extends Thread {
	final MessageHandler service;
	OfflineDownloadThread2(MessageHandler messageHandler) { service = messageHandler; }
	/**
	 * Compares canonical paths with a separator appended to the base. With base "/gx", a name of
	 * "../a.jpg" resolves to "/a.jpg" and is rejected, as is a sibling such as "/gx2/a.jpg"; an
	 * IOException counts as outside.
	 */
	private static boolean isInsideDir(File base, File path){
		try{
			String basePath = base.getCanonicalPath();
			String target = path.getCanonicalPath();
			return target.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
		}catch(IOException e){
			return false;
		}
	}
	public final void run() {
		do{
			ReceiveMessage.reportMessages.addAll(ReceiveMessage.pilotMessages);
			Iterator<String> report = ReceiveMessage.reportMessages.iterator();
			while(report.hasNext()){
				String entry = report.next();
				// Entries are "fileName~~sourceUrl". The -1 limit keeps trailing empty fields, and
				// urls[1] doubles as the NetImageStore key.
				String[] urls = entry.split("~~", -1);
				File file = new File(StoragePaths.getGxDir().getPath()+"/"+urls[0]);
				Log.d("GRBdown", "path:"+file.getPath());
				if(!isInsideDir(StoragePaths.getGxDir(), file)){
					NetImageStore grBusiness = new NetImageStore(service.service.getApplicationContext());
					grBusiness.open();
					grBusiness.updateHave(urls[1], "下载超时");
					service.service.handler.post(new DownloadExceptionNotifier(this,urls));
					grBusiness.close();
					ReceiveMessage.statusMessages.add(entry);
					continue;
				}
				// An existing file is not fetched again. It is recorded with the same "下载超时" value
				// a failure gets and is reported through DownloadSkippedNotifier.
				if(file.exists()){
					NetImageStore grBusiness = new NetImageStore(service.service.getApplicationContext());
					grBusiness.open();
    				grBusiness.updateHave(urls[1], "下载超时");
    				service.service.handler.post(new DownloadSkippedNotifier(this,urls));
    				grBusiness.close();
    				ReceiveMessage.statusMessages.add(entry);
					continue;
				}
				else{
					try{
						// Carriage returns and newlines are stripped from the URL before fetching,
						// and the download call gets a timeout argument of 60. Any returned value
						// other than "timeout" is stored as the result.
						String path = urls[1].replaceAll("\r", "").replaceAll("\n", "");
						String uuu = ServiceClient.downloadFileWithTimeout(path, file.getPath(),60);
						Log.d("GRBdown", "离线下载返回:"+uuu);
						NetImageStore grBusiness = new NetImageStore(service.service.getApplicationContext());
 					    grBusiness.open();
 					    try{
						if(uuu.equals("timeout")){
							grBusiness.updateHave(urls[1], "下载超时");
							service.service.handler.post(new DownloadTimeoutNotifier(this,urls));
						}
             			else{  							
             				grBusiness.updateHave(urls[1], uuu);
             				service.service.handler.post(new DownloadSuccessNotifier(this,urls));
             			}
	             		}finally{
	             			grBusiness.close();
	             		}
	             		ReceiveMessage.statusMessages.add(entry);
					}
					catch(Exception e){
						Log.e("GRBdown", "err", e);
	             		NetImageStore grBusiness = new NetImageStore(service.service.getApplicationContext());
			    	    grBusiness.open();
	             		grBusiness.updateHave(urls[1], "下载超时");
	             		service.service.handler.post(new DownloadExceptionNotifier(this,urls));
	             		grBusiness.close();
	             		ReceiveMessage.statusMessages.add(entry);
					}
				}
			}//while
			ReceiveMessage.pilotMessages.removeAll(ReceiveMessage.statusMessages);
			ReceiveMessage.reportMessages.clear();
		}while(ReceiveMessage.pilotMessages.size()!=0);
		ReceiveMessage.checkFlag = true;
	}
}
