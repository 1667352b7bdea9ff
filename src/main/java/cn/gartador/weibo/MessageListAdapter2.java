/*
 * Adapter that feeds the popup list on wywelActivity straight from its cachedMessages list. Each
 * row inflates pop_item once, keeps its views in a MessageViewHolder2 tag for reuse, and builds
 * its text from the kind code in getTime(). A fresh MessageItemClickListener4 is bound on every
 * getView call so that a recycled row opens the message now at its position.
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

final class MessageListAdapter2 extends BaseAdapter {
    final wywelActivity activity;
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Shared across calls and overwritten on each getView, so it describes only the row currently
     * being bound.
     */
    private MessageViewHolder2 viewHolder;

    public MessageListAdapter2(wywelActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    public final int getCount() {
        return this.activity.cachedMessages.size();
    }

    public final Object getItem(int position) {
        // Returns the boxed position rather than the message; messages are read from
        // cachedMessages by index.
        return Integer.valueOf(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            this.viewHolder = new MessageViewHolder2(this.activity);
            // Inflated without a parent, then tagged with its holder so later convertView reuse
            // can skip the lookups.
            view = LayoutInflater.from(this.context).inflate(R.layout.pop_item, null);
            this.viewHolder.container = (RelativeLayout) view.findViewById(R.id.con_lay);
            this.viewHolder.messageText = (TextView) view.findViewById(R.id.con_msg);
            view.setTag(this.viewHolder);
        } else {
            view = convertView;
            this.viewHolder = (MessageViewHolder2) convertView.getTag();
        }
        ChatMessage message = (ChatMessage) this.activity.cachedMessages.get(position);
        String name = message.getTime();
        if (name.equals("1")) {
            // getType() carries the unread count here; nick "Sales" with type "3" shows
            // "Sales来了3条信息".
            this.viewHolder.messageText.setText(new StringBuilder(String.valueOf(message.getNick())).append("来了").append(message.getType()).append("条信息").toString());
        } else if (name.equals("2")) {
            // The name is cut from content as in the click listener: characters from index 12 up
            // to the first ")".
            this.viewHolder.messageText.setText(new StringBuilder(String.valueOf(message.getNick())).append("的").append(message.getContent().substring(12, message.getContent().indexOf(")"))).append("来了").append(message.getType()).append("条信息").toString());
        } else if (name.equals("3")) {
            String teamName;
            // When content contains the meeting-group marker, the text before it, as returned by
            // StringSlices.substringBefore, gets the marker appended again; otherwise the whole
            // content is kept.
            if (message.getContent().indexOf("会议组") != -1) {
                teamName = new StringBuilder(String.valueOf(StringSlices.substringBefore(message.getContent(), "会议组"))).append("会议组").toString();
            } else {
                teamName = message.getContent();
            }
            // If only the bare marker remains, the full content is shown instead of the shortened
            // name.
            if (teamName.equals("会议组")) {
                this.viewHolder.messageText.setText(new StringBuilder(String.valueOf(message.getNick())).append("的").append(message.getContent()).append(" [组] 来了").append(message.getType()).append("条信息").toString());
            } else {
                this.viewHolder.messageText.setText(new StringBuilder(String.valueOf(message.getNick())).append("的").append(teamName).append(" [组] 来了").append(message.getType()).append("条信息").toString());
            }
        } else if (name.equals("4")) {
            this.viewHolder.messageText.setText(new StringBuilder("[客服信息]来了").append(message.getType()).append("条信息").toString());
        } else if (name.equals("5")) {
            this.viewHolder.messageText.setText(new StringBuilder("[公告信息]来了").append(message.getType()).append("条公告信息").toString());
        } else if (name.equals("6")) {
            this.viewHolder.messageText.setText(new StringBuilder("[商聊信息]").append(message.getContent().substring(12, message.getContent().indexOf(")"))).append("来了").append(message.getType()).append("条信息").toString());
        } else if (name.equals("7")) {
            // Workflow rows show the detail title and no count.
            this.viewHolder.messageText.setText(new StringBuilder("[流程通知]").append(message.getDetail().getTitle()).toString());
        }
        // Codes outside "1" to "7" set no text, so a recycled row keeps whatever text it last
        // showed.
        this.viewHolder.container.setOnClickListener(new MessageItemClickListener4(this, position));
        return view;
    }
}
