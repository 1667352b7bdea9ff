/*
 * Lists the activity's pending chat messages in the popup. Each row's text is built from the
 * message's type code from getTime(), its nick, its content and the count from getType(). Each
 * row's container gets a PopItemClickListener2 bound to that position.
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

final class PopMessageAdapter extends BaseAdapter {
    final healthActivity activity;
    public PopMessageAdapter(healthActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }
    private Context context;
    @Override
    public final int getCount(){
        return activity.messages.size();
    }
    @Override
    public final Object getItem(int position){
        // Returns the position itself, since PopItemClickListener2 reads activity.messages
        // directly.
        return position;
    }
    @Override
    public final long getItemId(int position){
        return position;
    }
    /**
     * One holder field is reused by every getView call, and it points at the row currently being
     * bound.
     */
    private PopItemHolder holder;
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent){
        if (convertView == null) {
            holder = new PopItemHolder(activity);
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_item, null);
            holder.container = (RelativeLayout)convertView.findViewById(R.id.con_lay);
            holder.message = (TextView)convertView.findViewById(R.id.con_msg);
            convertView.setTag(holder);
        } else {
            holder = (PopItemHolder)convertView.getTag();
        }
        ChatMessage info = (ChatMessage)activity.messages
                .get(position);

        // Codes 1 to 7 each get a template, and any other code leaves whatever text a recycled row
        // already had.
        String msgType = info.getTime();
        if (msgType.equals("1")) {

            holder.message.setText(info
                    .getNick() + "来了" + info.getType() + "条信息");

        } else if (msgType.equals("2")) {
            // Types 2 and 6 take the name between index 12 and the first ")" of the content, as
            // PopItemClickListener2 does, so they need the same layout.
            holder.message.setText(info.getNick() + "的" + info
                    .getContent().substring(12, info.getContent().indexOf(")")) + "来了" + info
                    .getType() + "条信息");
        } else if (msgType.equals("3")) {

            // For content containing "会议组", s is the result of substringBefore plus "会议组". When
            // that result is empty, s equals "会议组" alone and the full content is shown instead.
            if (info.getContent().indexOf("会议组") != -1) {
                String s = StringSlices.substringBefore(info.getContent(), "会议组") + "会议组";
                if (!s.equals("会议组")) {
                    holder.message.setText(info.getNick() + "的" + s + " [组] 来了" + info
                            .getType() + "条信息");
                } else {
                    holder.message.setText(info.getNick() + "的" + info
                            .getContent() + " [组] 来了" + info.getType() + "条信息");
                }
            } else {
                holder.message.setText(info.getNick() + "的" + info
                        .getContent() + " [组] 来了" + info.getType() + "条信息");
            }
        } else if (msgType.equals("4")) {
            holder.message.setText("[客服信息]来了" + info.getType() + "条信息");
        } else if (msgType.equals("5")) {
            holder.message.setText("[公告信息]来了" + info.getType() + "条公告信息");
        } else if (msgType.equals("6")) {
            holder.message.setText("[商聊信息]" + info.getContent().substring(12, info
                    .getContent().indexOf(")")) + "来了"  + info.getType() + "条信息");
        } else if (msgType.equals("7")) {
            holder.message.setText("[流程通知]" + info.getDetail().getTitle());
        }
        // A new listener is made on each bind, so a recycled row opens the message at its current
        // position.
        holder.container.setOnClickListener(new PopItemClickListener2(this, position));
        return convertView;
    }
}
