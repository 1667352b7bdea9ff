/*
 * Adapter that turns the activity's cachedFiles ChatMessage entries into one-line notice rows. The
 * text of each row is chosen by a kind code, "1" through "7", that the message carries in its time
 * field. Every bind attaches a fresh OfflineFileItemClickListener2 holding the row position, so
 * taps are routed with the current index.
 */
package cn.gartador.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gartador.chat.ChatMessage;
import cn.valvara.gartador.R;
import cn.valvara.gartador.util.StringSlices;

final class MessageAdapter4 extends BaseAdapter {

	 public MessageAdapter4(offlinefileActivity activity, Context context) {
		 this.activity=activity;
		 this.context=context;
	 }

	 public final int getCount() {
	        return activity.cachedFiles.size();
	    }
    
	 public final Object getItem(int position) {
	        return Integer.valueOf(position);
	    }

	    public final long getItemId(int position) {
	        return (long)position;
	    }

	    public final View getView(int position, View view, ViewGroup parent) {
	        if(view == null){
	        	// The holder is a field rather than a local, so it only refers to the row being
	        	// bound in the current call.
	        	holder = new OfflineFileViewHolder2(activity);
	        	view = LayoutInflater.from(context).inflate(R.layout.pop_item, null);
	        	holder.layout = (RelativeLayout) view.findViewById(R.id.con_lay);
	        	holder.label = (TextView) view.findViewById(R.id.con_msg);
	            view.setTag(holder);
	        }
	        else{
	            holder = (OfflineFileViewHolder2)view.getTag();
	        }
	        
        	// Across the kinds, getType() supplies the number placed before the "条信息" suffix, and
        	// getNick() supplies the sender name.
        	ChatMessage chatMessage = (ChatMessage)activity.cachedFiles.get(position);
        	String s=chatMessage.getTime();
        	// A code outside "1" to "7" leaves the label unchanged, so a recycled row keeps its
        	// previous text.
        	if(s.equals("1")){
        		holder.label.setText((new StringBuilder()).append(chatMessage.getNick()).append("来了").append(chatMessage.getType()).append("条信息").toString());
        	}
        	else if(s.equals("2")){
        		// Kind 2 takes the content from index 12 up to the first ")": for example, content
        		// "012345678901Bob)" yields "Bob".
        		holder.label.setText((new StringBuilder()).append(chatMessage.getNick()).append("的").append(chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")"))).append("来了").append(chatMessage.getType()).append("条信息").toString());
        	}
        	else if(s.equals("3")){
        		// Kind 3 cuts the content at "会议组" and keeps that marker; when nothing comes
        		// before the marker, the result is just "会议组" and the full content is shown
        		// instead.
        		if(chatMessage.getContent().indexOf("会议组")!=-1){
        			String ss=(new StringBuilder()).append(StringSlices.substringBefore(chatMessage.getContent(), "会议组")).append("会议组").toString();
        			if(ss.equals("会议组")){
        				holder.label.setText((new StringBuilder()).append(chatMessage.getNick()).append("的").append(chatMessage.getContent()).append(" [组] 来了").append(chatMessage.getType()).append("条信息").toString());
                	}
        			else{
        				holder.label.setText((new StringBuilder()).append(chatMessage.getNick()).append("的").append(ss).append(" [组] 来了").append(chatMessage.getType()).append("条信息").toString());
        			}
        		}
        		else{
        			holder.label.setText((new StringBuilder()).append(chatMessage.getNick()).append("的").append(chatMessage.getContent()).append(" [组] 来了").append(chatMessage.getType()).append("条信息").toString());
        		}
        	}
        	else if(s.equals("4")){
        		holder.label.setText((new StringBuilder()).append("[客服信息]来了").append(chatMessage.getType()).append("条信息").toString());
        	}
        	else if(s.equals("5")){
        		holder.label.setText((new StringBuilder()).append("[公告信息]来了").append(chatMessage.getType()).append("条公告信息").toString());
        	}
        	else if(s.equals("6")){
        		// Kind 6 uses the same slice as kind 2, from index 12 up to the first ")", but
        		// shows no sender name.
        		holder.label.setText((new StringBuilder()).append("[商聊信息]").append(chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")"))).append("来了").append(chatMessage.getType()).append("条信息").toString());
        	}
        	else if(s.equals("7")){
        		// Kind 7 reads its title from the message's detail object.
        		holder.label.setText((new StringBuilder()).append("[流程通知]").append(chatMessage.getDetail().getTitle()).toString());
        	}
        	
        	// The listener is set on every bind, not only on inflation, because a recycled row
        	// must report its new position.
        	holder.layout.setOnClickListener(new OfflineFileItemClickListener2(this, position));
        	
	        return view;
	    }
    
    private Context context;
    final offlinefileActivity activity;
    private OfflineFileViewHolder2 holder;
}
