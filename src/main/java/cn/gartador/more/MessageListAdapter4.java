/*
 * Feeds the activity's cachedItems list of ChatMessage entries into the popup list, one pop_item
 * row each. getView recycles rows through a ViewHolder2 tag. It builds the row text from the kind
 * code in getTime() and the count in getType(). It then attaches a new ItemClickListener3 for the
 * row's position, and that listener does the opening and removal.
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

//提供的实际信息列表类 
final class MessageListAdapter4 extends BaseAdapter {
	/**
	 * ItemClickListener3 reads the same cachedItems, needsRefresh and popup fields through this
	 * reference.
	 */
	final WFActivity activity;
	   private Context context;
	    /**
	     * Holds the row currently being bound. It is reassigned on every getView call, so it only
	     * has meaning inside that call.
	     */
	    private ViewHolder2 holder;


		
		public MessageListAdapter4(WFActivity activity, Context context) {
	      super();
	     this.activity=activity;
	      this.context = context;
	   }

	   public final int getCount() {
	      return activity.cachedItems.size();
	   }

	   /**
	    * Returns the position itself rather than the message; the click listener reads cachedItems
	    * directly.
	    */
	   public final Object getItem(int id) {
	      return id;
	   }

	   public final long getItemId(int id) {    
	      return id;
	   }

	   public final View getView(final int position, View convertView, ViewGroup view) {
		   
		    if (convertView == null) {
		    	
		         holder = new ViewHolder2(activity);
		         convertView = LayoutInflater.from(context).inflate(R.layout.pop_item, null);
		         holder.layout = (RelativeLayout) convertView.findViewById(R.id.con_lay);
		         holder.message = (TextView) convertView.findViewById(R.id.con_msg);
		         convertView.setTag(holder);
		        
		      } else {
		         holder = (ViewHolder2) convertView.getTag();
		         
		      }
		    
		    ChatMessage chatMessage=(ChatMessage)activity.cachedItems.get(position);
			String type = chatMessage.getTime();
			if(type.equals("1")){

				holder.message.setText(chatMessage.getNick()+"来了" + chatMessage.getType() + "条信息");
			}
			else if(type.equals("2")){
				// Kinds 2 and 6 expect content with the name between index 12 and the first ")",
				// as ItemClickListener3 also does.
				holder.message.setText(chatMessage.getNick()+"的"+chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")"))+"来了" + chatMessage.getType() + "条信息");
			}
			else if(type.equals("3")){
				// When the content contains the marker 会议组, dc is the StringSlices prefix plus the
				// marker. If that prefix is empty, dc equals the bare marker, and the full content
				// is shown instead.
				if(chatMessage.getContent().indexOf("会议组")!=-1){
					String dc=StringSlices.substringBefore(chatMessage.getContent(), "会议组")+"会议组";
					if(dc.equals("会议组")){
						holder.message.setText(chatMessage.getNick()+"的"+chatMessage.getContent()+" [组] "+"来了" + chatMessage.getType() + "条信息");
					}
					else{
						holder.message.setText(chatMessage.getNick()+"的"+dc+" [组] "+"来了" + chatMessage.getType() + "条信息");
					}
				}
				else{
					holder.message.setText(chatMessage.getNick()+"的"+chatMessage.getContent()+" [组] "+"来了" + chatMessage.getType() + "条信息");
				}
			}
			else if(type.equals("4"))
			{
				holder.message.setText("[客服信息]"+"来了" + chatMessage.getType() + "条信息");
			}
			else if(type.equals("5")){
				 holder.message.setText("[公告信息]"+"来了" + chatMessage.getType() + "条公告信息");
			}
			else if(type.equals("6")){
				 holder.message.setText("[商聊信息]"+chatMessage.getContent().substring(12, chatMessage.getContent().indexOf(")"))+"来了" + chatMessage.getType() + "条信息");
			}
			 else if(type.equals("7")){
					 holder.message.setText("[流程通知]"+chatMessage.getDetail().getTitle());
			 }
			
		      
		    // A new listener is attached on every bind, so a recycled row always reports its
		    // current position, not the one it was first built for.
		    holder.layout.setOnClickListener(new ItemClickListener3(this,position));
		    
		  
		    
		    return convertView;
	   }
	}
