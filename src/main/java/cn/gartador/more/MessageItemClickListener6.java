/*
 * Handles a tap on one unread entry in the message popup. When the activity is enabled, it closes
 * the popup and takes the ChatMessage at the bound position out of historyList. It records the
 * conversation through JinStore or BusinessDao, then starts the screen that matches the type code
 * held in the message's time field: ChatActivity with a bundle, publicActivity, or WFinfoActivity.
 * When disabled, it only closes the popup and shows a toast saying a file is uploading.
 */
package cn.gartador.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.gartador.chat.ChatActivity;
import cn.gartador.chat.ChatMessage;
import cn.gartador.chat.publicActivity;
import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.db.JinStore;

final class MessageItemClickListener6 implements View.OnClickListener {

                                /**
                                 * Index into historyList captured when the row was bound; it is
                                 * read at click time, so the list must not have shifted since
                                 * then.
                                 */
                                private final int position;
                                final MessageListAdapter6 owner;

                            MessageItemClickListener6(MessageListAdapter6 popMsgAdapter, int position) {
	                            this.owner = popMsgAdapter;
	                            this.position = position;
	       }


		  public final void onClick(View view) {
			          if (owner.activity.enabled){
					  // The popup is closed and its adapter and window references are cleared
					  // through WeatherActivity, the same steps as PopupDismissClickListener3
					  // except that resetFirstPopup is not called.
					  if (owner.activity.popupWindow != null) {
                                          owner.activity.popupWindow.dismiss();
				                 if (owner.activity.popAdapter != null) {
                                                            WeatherActivity.clearPopupAdapter(owner.activity);
                                                       }
						WeatherActivity.clearPopupWindow(owner.activity);
                                             }
					  ChatMessage message = (ChatMessage) owner.activity.historyList.get(position);
					  // The code is looked up from the nick and used as KEY_team_service for types
					  // 1, 2 and 3; types 4 and 6 use the fixed value s3.
					  String team_service =  WeatherActivity.findCode(message.getNick()); 
					  // Removing the entry consumes it; later entries move down by one index.
					  owner.activity.historyList.remove(position);
					  String msgType = message.getTime();
					  Intent chatIntent = new Intent(owner.activity.getApplicationContext(), ChatActivity.class);
					  Bundle bundle = new Bundle();
					  JinStore jinStore = new JinStore(owner.activity.getApplicationContext());
					  // The store is opened for every type and closed once at the end, after
					  // whichever activity has been started.
					  jinStore.open();
					  if (msgType.equals("1"))
					  {
						 jinStore.saveRecord(message.getNick(), "1", "0", "0", "无", "无");
						 bundle.putString("KEY_GroupName", message.getNick());
						 bundle.putString("KEY_Name", message.getNick());
						 bundle.putString("KEY_Phone", "1");
						 bundle.putString("KEY_Member_group", "0");
						 bundle.putString("KEY_team_service", team_service);
                                       }
                                      else if (msgType.equals("2")) {
						 // Type 2 content is read by position: the phone is characters 0 to 10 and
						 // the name runs from index 12 to the first ')'; "12345678901(Li)" gives
						 // phone 12345678901 and name Li.
						 jinStore.saveRecord(message.getNick(), message.getContent().substring(0, 11), "0", "0", "无", message.getContent().substring(12, message.getContent().indexOf(")")));
						 bundle.putString("KEY_GroupName", message.getNick());
						 bundle.putString("KEY_Name", message.getContent().substring(12, message.getContent().indexOf(")")));
						 bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
						 bundle.putString("KEY_Member_group", "0");
						 bundle.putString("KEY_team_service", team_service);
                                       }
                                      else if(msgType.equals("3")) {
						 jinStore.saveRecord(message.getNick(), "1", message.getContent(), "0", "无", message.getContent());
						 bundle.putString("KEY_GroupName", message.getNick());
						 bundle.putString("KEY_Name", message.getContent());
						 bundle.putString("KEY_Phone", "1");
                                              bundle.putString("KEY_Member_group", message.getContent());
						 bundle.putString("KEY_team_service", team_service);
                                      }
				      else if (msgType.equals("4"))
					  {
					           bundle.putString("KEY_GroupName", message.getNick());
						 // Type 4 records under JustForSystem; the activity's pending flag selects
						 // the [求助者] label and 客人 role, otherwise [客服在线] and 客服.
						 if (owner.activity.pending){
							 bundle.putString("KEY_Name", "[求助者]"+message.getContent().substring(12, message.getContent().indexOf(")")));
							 jinStore.saveRecord("JustForSystem", message.getContent().substring(0, 11), "0", "无", "客人", message.getContent().substring(12, message.getContent().indexOf(")")));
                                                          }
						 else {
							 jinStore.saveRecord("JustForSystem", message.getContent().substring(0, 11), "0", "无", "客服", message.getContent().substring(12, message.getContent().indexOf(")")));
							 bundle.putString("KEY_Name", "[客服在线]" + message.getContent().substring(12, message.getContent().indexOf(")")));
                                                       }
						 bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
						 bundle.putString("KEY_Member_group", "0");
						 bundle.putString("KEY_team_service", "s3");
                                      } 
					else if (msgType.equals("6")) {
				               // Type 6 writes to BusinessDao instead of JinStore, opening and
				               // closing it here, and uses the fixed group name business.
				               BusinessDao business = new BusinessDao(owner.activity.getApplicationContext());
				               business.open();
						 business.saveRecord("business", message.getContent().substring(0, 11), "0", "无", "商海", message.getContent().substring(12, message.getContent().indexOf(")")));
						 business.close();
						 bundle.putString("KEY_GroupName", "business");
						 bundle.putString("KEY_Name", "[商聊]"+ message.getContent().substring(12, message.getContent().indexOf(")")));
						 bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
						 bundle.putString("KEY_Member_group", "0");
						 bundle.putString("KEY_team_service", "s3");
				   }
					// This second chain picks the screen: types 5 and 7 ignore the bundle, and
					// every other code, including one unmatched above, opens ChatActivity with
					// whatever the bundle holds (nothing for an unknown code).
					if (msgType.equals("5")) {
					    Intent publicIntent = new Intent();
					     publicIntent.setClass(owner.activity.getApplicationContext(), publicActivity.class);
					     owner.activity.startActivity(publicIntent);
                                        }
				     else if(msgType.equals("7")) {
						 // Type 7 reads its fields from getDetail(), stores them under WF_ plus
						 // the detail id, then passes id, type and info as extras.
						 jinStore.saveRecord("WF_" + message.getDetail().getId(), "0", message.getDetail().getTitle(), message.getDetail().getId(), message.getDetail().getType(), message.getDetail().getInfo());
						 Intent WFintent = new Intent();
						 WFintent.setClass(owner.activity.getApplicationContext(),WFinfoActivity.class);
						 WFintent.putExtra("id",message.getDetail().getId());
						 WFintent.putExtra("type",message.getDetail().getType());
						 WFintent.putExtra("info",message.getDetail().getInfo());
						 owner.activity.startActivity(WFintent);
                                            }
                                      else {
					   chatIntent.putExtras(bundle);
					   owner.activity.startActivity(chatIntent);
                                            }
					     jinStore.close();
                           }
			 else {
				// While disabled, the message stays in historyList; only the popup is closed
				// before the toast.
				if (owner.activity.popupWindow != null) {
                                       owner.activity.popupWindow.dismiss();
					if (owner.activity.popAdapter != null) {
                                                  WeatherActivity.clearPopupAdapter(owner.activity);
                                                 }
					WeatherActivity.clearPopupWindow(owner.activity);
                                      }
				Toast.makeText(owner.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
                          }
                }
   }
