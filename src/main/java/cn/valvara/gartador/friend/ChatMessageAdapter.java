/*
 * Shows the activity's cacheList as rows of pending messages, one row per ChatMessage. Inflated
 * rows are reused through a ChatMessageViewHolder kept in the view tag. getView builds each row's
 * text from the message kind and binds a ChatMessageClickListener that carries the row position.
 * cacheList is read live, so the count and rows match whatever it holds when the list redraws.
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

final class ChatMessageAdapter extends BaseAdapter {

	  final GRActivity activity;

	  private Context context;
	  private ChatMessageViewHolder holder;

	  public ChatMessageAdapter(GRActivity aActivityParam, Context contextParam) { 
		  this.activity = aActivityParam; 
		  this.context = contextParam; 
	  }
	  
	  public int getCount()
	  {
	    return this.activity.cacheList.size();
	  }

	  public Object getItem(int position)
	  {
	    return position;
	  }

	  public long getItemId(int position)
	  {
	    return position;
	  }

	  public View getView(int position, View convertView, ViewGroup parent)
	  {
	    // Views are looked up only when a row is first inflated; a recycled row gets its holder
	    // back from the tag.
	    if (convertView == null)
	    {
	    	this.holder = new ChatMessageViewHolder(this.activity);
	    	convertView = LayoutInflater.from(this.context).inflate(R.layout.pop_item, null);

	      	this.holder.layout = ((RelativeLayout)convertView.findViewById(R.id.con_lay));
	      	this.holder.msgView = ((TextView)convertView.findViewById(R.id.con_msg));
	      	convertView.setTag(this.holder);
	    }
	    else
	    {
	    	this.holder = ((ChatMessageViewHolder)convertView.getTag());
	    }

	    ChatMessage msg = (ChatMessage)this.activity.cacheList.get(position);
	    // The value from getTime picks the message kind, "1" to "7", and getType supplies the
	    // count shown. A kind outside that range leaves the recycled row's previous text in place.
	    String strType = msg.getTime();

	    if (strType.equals("1"))
	    {
	    	this.holder.msgView.setText(msg.getNick() + "来了" + msg.getType() + "条信息");

	    }
	    else if (strType.equals("2"))
	    {
	    	// Content must hold a ')' at or after index 12. The text from index 12 up to that ')'
	    	// is shown, so "12345678901(Li)" gives "Li".
	    	this.holder.msgView.setText(msg.getNick() + "的" + msg.getContent().substring(12, msg.getContent().indexOf(")")) + "来了" + msg.getType() + "条信息");
	    }
	    else if (strType.equals("3"))
	    {
	    	if (msg.getContent().indexOf("会议组") != -1) {
	    		// Keeps the text ahead of the group marker and adds the marker back. If nothing
	    		// precedes the marker, the result is the marker alone and the full content is
	    		// shown instead.
	    		String strTeam = StringSlices.substringBefore(msg.getContent(), "会议组") + "会议组";
	        
	    		if (strTeam.equals("会议组")) {
	    			this.holder.msgView.setText(msg.getNick() + "的" + msg.getContent() + " [组] 来了" + msg.getType() + "条信息");
	         }
	         else
	         {
	        	 this.holder.msgView.setText(msg.getNick() + "的" + strTeam + " [组] 来了" + msg.getType() + "条信息");
	         }
	      }
	      else
	      {
	    	  this.holder.msgView.setText(msg.getNick() + "的" + msg.getContent() + " [组] 来了" + msg.getType() + "条信息");
	      }
	    }
	    else if (strType.equals("4"))
	    {
	    	this.holder.msgView.setText("[客服信息]来了" + msg.getType() + "条信息");
	    }
	    else if (strType.equals("5"))
	    {
	    	this.holder.msgView.setText("[公告信息]来了" + msg.getType() + "条公告信息");
	    }
	    else if (strType.equals("6"))
	    {
	    	this.holder.msgView.setText("[商聊信息]" + msg.getContent().substring(12, msg.getContent().indexOf(")")) +
	      "来了" + msg.getType() + "条信息");
	    }
	    else if (strType.equals("7"))
	    {
	    	this.holder.msgView.setText("[流程通知]" + msg.getDetail().getTitle());
	    }

	    // A new listener is bound on every call, so a click uses the position this row has now.
	    this.holder.layout.setOnClickListener(new ChatMessageClickListener(this, position));

	    return convertView;
	  }
}
