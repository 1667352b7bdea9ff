/*
 * Handles taps on the chat screen's toolbar and function panel for one ChatActivity by switching
 * on the tapped view's id, and it reads or changes that activity's fields directly. Photo, gallery
 * and video actions are gated by the activity's featureEnabled, filePending and enabled flags.
 * They clear filePending before launching, so a second tap is refused until the flag is set true
 * again. The doodle and location actions start other activities whose results come back through
 * the activity's request codes, and the file action opens the offline file screen.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.gartador.more.cofflinefileActivity;

final class ChatToolbarClickListener implements android.view.View.OnClickListener {
	public final void onClick(final View view) {
	    Log.d("address", "123");
	    // Ids that open a panel dismiss the menu popup first, and action ids hide the function
	    // panel first, so the panel is not left open over the launched screen.
	    switch(view.getId()) {
	    case R.id.frelat:
            if (chatActivity.funcLayout.isShown()){
                chatActivity.funcLayout.setVisibility(View.INVISIBLE);
            }
	    	break;
	    case R.id.photograph:
	    	if (chatActivity.funcLayout.isShown()){
				chatActivity.funcLayout.setVisibility(View.INVISIBLE);
			}
			// Checks run in a fixed order, each with its own toast: feature switched off, then
			// filePending false (tapping too fast), then enabled false (image still being
			// prepared). Only when all three pass is filePending cleared and the camera launched.
			if (chatActivity.featureEnabled) {
				if (chatActivity.filePending) {
					if (chatActivity.enabled) {
						chatActivity.filePending = false;
						try {
							chatActivity.takePhoto();
						} catch (Exception e) {
							ChatActivity.logError("Chat18", e);
							Log.d("error", "打开相机出错");
							Toast.makeText(chatActivity.getApplicationContext(), "相机打开出错..请稍后再尝试..", Toast.LENGTH_SHORT).show();
				        }
					} else {
						Toast.makeText(chatActivity.getApplicationContext(), "图片准备剪辑中..请勿频繁点击", Toast.LENGTH_SHORT).show();
					}
				} else {
	    			Toast.makeText(chatActivity.getApplicationContext(), "图片发送频率过快..请稍后重试", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(chatActivity.getApplicationContext(), "图片功能暂时被关闭,退出聊天框后将恢复此功能", Toast.LENGTH_SHORT).show();
			}
	    	break;
	    case R.id.picture1:
			if (chatActivity.funcLayout.isShown()){
				chatActivity.funcLayout.setVisibility(View.INVISIBLE);
			}
			if (chatActivity.featureEnabled) {
				if (chatActivity.filePending) {
					if (chatActivity.enabled) {
						// Same three gates as the camera case, then the gallery picker is opened.
						chatActivity.filePending = false;
						try {
							chatActivity.pickImage();
						} catch (Exception e) {
							ChatActivity.logError("Chat19", e);
							Log.d("error", "GPRS视频出错");
							Toast.makeText(chatActivity.getApplicationContext(), "图库打开出错..请稍后再尝试..", Toast.LENGTH_SHORT).show();
				        }
					} else {
						Toast.makeText(chatActivity.getApplicationContext(), "图片准备剪辑中..请勿频繁点击", Toast.LENGTH_SHORT).show();
					}
				} else {
	    			Toast.makeText(chatActivity.getApplicationContext(), "图片发送频率过快..请稍后重试", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(chatActivity.getApplicationContext(), "图片功能暂时被关闭,退出聊天框后将恢复此功能", Toast.LENGTH_SHORT).show();
			}
	    	break;
	    case R.id.cancel:
		if (chatActivity.funcLayout.isShown()){
			chatActivity.funcLayout.setVisibility(View.INVISIBLE);
		}
	    	break;
	    case R.id.tuya1:
	    	{
			if (chatActivity.funcLayout.isShown()){
				chatActivity.funcLayout.setVisibility(View.INVISIBLE);
			}
				Intent intent = new Intent(chatActivity.getApplicationContext(), TuyaActivity.class);
				// The target path is the chat's image folder, then '/', then a newly created photo
				// file name, and it is passed as the 'name' extra.
				String filename = StoragePaths.getImageDirForKey(chatActivity.chatId) + "/" + ChatActivity.createPhotoFileName();
				intent.putExtra("name", filename);
				intent.putExtra("type", "chat");
				chatActivity.startActivityForResult(intent, chatActivity.tuyaRequestCode);
	    	}
	    	break;
	    case R.id.pic:
			if (chatActivity.menuPopup != null && chatActivity.menuPopup.isShowing()) {
				chatActivity.menuPopup.dismiss();
				ChatActivity.hideMenuBackground(chatActivity);
				ChatActivity.resetMenuBackground(chatActivity);
			}
			// Unlike the action cases, this shows the function panel rather than hiding it.
			chatActivity.funcLayout.setVisibility(View.VISIBLE);
	    	break;
	    case R.id.video0:
			if (chatActivity.menuPopup != null && chatActivity.menuPopup.isShowing()) {
				chatActivity.menuPopup.dismiss();
				ChatActivity.hideMenuBackground(chatActivity);
				ChatActivity.resetMenuBackground(chatActivity);
			}
			// Video checks filePending before featureEnabled and has no enabled check, so a fast
			// second tap is reported before a disabled feature.
			if (chatActivity.filePending) {
	    		if (chatActivity.featureEnabled){
				chatActivity.filePending = false;
				try {
					ChatActivity.recordMovie(chatActivity);
				} catch (Exception e) {
					ChatActivity.logError("Chat20", e);
					Log.d("error", "打开视频出错");
					Toast.makeText(chatActivity.getApplicationContext(), "视频打开出错..请稍后再尝试..", Toast.LENGTH_SHORT).show();
				}
	    		} else {
					Toast.makeText(chatActivity.getApplicationContext(), "视频功能暂时被关闭,退出聊天框后将恢复此功能", Toast.LENGTH_SHORT).show();
	    		}

			} else {
    			Toast.makeText(chatActivity.getApplicationContext(), "视频点击频率过快..请稍后重试", Toast.LENGTH_SHORT).show();
			}
	    	break;
	    case R.id.collect:
			if (chatActivity.menuPopup != null && chatActivity.menuPopup.isShowing()) {
				chatActivity.menuPopup.dismiss();
				ChatActivity.hideMenuBackground(chatActivity);
				ChatActivity.resetMenuBackground(chatActivity);
			}
			// Two reserved chat ids have no file feature and only get a toast.
			if (chatActivity.chatId.equals("JustForSystem")) {
    			Toast.makeText(chatActivity.getApplicationContext(), "客服聊天不支持文件功能", Toast.LENGTH_SHORT).show();
			}
			else if (chatActivity.chatId.equals("business")) {
    			Toast.makeText(chatActivity.getApplicationContext(), "商务洽谈不支持文件功能", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent =	new Intent();
				intent.setClass(chatActivity.getApplicationContext(), cofflinefileActivity.class);
				// A groupId longer than two characters adds the group id as 'phone' and the user
				// name up to its first '-' as 'logname', e.g. 'li-3' gives 'li'.
				if (chatActivity.groupId.length() > 2) {
				    intent.putExtra("team", chatActivity.chatId);
				    intent.putExtra("phone", chatActivity.groupId);
				    intent.putExtra("logname", chatActivity.userName.split("-")[0]);
				} else {
					intent.putExtra("team", chatActivity.chatId);
				}
				chatActivity.startActivity(intent);
			}
	    	break;
	    case R.id.moremsg:
			if (chatActivity.menuPopup != null && chatActivity.menuPopup.isShowing()) {
				chatActivity.menuPopup.dismiss();
				ChatActivity.hideMenuBackground(chatActivity);
				ChatActivity.resetMenuBackground(chatActivity);
			}
			Log.d("address","1");
			Intent intent = new Intent(chatActivity.getApplicationContext(), LocationOverlayDemo.class);
			intent.putExtra("chat", "chat");
			Log.d("address","2");
			// The picked location returns to onActivityResult with LOCATION_REQUEST.
			chatActivity.startActivityForResult(intent, ChatActivity.LOCATION_REQUEST);
	    	break;
	    }
	}

	/**
	 * Activity whose flags, views and request codes every case reads or updates.
	 */
	final ChatActivity chatActivity;

	ChatToolbarClickListener(ChatActivity chatActivity) {
		super();
		this.chatActivity = chatActivity;
	}
}
