/*
 * Handles the message-update broadcast for the chat screen, using its "err" extra as a status
 * code. On "OK" it reloads the activity's messages and may show an unread toast. If the popup is
 * showing, it also drops zero-count entries, closes the popup and schedules a fresh popup adapter.
 * The other codes change the connection icon, report a server error, update the receiving flag,
 * reset owner state or open the drawing screen for a received image.
 */
package cn.gartador.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

import java.util.ArrayList;

final class ChatMessageReceiver extends BroadcastReceiver {

	final ChatActivity activity;

	ChatMessageReceiver(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other broadcast action is ignored entirely.
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			Log.d("TAG", "运行了onReceive");
			String err = intent.getStringExtra("err");
			if (err.equals("OK")) {
				// canSend is cleared during the reload and set back afterwards, so a broadcast
				// that finds it false skips the reload.
				if (activity.canSend) {
					activity.canSend = false;

					try {
						activity.clearMessages();
						activity.loadMessages();
						// The toast appears only when the list grew. For example, with
						// messageCount 3, a reload of 5 sets it to 5 and toasts, while a reload of
						// 3 stays silent.
						if (activity.messageCount < activity.chatMessages
								.size()) {
							activity.messageCount = activity.chatMessages
									.size();
							activity.uiHandler.post(new UnreadToastTask(this));
						} else {
							activity.messageCount = activity.chatMessages
									.size();
						}
					} catch (Exception exception) {
						ChatActivity.logError("Chat5", exception);
						Log.d("error", "刷新信息");
						// Restored here too, so a failed reload does not leave later broadcasts
						// blocked.
						activity.canSend = true;
					}
					activity.canSend = true;
				}

				if (activity.popupDialog != null
						&& activity.popupDialog.isShowing()) {
					// The filtering and dismissal run only when messages were collected; with an
					// empty list the popup stays open.
					if (activity.chatMessages.size() > 0) // 表示收集了消息

					{

						// 筛选消息数为0的
						activity.pendingMessages = new ArrayList<ChatMessage>();
						for (ChatMessage chatMessage : activity.chatMessages) {
							// Entries whose getType() is 0 are collected first and removed
							// afterwards, since removing during the for-each would break the
							// iteration.
							if (chatMessage.getType() == 0)

							{
								activity.pendingMessages.add(chatMessage);
							}
						}
						if (activity.pendingMessages.size() > 0)
						{

							activity.chatMessages
									.removeAll(activity.pendingMessages);
						}

						activity.popupDialog.dismiss(); // 取消pop窗口
						if (activity.messageAdapter != null) {
							activity.messageAdapter = null;
						}
					}
					// 要在不是空的条件里面判断,
					if (activity.messageAdapter == null) {

						activity.mainHandler.post(new SetPopAdapterTask(this));
					}
				}
			} else if (err.equals("connect")) {
				activity.connectIcon
						.setBackgroundResource(R.drawable.connect_2);
			} else if (err.equals("timeout")) {
				activity.connectIcon
						.setBackgroundResource(R.drawable.connect_1);
			} else if (err.equals("dw")) {
				activity.connectIcon
						.setBackgroundResource(R.drawable.connect_0);
			} else if (err.equals("ERROR")) {
				activity.onServerError();
			} else if (err.equals("rush")) {
				activity.isReceiving = ReceiveMessage.isServiceStaff;
			} else if (err.equals("cr")) {
				if (activity.ownerId != null) {
					activity.resetOwnerState();
				}
			} else if (err.equals("csi_tuya")) {
				String suffix = intent.getStringExtra("csi_tuya");
				Intent tuyaIntent = new Intent(activity.getApplicationContext(),
						TuyaActivity.class);
				// The new image path is the chat's image directory plus a freshly generated photo
				// file name; TuyaActivity receives it as "name" and the received value as "img".
				String filepath = String.valueOf(StoragePaths
						.getImageDirForKey(activity.chatId))
						+ "/" + ChatActivity.createPhotoFileName();
				tuyaIntent.putExtra("name", filepath);
				tuyaIntent.putExtra("img", suffix);
				tuyaIntent.putExtra("type", "chat");
				activity.startActivityForResult(tuyaIntent,
						activity.tuyaRequestCode);

			}

		}
	}

}
