/*
 * Handles a tap on one row of the offline-file list. When the activity's flagQ is set, it closes
 * any open popup and takes the row's ChatMessage out of cachedFiles. It then records the contact
 * in a local store and opens the matching screen. The message's time field acts as a type code
 * that picks both the stored record and the destination. When flagQ is clear, it only closes the
 * popup and shows a toast saying the file is still uploading. The position is fixed when the
 * listener is built, so it indexes cachedFiles as the list stands at click time.
 */
package cn.gartador.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.gartador.chat.ChatActivity;
import cn.gartador.chat.ChatMessage;
import cn.gartador.chat.publicActivity;
import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.db.JinStore;

final class OfflineFileItemClickListener2 implements View.OnClickListener {
	final MessageAdapter4 owner;
	private final int position;

	OfflineFileItemClickListener2(MessageAdapter4 adapter, int position) {
		owner = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// flagQ gates navigation; while it is false, only the else branch below runs.
		if (owner.activity.flagQ) {
			// The popup is dismissed before the activity's references to it and to its adapter are
			// cleared.
			if (owner.activity.popupWindow != null) {
				owner.activity.popupWindow.dismiss();
				if (owner.activity.popupAdapter != null) {
					offlinefileActivity.clearPopupAdapter(owner.activity);
				}
				offlinefileActivity.clearPopupWindow(owner.activity);
			}
			ChatMessage msg = (ChatMessage) owner.activity.cachedFiles
					.get(this.position);
			String gName = offlinefileActivity.getTeamCode(msg.getNick());
			// The row leaves cachedFiles before navigation, so later rows shift down by one index.
			owner.activity.cachedFiles.remove(this.position);
			String gNick = msg.getTime();
			Intent intent = new Intent(owner.activity
					.getApplicationContext(), ChatActivity.class);
			Bundle bd = new Bundle();
			JinStore mdb = new JinStore(
					owner.activity.getApplicationContext());
			mdb.open();
			// Type 1: the nick serves as both group name and name, and the phone is fixed at "1".
			if (gNick.equals("1")) {
				mdb.saveRecord(msg.getNick(), "1", "0", "0", "无", "无");
				bd.putString("KEY_GroupName", msg.getNick());
				bd.putString("KEY_Name", msg.getNick());
				bd.putString("KEY_Phone", "1");
				bd.putString("KEY_Member_group", "0");
				bd.putString("KEY_team_service", gName);
			} else if (gNick.equals("2")) {
				mdb.saveRecord(msg.getNick(), msg.getContent().substring(
						0, 11), "0", "0", "无", msg.getContent().substring(
						12, msg.getContent().indexOf(")")));
				bd.putString("KEY_GroupName", msg.getNick());
				bd.putString("KEY_Name", msg.getContent().substring(12,
						msg.getContent().indexOf(")")));
				bd.putString("KEY_Phone", msg.getContent().substring(0,
						11));
				bd.putString("KEY_Member_group", "0");
				bd.putString("KEY_team_service", gName);
			} else if (gNick.equals("3")) {
				mdb.saveRecord(msg.getNick(), "1", msg.getContent(), "0",
						"无", msg.getContent());
				bd.putString("KEY_GroupName", msg.getNick());
				bd.putString("KEY_Name", msg.getContent());
				bd.putString("KEY_Phone", "1");
				bd.putString("KEY_Member_group", msg.getContent());
				bd.putString("KEY_team_service", gName);
			} else if (gNick.equals("4")) {
				bd.putString("KEY_GroupName", msg.getNick());
				if (owner.activity.flagR) {
					bd.putString("KEY_Name", "[求助者]"
							+ msg.getContent().substring(12,
							msg.getContent().indexOf(")")));
					mdb.saveRecord("JustForSystem", msg.getContent()
							.substring(0, 11), "0", "无", "客人",
							msg.getContent().substring(12,
									msg.getContent().indexOf(")")));

				} else {
					mdb.saveRecord("JustForSystem", msg.getContent()
							.substring(0, 11), "0", "无", "客服",
							msg.getContent().substring(12,
									msg.getContent().indexOf(")")));
					bd.putString("KEY_Name", "[客服在线]"
							+ msg.getContent().substring(12,
							msg.getContent().indexOf(")")));
				}
				bd.putString("KEY_Phone", msg.getContent()
						.substring(0, 11));
				bd.putString("KEY_Member_group", "0");
				bd.putString("KEY_team_service", "s3");
			} else if (gNick.equals("6")) {
				BusinessDao bdb = new BusinessDao(
						owner.activity.getApplicationContext());
				bdb.open();
				bdb.saveRecord(
						"business",
						msg.getContent().substring(0, 11),
						"0",
						"无",
						"商海",
						msg.getContent().substring(12,
								msg.getContent().indexOf(")")));
				bdb.close();
				bd.putString("KEY_GroupName", "business");
				bd.putString("KEY_Name", "[商聊]"
						+ msg.getContent().substring(12,
						msg.getContent().indexOf(")")));
				bd.putString("KEY_Phone", msg.getContent()
						.substring(0, 11));
				bd.putString("KEY_Member_group", "0");
				bd.putString("KEY_team_service", "s3");
			}
			// The destination is chosen separately from the record. Type 5 opens publicActivity
			// and type 7 opens WFinfoActivity, and neither uses the bundle. Every other code,
			// including unmatched ones, starts ChatActivity with whatever the bundle holds.
			if (gNick.equals("5")) {
				Intent i = new Intent();
				i.setClass(owner.activity.getApplicationContext(),
						publicActivity.class);
				owner.activity.startActivity(i);
			} else if (gNick.equals("7")) {
				// Type 7 stores the detail under "WF_" plus its id and passes the id, type and
				// info as extras.
				mdb.saveRecord("WF_" + msg.getDetail().getId(), "0",
						msg.getDetail().getTitle(), msg.getDetail().getId(),
						msg.getDetail().getType(), msg.getDetail().getInfo());

				Intent i = new Intent();
				i.setClass(owner.activity.getApplicationContext(),
						WFinfoActivity.class);
				i.putExtra("id", msg.getDetail().getId());
				i.putExtra("type", msg.getDetail().getType());
				i.putExtra("info", msg.getDetail().getInfo());
				owner.activity.startActivity(i);
			} else {
				intent.putExtras(bd);
				owner.activity.startActivity(intent);
			}
			// The JinStore opened above is closed only after the chosen activity has been started.
			mdb.close();
		} else {
			// Without flagQ the popup is still closed, but the row stays in cachedFiles and no
			// screen opens.
			if (owner.activity.popupWindow != null) {
				owner.activity.popupWindow.dismiss();
				if (owner.activity.popupAdapter != null) {
					offlinefileActivity.clearPopupAdapter(owner.activity);
				}
				offlinefileActivity.clearPopupWindow(owner.activity);
			}
			Toast.makeText(owner.activity.getApplicationContext(),
					"文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
		}
	}
}
