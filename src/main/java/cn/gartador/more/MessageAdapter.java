/*
 * Adapter for the popup list of pending messages, backed by the activity's shared cacheList. Each
 * row inflates pop_item and keeps its views in a holder stored as the view tag, so recycled rows
 * reuse them. The value returned by getTime is a code from "1" to "7", and it picks how the
 * one-line summary is built. Tapping a row's container passes that row's position to
 * MessageItemClickListener.
 */
package cn.gartador.more;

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

final class MessageAdapter extends BaseAdapter {
    final shmainActivity activity;
    /**
     * Reassigned on every getView call, so it refers to the row being bound only during that call.
     */
    private ListHeaderHolder holder;
    private Context mContext;

    public MessageAdapter(final shmainActivity activity2, final Context context) {
        this.activity = activity2;
        this.mContext = context;
    }

    @Override
    public final int getCount() {
        return this.activity.cacheList.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Returns the boxed position, not the message, so the listener reads cacheList directly.
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        final View btn_ok;
        // A null convertView means a fresh row that must be inflated; otherwise the holder saved
        // in the tag is reused.
        if (convertView == null) {
            this.holder = new ListHeaderHolder(this.activity);
            btn_ok = LayoutInflater.from(this.mContext).inflate(R.layout.pop_item, null);
            this.holder.container = (RelativeLayout) btn_ok.findViewById(R.id.con_lay);
            this.holder.titleText = (TextView) btn_ok.findViewById(R.id.con_msg);
            btn_ok.setTag(this.holder);
        } else {
            btn_ok = convertView;
            this.holder = (ListHeaderHolder) convertView.getTag();
        }
        ChatMessage chatMessage = (ChatMessage) this.activity.cacheList.get(position);
        String team = chatMessage.getTime();
        String name;
        // For code "1", the summary joins the nick, fixed text, the getType value and more fixed
        // text.
        if (team.equals("1")) {
            this.holder.titleText.setText(new StringBuilder(String.valueOf(chatMessage.getNick())).append("来了").append(chatMessage.getType()).append("条信息").toString());
        } else if (team.equals("2")) {
            this.holder.titleText.setText(new StringBuilder(String.valueOf(chatMessage.getNick())).append("的").append(chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")"))).append("来了").append(chatMessage.getType()).append("条信息").toString());
        } else if (team.equals("3")) {
            // For code "3", name is built by StringSlices.substringBefore with the marker appended
            // again. When that gives only the marker, the full content is shown instead, as it
            // also is when the marker is absent.
            if (chatMessage.getContent().indexOf("会议组") != -1) {
                name = new StringBuilder(String.valueOf(StringSlices.substringBefore(chatMessage.getContent(), "会议组"))).append("会议组").toString();
                if (name.equals("会议组")) {
                    this.holder.titleText.setText(new StringBuilder(String.valueOf(chatMessage.getNick())).append("的").append(chatMessage.getContent()).append(" [组] 来了").append(chatMessage.getType()).append("条信息").toString());
                } else {
                    this.holder.titleText.setText(new StringBuilder(String.valueOf(chatMessage.getNick())).append("的").append(name).append(" [组] 来了").append(chatMessage.getType()).append("条信息").toString());
                }
            } else {
                this.holder.titleText.setText(new StringBuilder(String.valueOf(chatMessage.getNick())).append("的").append(chatMessage.getContent()).append(" [组] 来了").append(chatMessage.getType()).append("条信息").toString());
            }
        } else if (team.equals("4")) {
            // Codes "4" and "5" show only fixed text and the getType value, with no nick or
            // content.
            this.holder.titleText.setText("[客服信息]" + "来了" + chatMessage.getType() + "条信息");
        } else if (team.equals("5")) {
            this.holder.titleText.setText("[公告信息]" + "来了" + chatMessage.getType() + "条公告信息");
        } else if (team.equals("6")) {
            this.holder.titleText.setText("[商聊信息]" + chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")")) + "来了" + chatMessage.getType() + "条信息");
        } else if (team.equals("7")) {
            // Code "7" takes its text from getDetail's title rather than from the content.
            this.holder.titleText.setText("[流程通知]" + chatMessage.getDetail().getTitle());
        }
        // A new listener is made on each bind so that it carries this row's current position.
        this.holder.container.setOnClickListener(new MessageItemClickListener(this, position));
        return btn_ok;
    }
}
