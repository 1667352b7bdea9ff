/*
 * Adapter for WeatherActivity's unread message popup. Each row is built from the ChatMessage at
 * the same index in activity.historyList, with its text chosen by the type code stored in the
 * message's time field. Every bind attaches a fresh MessageItemClickListener6 that carries that
 * position. getCount reads the list size on each call.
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

final class MessageListAdapter6 extends BaseAdapter {

                   final WeatherActivity activity;
                   /**
                    * Context used only to inflate rows; the activity reference supplies the data.
                    */
                   private Context context;
                   /**
                    * Holder of the row being bound; it is reassigned on every getView call, so it
                    * means something only inside that call.
                    */
                   private WeatherViewHolder viewHolder;

                   public MessageListAdapter6(WeatherActivity activity , Context context) {
                             this.activity = activity;
                             this.context = context;
                    }

           public final int getCount() {
                         return activity.historyList.size();
                    }

           public final Object getItem(int position) {
                         // Returns the position itself, not the ChatMessage; getView and the click
                         // listener read historyList directly instead.
                         return position;
                    }

           public final long getItemId(int position) {
                         return position;
                    }

           public final View getView(int position, View convertView, ViewGroup parent) {
			     // A new row is inflated from pop_item with a null parent and its views are cached
			     // in a WeatherViewHolder set as the tag; a recycled row reuses that tag.
			     if (convertView == null) {
				    viewHolder = new WeatherViewHolder(activity);
				    convertView = LayoutInflater.from(context).inflate(R.layout.pop_item, null);
				    viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.con_lay);
				    viewHolder.text = ((TextView) convertView.findViewById(R.id.con_msg));
				    convertView.setTag(viewHolder);
                             }

				else {
				    viewHolder = (WeatherViewHolder) convertView.getTag();
                                    }
			     ChatMessage message = (ChatMessage) activity.historyList.get(position);
			     String msgTime = message.getTime();
			     // Type 1 shows the nick followed by getType() as the count: nick A with type 3
			     // reads A来了3条信息.
			     if (msgTime.equals("1")) {
				    viewHolder.text.setText(new StringBuilder().append(message.getNick()).append("来了").append(message.getType()).append("条信息").toString());
                                   } else if (msgTime.equals("2")) {
				    // Type 2 takes the sender name from index 12 up to the first ')' of the
				    // content, the same slice MessageItemClickListener6 reads.
				    viewHolder.text.setText(new StringBuilder().append(message.getNick())
                                    .append("的")
                                    .append(message.getContent().substring(12, message.getContent().indexOf(")")))
                                    .append("来了")
                                    .append(message.getType())
                                    .append("条信息")
                                    .toString());
                                   } else if (msgTime.equals("3")){ 
                            	  // Shows content up to the marker. When groupName is the marker alone,
                            	  // the full content is shown instead.
                            	  if (message.getContent().indexOf("会议组")!= -1){
                            		  String groupName;
                            		  String str_split = StringSlices.substringBefore(message.getContent(), "会议组");
                            		  groupName = str_split + "会议组";
                            		  // The concatenation equals the marker alone only when the
                            		  // text before the marker is empty.
                            		  if (groupName.equals("会议组")){
                            			  viewHolder.text.setText(new StringBuilder().append(message.getNick()).append("的").append(message.getContent()).append(" [组] ").append("来了").append(message.getType()).append("条信息").toString()); 	  
                            		  }else{
                            		  viewHolder.text.setText(new StringBuilder().append(message.getNick()).append("的").append(groupName).append(" [组] ").append("来了").append(message.getType()).append("条信息").toString()); }
                            	  }else{     	  
				    viewHolder.text.setText(new StringBuilder().append(message.getNick()).append("的").append(message.getContent()).append(" [组] ").append("来了").append(message.getType()).append("条信息").toString());
                                   }
			     }else if (msgTime.equals("4")) {
					   // Types 4 and 5 show fixed labels plus the count and never read the
					   // content.
					   viewHolder.text.setText("[客服信息]来了" + message.getType() + "条信息");
                                   } else if(msgTime.equals("5")){
					   viewHolder.text.setText("[公告信息]来了" + message.getType() + "条公告信息");
                                   }
				   else if(msgTime.equals("6")) {
				          // Type 6 uses the same index-12-to-')' name slice as type 2.
				          viewHolder.text.setText(new StringBuilder().append("[商聊信息]").append(message.getContent().substring(12, message.getContent().indexOf(")"))).append("来了").append(message.getType()).append("条信息").toString());
                                     }
				   else if(msgTime.equals("7")) {
				          // Type 7 shows the detail title and no count.
				          viewHolder.text.setText(new StringBuilder().append("[流程通知]").append(message.getDetail().getTitle()).toString());
                                     }
			            // A new listener is set on every bind, so a recycled row always carries
			            // its current position.
			            viewHolder.layout.setOnClickListener(new MessageItemClickListener6(this, position));
                                    return convertView;
                                    }
           }
