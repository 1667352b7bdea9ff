/*
 * Sends the queued messages in ReceiveMessage.readStates in batches and records the outcome of
 * each one. Each pass copies the queue, dispatches every message, marks it in dbHelper with uptag
 * "1" on success or "3" on failure, and stores a copy carrying the reply in beaconStates. After a
 * pass it removes the handled keys, broadcasts err "OK", and stops with exitFlag set once the
 * queue is empty. readStates, beaconStates and dbHelper are static fields shared with other code,
 * including the offline download thread that adds to readStates.
 */
package cn.valvara.gartador.service;

import android.content.Intent;
import android.util.Log;

import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.ChatMessage2;

import java.util.HashMap;
import java.util.Iterator;

final class MessageStatusUpdateThread extends Thread {
    final MessageHandler holder;

    MessageStatusUpdateThread(MessageHandler holder) {
        super();
        this.holder = holder;
    }

    public final void run() {
        // The loop runs until a pass leaves readStates empty, pausing 500 ms between passes.
        while (true) {
            Log.d("update", "文字");
            // The loop iterates over a local copy, so entries added to readStates during a pass
            // are not visited until the next pass.
            HashMap hashMap = new HashMap();
            hashMap.putAll(ReceiveMessage.readStates);
            Iterator it = hashMap.keySet().iterator();
            while (it.hasNext()) {
                ChatMessage2 chatMessage = (ChatMessage2) hashMap.get((String) it.next());
                // Every dispatched message adds a fixed 0.416 to the traffic counter, whatever the
                // reply is.
                String dispatchRequest = ReceiveMessage.dispatchRequest(this.holder.service, chatMessage);
                AppConfig.addTraffic(this.holder.service.getApplicationContext(), 0.416F);
                Log.d("T", "字发送:" + dispatchRequest);
                Log.d("uptag", "入数据库1");
                // The reply counts as a failure if it starts with "ERROR", equals "timeout", or is
                // at most one character long. For example, "" and "E" give uptag "3", while "OK"
                // gives uptag "1". "timeout2" also gives "1", because only an exact "timeout"
                // matches.
                if (dispatchRequest.startsWith("ERROR") || dispatchRequest.equals("timeout") || dispatchRequest.length() <= 1) {
                    if (dispatchRequest.equals("timeout")) {
                        Log.d("uncaught", "改数据库3：" + chatMessage.getUptag() + "改数据库4：" + chatMessage.getId());
                        try {
                            // If the update throws, the shared dbHelper is replaced by a freshly
                            // opened MessageStore and the update is retried once. A second failure
                            // is only logged.
                            ReceiveMessage.dbHelper.updateUptagByPositionCome(chatMessage.getId(), "3");
                        } catch (Exception e) {
                            try {
                                ReceiveMessage.dbHelper = new MessageStore(this.holder.service);
                                ReceiveMessage.dbHelper.open();
                                ReceiveMessage.dbHelper.updateUptagByPositionCome(chatMessage.getId(), "3");
                            } catch (RuntimeException e5) {
                                Log.e("uncaught", "err", e5);
                            }
                        }
                    } else {
                        // Non-timeout failures get the same uptag "3" and use the same
                        // reopen-and-retry pattern; only the log text differs.
                        Log.d("uncaught", "改数据库5：" + chatMessage.getUptag() + "改数据库6：" + chatMessage.getTime());
                        try {
                            ReceiveMessage.dbHelper.updateUptagByPositionCome(chatMessage.getId(), "3");
                        } catch (Exception e2) {
                            try {
                                ReceiveMessage.dbHelper = new MessageStore(this.holder.service);
                                ReceiveMessage.dbHelper.open();
                                ReceiveMessage.dbHelper.updateUptagByPositionCome(chatMessage.getId(), "3");
                            } catch (RuntimeException e6) {
                                Log.e("uncaught", "err", e6);
                            }
                        }
                    }
                } else {
                    Log.d("uncaught", "改数据库1：" + chatMessage.getUptag() + "改数据库2：" + chatMessage.getId());
                    try {
                        // On success the uptag is set to "1", with the same single retry on a
                        // freshly opened MessageStore if the update throws.
                        ReceiveMessage.dbHelper.updateUptagByPositionCome(chatMessage.getId(), "1");
                    } catch (Exception e3) {
                        try {
                            ReceiveMessage.dbHelper = new MessageStore(this.holder.service);
                            ReceiveMessage.dbHelper.open();
                            ReceiveMessage.dbHelper.updateUptagByPositionCome(chatMessage.getId(), "1");
                        } catch (RuntimeException e7) {
                            Log.e("uncaught", "err", e7);
                        }
                    }
                }
                Log.d("uptag", "入数据库2");
                // The copy keeps the original id, sender, receiver, group, time and channel, but
                // its content is the dispatch reply. It is stored in beaconStates under the same
                // id.
                ChatMessage2 sentMessage = new ChatMessage2(chatMessage.getSender(), chatMessage.getReceiver(), chatMessage.getGroupId(), dispatchRequest, chatMessage.getTime(), chatMessage.getChannel());
                sentMessage.setId(chatMessage.getId());
                ReceiveMessage.beaconStates.put(chatMessage.getId(), sentMessage);
            }
            // Only the keys from this pass's copy are removed, so messages queued meanwhile stay
            // in readStates for the next pass.
            Iterator it2 = hashMap.keySet().iterator();
            while (it2.hasNext()) {
                ReceiveMessage.readStates.remove((String) it2.next());
            }
            hashMap.clear();
            Intent intent = new Intent();
            intent.setAction("com.android.flypigeon.hasMsgUpdated");
            intent.putExtra("err", "OK");
            this.holder.service.sendBroadcast(intent);
            // Once readStates is empty, exitFlag is set and the thread ends without sleeping.
            if (ReceiveMessage.readStates.size() == 0) {
                ReceiveMessage.exitFlag = true;
                return;
            }
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e4) {
                e4.printStackTrace();
            }
        }
    }
}
