/*
 * Opens the conversation behind one row of the pending-message popup. When the activity is ready,
 * it closes the popup and takes the row's message out of cachedBlogs. It then records the contact
 * in a JinStore, or in a BusinessDao for type 6, and starts a screen chosen by the type code read
 * from getTime. Types 5 and 7 open the public and workflow screens; every other type opens
 * ChatActivity with a bundle of group name, display name, phone, member group and team service.
 * When the activity is not ready, the popup closes and a toast asks the user to wait for an
 * upload.
 */
package cn.gartador.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.gartador.chat.ChatActivity;
import cn.gartador.chat.ChatMessage;
import cn.gartador.chat.publicActivity;
import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.db.JinStore;
import cn.gartador.more.WFinfoActivity;

final class ChatItemClickListener implements View.OnClickListener {
    final ChatListAdapter adapter;
    /**
     * Row index fixed when getView built this listener; it indexes cachedBlogs at click time.
     */
    private final int position;

    ChatItemClickListener(ChatListAdapter listAdapter, int position) {
	this.adapter = listAdapter;
	this.position = position;
    }

    @Override
    public final void onClick(View v) {
	JinStore jinStore;
	if (this.adapter.activity.isReady) {
	    // The popup is closed first in both branches, so a click leaves it dismissed either way.
	    if (this.adapter.activity.popupWindow != null) {
		this.adapter.activity.popupWindow.dismiss();
		if (this.adapter.activity.popAdapter != null) {
		    wyshowActivity.resetPopAdapter(this.adapter.activity);
		}
		wyshowActivity.dismissPopup(this.adapter.activity);
	    }

	    ChatMessage curMsg = (ChatMessage) this.adapter.activity.cachedBlogs.get(this.position);
	    String team_service = this.adapter.activity.getTeamService(curMsg.getNick());
	    // The message is removed from cachedBlogs as it is opened, so the popup no longer lists
	    // it.
	    this.adapter.activity.cachedBlogs.remove(this.position);

	    // Here getTime holds the message type code, and both this method and ChatListAdapter
	    // branch on it.
	    String msgType = curMsg.getTime();

	    Intent intent = new Intent(this.adapter.activity.getApplicationContext(), ChatActivity.class);
	    Bundle bundle = new Bundle();
	    // The store is opened once for every type and closed after the screen starts; types 5 and
	    // 6 write nothing to it.
	    jinStore = new JinStore(this.adapter.activity.getApplicationContext());
	    jinStore.open();
	    if (msgType.equals("1")) {
		jinStore.saveRecord(curMsg.getNick(), "1", "0", "0", "无", "无");

		bundle.putString("KEY_GroupName", curMsg.getNick());
		bundle.putString("KEY_Name", curMsg.getNick());
		bundle.putString("KEY_Phone", "1");
		bundle.putString("KEY_Member_group", "0");
		bundle.putString("KEY_team_service", team_service);
	    } else if (msgType.equals("2")) {
		// Content is parsed by fixed offsets: characters 0 to 10 are the phone, and the name runs
		// from index 12 to the first ')'. For "13800000000(Ann)" the phone is 13800000000 and the
		// name is Ann; shorter content throws.
		jinStore.saveRecord(curMsg.getNick(), curMsg.getContent().substring(0, 11), "0", "0", "无", curMsg.getContent()
			.substring(12, curMsg.getContent().indexOf(")")));

		bundle.putString("KEY_GroupName", curMsg.getNick());
		bundle.putString("KEY_Name", curMsg.getContent().substring(12, curMsg.getContent().indexOf(")")));
		bundle.putString("KEY_Phone", curMsg.getContent().substring(0, 11));
		bundle.putString("KEY_Member_group", "0");
		bundle.putString("KEY_team_service", team_service);
	    } else if (msgType.equals("3")) {
		// A group row uses its content as both the name and the member group, and the phone is
		// fixed to "1".
		jinStore.saveRecord(curMsg.getNick(), "1", curMsg.getContent(), "0", "无", curMsg.getContent());

		bundle.putString("KEY_GroupName", curMsg.getNick());
		bundle.putString("KEY_Name", curMsg.getContent());
		bundle.putString("KEY_Phone", "1");
		bundle.putString("KEY_Member_group", curMsg.getContent());
		bundle.putString("KEY_team_service", team_service);
	    } else if (msgType.equals("4")) {
		bundle.putString("KEY_GroupName", curMsg.getNick());
		// pendingSync picks the role: when set, the contact is stored as 客人 and labelled a help
		// seeker, otherwise it is stored as 客服.
		if (this.adapter.activity.pendingSync) {
		    bundle.putString("KEY_Name", "[求助者]" + curMsg.getContent().substring(12, curMsg.getContent().indexOf(")")));
		    jinStore.saveRecord("JustForSystem", curMsg.getContent().substring(0, 11), "0", "无", "客人", curMsg.getContent().substring(12, curMsg.getContent().indexOf(")")));
		} else {
		    jinStore.saveRecord("JustForSystem", curMsg.getContent().substring(0, 11), "0", "无", "客服", curMsg.getContent().substring(12, curMsg.getContent().indexOf(")")));
		    bundle.putString("KEY_Name", "[客服在线]" + curMsg.getContent().substring(12, curMsg.getContent().indexOf(")")));
		}
		bundle.putString("KEY_Phone", curMsg.getContent().substring(0, 11));
		bundle.putString("KEY_Member_group", "0");
		bundle.putString("KEY_team_service", "s3");
	    } else if (msgType.equals("6")) {
		BusinessDao businessDao = new BusinessDao(this.adapter.activity.getApplicationContext());
		businessDao.open();
		// Business chats are recorded in BusinessDao under group "business" instead of JinStore,
		// using the same phone and name offsets.
		businessDao.saveRecord("business", curMsg.getContent().substring(0, 11), "0", "无", "商海", curMsg.getContent().substring(12, curMsg.getContent().indexOf(")")));
		businessDao.close();
		bundle.putString("KEY_GroupName", "business");
		bundle.putString("KEY_Name", "[商聊]" + curMsg.getContent().substring(12, curMsg.getContent().indexOf(")")));
		bundle.putString("KEY_Phone", curMsg.getContent().substring(0, 11));
		bundle.putString("KEY_Member_group", "0");
		bundle.putString("KEY_team_service", "s3");
	    }

	    // Types 5 and 7 start their own screens and ignore the bundle; any other code, including
	    // unknown ones, starts ChatActivity with the bundle as filled above, which stays empty for
	    // an unknown code.
	    if (msgType.equals("5")) {
		Intent publicIntent = new Intent();
		publicIntent.setClass(this.adapter.activity.getApplicationContext(), publicActivity.class);
		this.adapter.activity.startActivity(publicIntent);
	    } else if (msgType.equals("7")) {
		// Workflow notices are stored under the key WF_ plus the detail id, and then id, type and
		// info are passed to WFinfoActivity.
		jinStore.saveRecord("WF_" + curMsg.getDetail().getId(), "0", curMsg.getDetail().getTitle(), curMsg.getDetail().getId(), curMsg.getDetail().getType(), curMsg.getDetail().getInfo());
		Intent wfIntent = new Intent();
		wfIntent.setClass(this.adapter.activity.getApplicationContext(), WFinfoActivity.class);
		wfIntent.putExtra("id", curMsg.getDetail().getId());
		wfIntent.putExtra("type", curMsg.getDetail().getType());
		wfIntent.putExtra("info", curMsg.getDetail().getInfo());
		this.adapter.activity.startActivity(wfIntent);
	    } else {
		intent.putExtras(bundle);
		this.adapter.activity.startActivity(intent);
	    }
	    jinStore.close();
	} else {
	    if (this.adapter.activity.popupWindow != null) {
		this.adapter.activity.popupWindow.dismiss();
		if (this.adapter.activity.popAdapter != null) {
		    wyshowActivity.resetPopAdapter(this.adapter.activity);
		}
		wyshowActivity.dismissPopup(this.adapter.activity);
	    }
	    Toast.makeText(this.adapter.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
	}
    }
}
