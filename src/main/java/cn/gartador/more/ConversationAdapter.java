/*
 * List adapter that renders one line of text per ChatMessage in the activity's cacheList, choosing
 * the wording from the message's getTime() code ("1" to "7"). Rows reuse a TeamItemViewHolder
 * stored as the view tag, and each row's layout gets a fresh TeamItemClickListener carrying this
 * adapter and the row position. cacheList is read from the activity on every call rather than
 * copied, so the count and rows follow whatever list the activity currently holds.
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

final class ConversationAdapter extends BaseAdapter {
   final AddAllTeamActivity activity;
   private Context context;
   /**
    * Shared across getView calls; it refers to whichever row was bound last, so it is only
    * meaningful within a single call.
    */
   private TeamItemViewHolder holder;
   
   public ConversationAdapter(AddAllTeamActivity activity, Context context) {
	   this.activity = activity;
	   this.context = context;
   }   

   public int getCount() {
      return this.activity.cacheList.size();
   }

   /**
    * Returns the boxed position, not the ChatMessage at that position.
    */
   public Object getItem(int position) {
	  return position;
   }

   public long getItemId(int position) {
	  return position;
   }

	   public View getView(int position, View convertView, ViewGroup parent) {
		   // New rows inflate pop_item and cache their two views in a holder tag; recycled rows
		   // take that tag back and skip findViewById.
		   if (convertView == null) { 
	        	holder = new TeamItemViewHolder(this.activity);
	        	convertView = LayoutInflater.from(this.context)
	            	  .inflate(R.layout.pop_item, null);
		        holder.rootLayout = (RelativeLayout) 
		            	  convertView.findViewById(R.id.con_lay);
		        holder.nameView = (TextView) 
		            	  convertView.findViewById(R.id.con_msg);
		        convertView.setTag(holder);  
		    } else {
		    	  holder = (TeamItemViewHolder) convertView.getTag();
		    }
	    	ChatMessage current_msg = this.activity.cacheList.get(position);
	    	String whoComeTime = current_msg.getTime();
	    	
	    	// In every branch getType() is inserted as the number in the message text.
	    	if(whoComeTime.equals("1")){
	    		holder.nameView.setText(current_msg.getNick()+"来了"+ current_msg.getType() +"条信息");
	    	}else if(whoComeTime.equals("2")){
	    		// Takes content from index 12 up to the first ")", so content needs a ")" at or
	    		// after index 12 or substring throws; e.g. twelve characters followed by "ab)"
	    		// yields "ab".
	    		holder.nameView.setText(current_msg.getNick()+"的"+
	    		current_msg.getContent().substring(12,current_msg.getContent().indexOf(")"))+
	    		"来了"+ current_msg.getType() +"条信息");
	    	}else if(whoComeTime.equals("3")){
	    		// Keeps the content before the first "会议组" plus the marker itself; when
	    		// substringBefore yields an empty string, nickName equals the bare marker and the
	    		// full content is shown instead.
	    		if(current_msg.getContent().indexOf("会议组")!=-1){
	    		String nickName = StringSlices.substringBefore(current_msg.getContent(), "会议组")+"会议组";
	    		if(nickName.equals("会议组")){
	    			holder.nameView.setText(current_msg.getNick()+"的"+
	    					current_msg.getContent()+" [组] 来了"+ current_msg.getType() +"条信息");
	    		}else{
	    			holder.nameView.setText(current_msg.getNick()+"的"+
	    					nickName+" [组] 来了"+ current_msg.getType() +"条信息");
	    		}
	    		}else{
	    			holder.nameView.setText(current_msg.getNick()+"的"+
	    					current_msg.getContent()+" [组] 来了"+ current_msg.getType() +"条信息");
	    		}
	    	}else if(whoComeTime.equals("4")){
	    		holder.nameView.setText("[客服信息]来了"+ current_msg.getType() +"条信息");
	    	}else if(whoComeTime.equals("5")){
	    		holder.nameView.setText("[公告信息]来了"+ current_msg.getType() +"条公告信息");
	    	}else if(whoComeTime.equals("6")){
	    		// Same index-12-to-")" slice as code "2", with the same requirement on the
	    		// content.
	    		holder.nameView.setText("[商聊信息]"+
	    	    		current_msg.getContent().substring(12,current_msg.getContent().indexOf(")"))+
	    	    		"来了"+ current_msg.getType() +"条信息");
	    	}else if(whoComeTime.equals("7")){
	    		// Only this code reads getDetail(); the line shows just the detail's title.
	    		holder.nameView.setText("[流程通知]"+  current_msg.getDetail().getTitle());
	    	}
	    	 // A new listener is attached on every bind so the click carries the current position,
	    	 // even when the row view was recycled from another position.
	    	 holder.rootLayout.setOnClickListener(new TeamItemClickListener(this, position)); 
	    	return convertView;
		}
	}
