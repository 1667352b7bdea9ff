/*
 * Toasts the entry's file name (urls[0]) with a timeout message when OfflineDownloadThread2
 * rejects the entry's path or its download throws.
 */
package cn.valvara.gartador.service;

import android.widget.Toast;

final class DownloadExceptionNotifier implements Runnable {
	private final String[] urls;
	final OfflineDownloadThread2 owner;
	DownloadExceptionNotifier(OfflineDownloadThread2 offlineDownloadThread2,String[] passed) { owner = offlineDownloadThread2; urls = passed; } 
	public final void run() {
		Toast.makeText(owner.service.service.getApplicationContext(), urls[0]+"下载超时", Toast.LENGTH_SHORT).show();
	}  
}
