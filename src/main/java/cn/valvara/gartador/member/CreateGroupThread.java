/*
 * Creates a group on a worker thread from the selections held by the activity behind a
 * SaveGroupClickListener. run joins the selected ids and calls the server. On an "OK" reply it
 * records the new group locally through saveGroupMembers, opens the chat or member screen and
 * closes the activity. The local record lives in four parallel AppConfig lists that must stay
 * index-aligned, and it is copied into the "login" preference and a LoginStore row. Failures are
 * posted to the handler as TimeoutRunnable, so the progress dialog is dismissed on the UI thread.
 */
package cn.valvara.gartador.member;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.Iterator;

import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.dialog.ActivityNames;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class CreateGroupThread extends Thread {
	CreateGroupThread(SaveGroupClickListener create) {
		activity = create;
	}
	
	/**
	 * Inserts the new group right after the entry equal to groupName in each of the four lists,
	 * keeping them aligned. With city "A#B", groupName "A" and message "X" for a non-main group,
	 * the city list becomes "A#X(A)#B#", and the other lists gain "88", "s88" and "xwj" at the
	 * same position. The loop runs over the city entries, so the other lists need at least as many
	 * entries.
	 */
	private void saveGroupMembers(String groupName, String message) {
		 String citySets = AppConfig.getCity();
         String[] citySetArr = citySets.split("#");

         String[] ipSets = AppConfig.getIdenCode(2).split("#");

         String[] pathSets = AppConfig.getIdenArray(2).split("#");

         String[] fortuneSets = AppConfig.getNickname(activity.activity.getApplicationContext(), 2).split("~~");

         StringBuffer citySetAppend = new StringBuffer();
         StringBuffer ipSetAppend = new StringBuffer();
         StringBuffer pathSetAppend = new StringBuffer();
         StringBuffer fortuneSetAppend = new StringBuffer();

         for (int i = 0; i < citySetArr.length; i++) {
         	citySetAppend.append(citySetArr[i] + "#");
         	ipSetAppend.append(ipSets[i] + "#");
         	pathSetAppend.append(pathSets[i] + "#");
         	fortuneSetAppend.append(fortuneSets[i] + "~~");
             if (citySetArr[i].equals(groupName)) {
             	// A main group's entry also carries "会议组" and the user id, the same form later
             	// used for KEY_Name when the chat opens.
             	if(activity.activity.isMainGroup){
			citySetAppend.append((message + "会议组" + AppConfig.getUserId() + "(" + groupName + ")#"));
			}else{
				citySetAppend.append(message + "(" + groupName + ")#");
			}
                 ipSetAppend.append("88#");
                 pathSetAppend.append("s88#");
                 fortuneSetAppend.append("xwj~~");
             }
         }

         AppConfig.setCity(citySetAppend.toString());
         AppConfig.setIdenCode(ipSetAppend.toString());
         AppConfig.setIdenArray(pathSetAppend.toString());
         AppConfig.setNickname(fortuneSetAppend.toString(), activity.activity.getApplicationContext());
         SharedPreferences userInfo = activity.activity.getApplicationContext().getSharedPreferences("login_" + AppConfig.getUserId(), Activity.MODE_PRIVATE);
         SharedPreferences.Editor editor = userInfo.edit();
         String loginInfo = userInfo.getString("login", "无");
         // Limit -1 keeps trailing empty fields; the stored value is rewritten only when it has
         // at least five "|" fields, since fields 0, 1, 2 and 4 are reused.
         String[] loginInfoArray = loginInfo.split("\\|", -1);
         if (loginInfoArray.length >= 5) {
         // Field 3 is replaced by the four updated lists joined with "$$". Fields after index 4
         // are not carried over.
         String loginInfoModified = loginInfoArray[0] + "|" +
         loginInfoArray[1] + "|" +
         loginInfoArray[2] + "|" +
         AppConfig.getCity() +
         "$$" + AppConfig.getIdenArray(2)
         + "$$" + AppConfig.getIdenCode(2)
         + "$$" + AppConfig.getNickname(activity.activity.getApplicationContext(), 2) +
          "|" + loginInfoArray[4];
         Log.d("TAG", "修改后的列表:" + loginInfoModified);
         editor.putString("login", loginInfoModified);
         editor.commit();
         }
         // The same values are also written as a login row, with the store opened before the
         // insert and closed after it.
         LoginStore store = new LoginStore(activity.activity.getApplicationContext());
         store.open();
         store.insertLogin(AppConfig.getSysAddress(), AppConfig.getUserId(),
         AppConfig.getProvince(), AppConfig.getBgPath(), "1", AppConfig.getCity(),
         AppConfig.getIdenCode(2), AppConfig.getIdenArray(2),
         AppConfig.getCustomFlag(activity.activity.getApplicationContext()),
         AppConfig.getNickname(), AppConfig.getEmail(), AppConfig.getHeadText());
         store.close();
	}

	@Override
	public final void run() {
		try {
			Iterator<String> iter = activity.activity.selectedIds.iterator();
			String id;
			while (iter.hasNext()) {
				id = iter.next();
				// Each id is followed by a comma, so ids a and b give "a,b,". contentBuffer is not
				// cleared here, so anything it already holds stays in front.
				activity.activity.contentBuffer.append(id).append(",");
			}
			activity.activity.memberNameValue = activity.activity.contentBuffer
					.toString();
			Log.i("TAG", activity.activity.contentBuffer.toString());
			Log.i("TAG", "grpPhoneList" + activity.activity.memberNameValue
					+ "笑笑");
			// Main groups use buildGroup2, others buildGroup; both replies are decoded before the OK
			// check.
			if (activity.activity.isMainGroup) {
				Log.i("TAG", "新建组");
				result = ServerApi
						.buildGroup2(activity.activity.groupName,
								activity.activity.groupNameValue,
								activity.activity.memberNameValue);
				result = CodeCipher.decode(result);
			} else {
				Log.i("TAG", "旧建组");
				result = ServerApi
						.buildGroup(activity.activity.groupName,
								activity.activity.groupNameValue,
								activity.activity.memberNameValue);
				result = CodeCipher.decode(result);
			}
			AppConfig.addTraffic(activity.activity.getApplicationContext(),
					0.416f);
			// Only an "OK" reply counts as success; a "timeout" or "ERROR" reply gets the failure notice.
			if (result.startsWith("OK")) {
			
				// The local lists change only after an OK reply, so any other reply leaves them as
				// they were.
				saveGroupMembers(activity.activity.groupName,activity.activity.groupNameValue);
				// Main groups open the chat screen directly under the "会议组" name. Other groups
				// open MemberActivity with only the group name.
				if(activity.activity.isMainGroup){
					Bundle bundle =new Bundle();
					bundle.putString("KEY_GroupName",activity.activity.groupName);
					bundle.putString("KEY_Name",activity.activity.groupNameValue+"会议组"+AppConfig.getUserId());
					bundle.putString("KEY_Phone","1");
					bundle.putString("KEY_Member_group",activity.activity.groupNameValue+"会议组"+AppConfig.getUserId());
					bundle.putString("KEY_team_service", "s"+3);
					Intent intent = new Intent(ActivityNames.chatActivity);
					intent.putExtras(bundle); 
					activity.activity.startActivity(intent);
				}else{
					Bundle bundle = new Bundle();
					bundle.putString("KEY_GroupName", activity.activity.groupName);
					Intent mIntent = new Intent();
					mIntent.setClass(activity.activity,
							MemberActivity.class);
					mIntent.putExtras(bundle);
					activity.activity.startActivity(mIntent);
				}
				// The activity is closed in both cases after the next screen is started.
				activity.activity.finish();

			} else {
				// Toasts must run on the UI thread, so the failure notice is posted.
				activity.activity.handler.post(new TimeoutRunnable(
								this));
			}
		} catch (Exception e) {
			// Any exception, including from saveGroupMembers, is logged and handled like a timeout.
			Log.e("error", "err", e);
			activity.activity.handler.post(new TimeoutRunnable(this));
		}
	}

	/**
	 * Decoded server reply, checked for the "OK" prefix.
	 */
	private String result;

	/**
	 * This holds the click listener, not an activity. The group activity is reached through the
	 * listener's activity field.
	 */
	final SaveGroupClickListener activity;
}
