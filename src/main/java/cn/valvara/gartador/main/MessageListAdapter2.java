/*
 * Adapter for the pending-message popup list. It reads straight from questSelectActivity.list, so
 * counts and rows follow whichever list the activity currently holds. getView reuses rows through
 * MessageViewHolder tags and builds a one-line summary from the message's kind code in time ("1"
 * to "7"). It then attaches a fresh MessageItemClickListener carrying the row position, and that
 * listener does the navigation.
 */
package cn.valvara.gartador.main;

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

final class MessageListAdapter2 extends BaseAdapter {
    /**
     * Scratch reference reassigned on every getView call; it carries no state from one row to the
     * next.
     */
    private MessageViewHolder holder;
    final questSelectActivity activity;
    private Context context;

    public MessageListAdapter2(questSelectActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.activity.list.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed position rather than the message; getView reads the message itself
        // from activity.list.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            this.holder = new MessageViewHolder(this.activity);
            // Inflated with a null parent, so the row is not attached here; the tag set below lets
            // a recycled view skip the findViewById lookups.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.pop_item, null);
            this.holder.container = (RelativeLayout) convertView.findViewById(R.id.con_lay);
            this.holder.text = (TextView) convertView.findViewById(R.id.con_msg);
            convertView.setTag(this.holder);
        } else {
            this.holder = (MessageViewHolder) convertView.getTag();
        }
        ChatMessage cm = (ChatMessage) this.activity.list.get(position);
        String time = cm.getTime();
        if (time.equals("1")) {
            // Kind 1 shows the nick followed by a count taken from getType().
            this.holder.text.setText(new StringBuilder(String.valueOf(cm.getNick())).append("来了").append(cm.getType()).append("条信息").toString());
        } else if (time.equals("2")) {
            // Kind 2 takes the name from the content between index 12 and the first ")", so the
            // content needs the same phone-and-name shape the click listener parses.
            this.holder.text.setText(new StringBuilder(String.valueOf(cm.getNick())).append("的").append(cm.getContent().substring(12, cm.getContent().indexOf(")"))).append("来了").append(cm.getType()).append("条信息").toString());
        } else if (time.equals("3")) {
            // When the content contains the meeting-group marker, only the text before it plus the
            // marker is shown; if that prefix is empty, s equals the bare marker and the full
            // content is shown instead.
            if (cm.getContent().indexOf("会议组") != -1) {
                String s = new StringBuilder(String.valueOf(StringSlices.substringBefore(cm.getContent(), "会议组"))).append("会议组").toString();
                if (s.equals("会议组")) {
                    this.holder.text.setText(new StringBuilder(String.valueOf(cm.getNick())).append("的").append(cm.getContent()).append(" [组] 来了").append(cm.getType()).append("条信息").toString());
                } else {
                    this.holder.text.setText(new StringBuilder(String.valueOf(cm.getNick())).append("的").append(s).append(" [组] 来了").append(cm.getType()).append("条信息").toString());
                }
            } else {
                this.holder.text.setText(new StringBuilder(String.valueOf(cm.getNick())).append("的").append(cm.getContent()).append(" [组] 来了").append(cm.getType()).append("条信息").toString());
            }
        } else if (time.equals("4")) {
            this.holder.text.setText("[客服信息]来了" + cm.getType() + "条信息");
        } else if (time.equals("5")) {
            this.holder.text.setText("[公告信息]来了" + cm.getType() + "条公告信息");
        } else if (time.equals("6")) {
            this.holder.text.setText("[商聊信息]" + cm.getContent().substring(12, cm.getContent().indexOf(")")) + "来了" + cm.getType() + "条信息");
        } else if (time.equals("7")) {
            // Kind 7 shows only the workflow title; unknown kinds set no text, so a recycled row
            // keeps whatever it showed before.
            this.holder.text.setText("[流程通知]" + cm.getDetail().getTitle());
        }
        // A new listener is created on each bind, so a click always uses the position this row was
        // last bound to.
        this.holder.container.setOnClickListener(new MessageItemClickListener(this, position));
        return convertView;
    }
}
