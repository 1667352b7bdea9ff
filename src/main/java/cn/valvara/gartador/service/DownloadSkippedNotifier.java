package cn.valvara.gartador.service;

import android.widget.Toast;

/**
 * Shown when the file already exists.
 */
final class DownloadSkippedNotifier implements Runnable {
	private final String[] urls;
	final OfflineDownloadThread2 owner;
	DownloadSkippedNotifier(OfflineDownloadThread2 offlineDownloadThread2,String[] passed) { owner = offlineDownloadThread2; urls = passed; } 
	public final void run() {
		Toast.makeText(owner.service.service.getApplicationContext(), urls[0]+"下载失败：文件已存在", Toast.LENGTH_SHORT).show();
	}  
}
