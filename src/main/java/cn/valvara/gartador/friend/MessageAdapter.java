/*
 * Adapter for the popup list of unread notices, backed by the activity's receivedMessages. Each
 * row is inflated once from pop_item and reused through the MessageViewHolder kept in its tag;
 * getView builds a summary line from the message's getTime() code and attaches a
 * MessageItemClickListener for that position.
 */
package cn.valvara.gartador.friend;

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
 * 消息Adapter
 */
@SuppressWarnings("deprecation")
final class MessageAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call, so it only holds meaning within one call.
     */
    private MessageViewHolder holder;
    final FriendActivityback activity;
    private Context context;
       
    public MessageAdapter(FriendActivityback friendactivity, Context context) {
        super();
        this.activity = friendactivity;
        this.context = context;
    }

    public int getCount() {
        return activity.receivedMessages.size();
    }

    /**
     * Returns the position, not the message; the data is read from receivedMessages directly.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            holder = new MessageViewHolder(activity); 
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.pop_item,null);
            holder.layout = (RelativeLayout)convertView.findViewById(R.id.con_lay);
            holder.text = (TextView) convertView.findViewById(R.id.con_msg);
               
            convertView.setTag(holder);
        }else{
            holder = (MessageViewHolder) convertView.getTag();
        }
        
        ChatMessage msg = activity.receivedMessages.get(position);
        
        // getTime() carries a code from "1" to "7" and getType() the count shown; any other code
        // leaves the reused row's previous text in place.
        String temp = msg.getTime();
        if(temp.equals("1")){
            holder.text.setText(msg.getNick() +"来了" + msg.getType() + "条信息");
        }else if (temp.equals("2")){
            // Content is read as 11 characters, a separator, then a name up to ")"; for
            // "12345678901(Ann)" this takes "Ann". Content shorter than 12 characters or without
            // ")" throws.
            holder.text.setText(msg.getNick() +"的" + msg.getContent().substring(12, msg.getContent().indexOf(")")) + "来了" + msg.getType() + "条信息");
        }else if (temp.equals("3")){
           if(msg.getContent().indexOf("会议组")!=-1){
                // Joins what StringSlices.substringBefore returns with "会议组"; if that part is
                // empty, the whole content is shown instead.
                String temp1 = StringSlices.substringBefore(msg.getContent(), "会议组") + "会议组";
                if(temp1.equals("会议组")){
                    holder.text.setText(msg.getNick() +"的" + msg.getContent() + " [组] 来了" + msg.getType() + "条信息");
                }else{
                    holder.text.setText(msg.getNick() +"的" + temp1+ " [组] 来了" + msg.getType() + "条信息");
                }
            }else{
                holder.text.setText(msg.getNick() +"的" + msg.getContent() + " [组] 来了" + msg.getType() + "条信息");
            }
           
        }else if (temp.equals("4")){
            holder.text.setText("[客服信息]来了" + msg.getType() + "条信息");
        }else if (temp.equals("5")){
            holder.text.setText("[公告信息]来了" + msg.getType() + "条公告信息");
        }else if (temp.equals("6")){
            holder.text.setText("[商聊信息]" + msg.getContent().substring(12, msg.getContent().indexOf(")")) + "来了" + msg.getType() + "条信息");
        }else if (temp.equals("7")){
            holder.text.setText("[流程通知]" + msg.getDetail().getTitle());
        }
        
        // A new listener on each bind, so the click uses the row's current position.
        holder.layout.setOnClickListener(new MessageItemClickListener(MessageAdapter.this,position));
        
        return convertView;
    }
  
}
