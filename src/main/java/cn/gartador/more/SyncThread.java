/*
 * Downloads the contact list on a background thread and hands it to synActivity through its
 * handler. The reply is decoded with CodeCipher and expected as "OK|name~~phone$$name~~phone".
 * Parsed pairs replace contactNames and contactPhones on the handler's thread, and then
 * RefreshListRunnable redraws the list. Each failure path posts its own toast task instead.
 */
package cn.gartador.more;

import android.util.Log;

import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.net.ServerApi;

import java.util.ArrayList;
import java.util.List;

final class SyncThread extends Thread {
    final synActivity activity;

    SyncThread(synActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void run() {
        try {
            String res = ServerApi.syncPhoneData("getphone", "");
            Log.d("syn", "获取网络原始返回:" + res);
            if (res != null) {
                String res2 = CodeCipher.decode(res);
                Log.d("syn", "获取网络返回:" + res2);
                if (res2.startsWith("OK")) {
                    String[] resParts = res2.split("\\|");
                    // Without a part after '|', the reply is treated as empty and
                    // NoNetworkToastTaskSecond is posted.
                    if (resParts.length > 1) {
                        String[] contacts = resParts[1].split("\\$\\$");
                        List<String> phones = new ArrayList<String>();
                        List<String> names = new ArrayList<String>();
                        int contactCount = contacts.length;
                        for (int i = 0; i < contactCount; i++) {
                            String[] info = contacts[i].split("~~");
                            // Entries with fewer than two fields are skipped. For example,
                            // "Wu~~123$$x" yields name "Wu" and phone "123" and drops "x".
                            if (info.length > 1) {
                                names.add(info[0]);
                                phones.add(info[1]);
                            }
                        }
                        
                        if (phones.size() > 0 && names.size() > 0) {
                            // The lists are changed on the main thread, where the adapter reads them,
                            // just before it is told through the handler.
                            activity.handler.post(new Runnable() { public void run() {
                            activity.contactPhones.clear();
                            activity.contactPhones.addAll(phones);
                            activity.contactNames.clear();
                            activity.contactNames.addAll(names);
                            phones.clear();
                            names.clear();
                            }});
                            // This is posted after the copy on the same handler, so the adapter is
                            // notified only once the new lists are in place.
                            activity.handler.post(new RefreshListRunnable(this));
                        } else {
                        	activity.handler.post(new NoNetworkToastTask(this));
                        }
                    } else {
                    	activity.handler.post(new NoNetworkToastTaskSecond(this));
                    }
                } else if (res2.equals("timeout")) {
                	// A decoded "timeout" gets its own toast, and any other non-OK reply gets the
                	// generic failure toast.
                	activity.handler.post(new FetchTimeoutToastTask(this));
                } else {
                	activity.handler.post(new FetchFailedToastTask(this));
                }
            } else {
            	activity.handler.post(new FetchFailedToastTaskSecond(this));
            }
        } catch (Exception ex) {
            // An exception in the request, decoding or parsing is logged and reported with a third
            // failure toast.
            Log.e("syn", "err", ex);
        	activity.handler.post(new FetchFailedToastTaskThird(this));
        }
    }
}
