/*
 * Adapter for MemberActivity's popup of pending messages. It reads activity.cachedMessages live,
 * so getCount follows the removals MessageClickListener makes. Each bind sets the row text from
 * the ChatMessage and attaches a new MessageClickListener for that position.
 */
package cn.valvara.gartador.member;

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

/**
 * Lists pending message notices from activity.cachedMessages in the popup. Each row's text depends
 * on the message's getTime() code, "1" through "7".
 */
final class MessageListAdapter extends BaseAdapter {

    private Context context;
    final MemberActivity activity;

    public MessageListAdapter(MemberActivity memberActivity, Context context) {
        this.activity = memberActivity;
        this.context = context;
    }

    /**
     * One holder field shared by all getView calls. It only refers to the row currently being
     * bound.
     */
    private MessageViewHolder holder;

    public final int getCount() {
        return activity.cachedMessages.size();
    }

    /**
     * Returns the position itself, not the ChatMessage.
     */
    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates pop_item once and caches its container and text views in the tag.
        if (convertView == null) {
            holder = new MessageViewHolder(activity);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.pop_item, null);
            holder.container = (RelativeLayout) convertView
                    .findViewById(R.id.con_lay);
            holder.messageText = (TextView) convertView
                    .findViewById(R.id.con_msg);
            convertView.setTag(holder);

        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        final ChatMessage cm = activity.cachedMessages
                .get(position);
        String mtype = cm.getTime();
        if (mtype.equals("1")) {
            holder.messageText.setText(cm.getNick() + "来了" + cm.getType()
                    + "条信息");
        } else if (mtype.equals("2")) {
            // The name is the content from index 12 up to the first ")", the same slice
            // MessageClickListener uses. getType() supplies the count.
            holder.messageText.setText(cm.getNick()
                    + "的"
                    + cm.getContent().substring(12,
                    cm.getContent().indexOf(")")) + "来了"
                    + cm.getType() + "条信息");
        } else if (mtype.equals("3")) {
            // For content containing 会议组 (meeting group), the row shows whatever
            // StringSlices.substringBefore returns with 会议组 appended. If that comes to just 会议组,
            // the full content is shown instead.
            if (cm.getContent().indexOf("会议组") != -1) {
                String nows = StringSlices.substringBefore(cm.getContent(),
                        "会议组");
                nows += "会议组";
                if (nows.equals("会议组")) {
                    holder.messageText.setText(cm.getNick() + "的"
                            + cm.getContent() + " [组] 来了" + cm.getType()
                            + "条信息");
                } else {
                    holder.messageText.setText(cm.getNick() + "的"
                            + nows + " [组] 来了" + cm.getType()
                            + "条信息");
                }
            } else {
                holder.messageText.setText(cm.getNick() + "的"
                        + cm.getContent() + " [组] 来了" + cm.getType()
                        + "条信息");
            }

        } else if (mtype.equals("4")) {
            // Types "4" and "5" show fixed labels with the count. Type "6" reuses the index-12
            // name slice.
            holder.messageText.setText("[客服信息]来了" + cm.getType() + "条信息");
        } else if (mtype.equals("5")) {
            holder.messageText.setText("[公告信息]来了" + cm.getType() + "条公告信息");
        } else if (mtype.equals("6")) {
            holder.messageText.setText("[商聊信息]"
                    + cm.getContent().substring(12,
                    cm.getContent().indexOf(")")) + "来了"
                    + cm.getType() + "条信息");
        } else if (mtype.equals("7")) {
            // Any other code leaves messageText untouched, so a recycled row keeps its previous
            // text.
            holder.messageText.setText("[流程通知]" + cm.getDetail().getTitle());
        }

        // Made anew on every bind, so a click uses the position from this row view's latest bind.
        holder.container.setOnClickListener(new MessageClickListener(this, position));
        return convertView;
    }
}
