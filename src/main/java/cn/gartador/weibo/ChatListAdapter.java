/*
 * Feeds the popup list from the activity's cachedBlogs, one row per pending message. getView
 * reuses a recycled row through its ChatItemHolder tag. It builds a summary line from the type
 * code in getTime, the sender nick and the count in getType, then attaches a ChatItemClickListener
 * for that row. Item and item id are both just the position.
 */
package cn.gartador.weibo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.ChatMessage;
import cn.valvara.gartador.util.StringSlices;

final class ChatListAdapter extends BaseAdapter {
    final wyshowActivity activity;
    private Context context;
    /**
     * Overwritten on every getView call, so it only refers to the row being bound at that moment.
     */
    private ChatItemHolder holder;

    public ChatListAdapter(wyshowActivity activity, Context context) {
	this.activity = activity;
	this.context = context;
    }

    @Override
    public final int getCount() {
	return this.activity.cachedBlogs.size();
    }

    @Override
    public final Object getItem(int position) {
	return position;
    }

    @Override
    public final long getItemId(int position) {
	return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
	if (convertView == null) {
	    this.holder = new ChatItemHolder(this.activity);
	    convertView = LayoutInflater.from(this.context).inflate(R.layout.pop_item, null);
	    this.holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.con_lay);
	    this.holder.messageText = (TextView) convertView.findViewById(R.id.con_msg);
	    convertView.setTag(this.holder);
	} else {
	    this.holder = (ChatItemHolder) convertView.getTag();
	}

	ChatMessage curMessage = (ChatMessage) this.activity.cachedBlogs.get(position);
	// getType supplies the count in these strings, so nick Li with count 3 and type 1 reads
	// "Li来了3条信息".
	String msgType = curMessage.getTime();
	if (msgType.equals("1")) {
	    this.holder.messageText.setText(String.valueOf(curMessage.getNick()) + "来了" + curMessage.getType() + "条信息");
	} else if (msgType.equals("2")) {
	    // The name is taken between index 12 and the first ')' of the content, the same offsets
	    // ChatItemClickListener uses.
	    this.holder.messageText.setText(String.valueOf(curMessage.getNick()) + "的" + curMessage.getContent().substring(12, curMessage.getContent().indexOf(")")) + "来了"
		    + curMessage.getType() + "条信息");
	} else if (msgType.equals("3")) {
	    if (curMessage.getContent().indexOf("会议组") != -1) {
		// For content containing 会议组, the text before that word is shown with the word appended;
		// when the prefix comes back empty, groupName is just 会议组 and the full content is shown
		// instead.
		String groupName = String.valueOf(StringSlices.substringBefore(curMessage.getContent(), "会议组")) + "会议组";
		if (groupName.equals("会议组")) {
		    this.holder.messageText.setText(String.valueOf(curMessage.getNick()) + "的" + curMessage.getContent() + " [组] 来了" + curMessage.getType() + "条信息");
		} else {
		    this.holder.messageText.setText(String.valueOf(curMessage.getNick()) + "的" + groupName + " [组] 来了" + curMessage.getType() + "条信息");
		}
	    } else {
		this.holder.messageText.setText(String.valueOf(curMessage.getNick()) + "的" + curMessage.getContent() + " [组]" + " 来了" + curMessage.getType() + "条信息");
	    }
	} else if (msgType.equals("4")) {
	    this.holder.messageText.setText("[客服信息]来了" + curMessage.getType() + "条信息");
	} else if (msgType.equals("5")) {
	    this.holder.messageText.setText("[公告信息]来了" + curMessage.getType() + "条公告信息");
	} else if (msgType.equals("6")) {
	    this.holder.messageText.setText("[商聊信息]" + curMessage.getContent().substring(12, curMessage.getContent().indexOf(")")) + "来了" + curMessage.getType() + "条信息");
	} else if (msgType.equals("7")) {
	    // Workflow notices show their detail title; codes outside 1 to 7 leave whatever text the
	    // recycled row last had.
	    this.holder.messageText.setText("[流程通知]" + curMessage.getDetail().getTitle());
	}
	// A new listener is attached on each bind, so a click uses the position this row was last
	// bound to.
	this.holder.contentLayout.setOnClickListener(new ChatItemClickListener(this, position));
	return convertView;
    }
}
