/*
 * Opens the conversation for a clicked notice in the popup list. While the activity's syncing flag
 * is set, it closes the popup, removes the notice from receivedMessages, records the contact in
 * JinStore, or in BusinessDao for code "6", fills a Bundle and starts ChatActivity, publicActivity
 * or WFinfoActivity according to the notice's getTime() code. When the flag is clear it only
 * closes the popup and shows a wait toast.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.gartador.chat.ChatActivity;
import cn.gartador.chat.ChatMessage;
import cn.gartador.chat.publicActivity;
import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.db.JinStore;
import cn.gartador.more.WFinfoActivity;

/**
 * 消息选项点击监听
 */
final class MessageItemClickListener implements android.view.View.OnClickListener {
    private final int position;
    final MessageAdapter adapter;


    MessageItemClickListener(MessageAdapter adapter,int position)
    {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        if(adapter.activity.syncing){
            if(adapter.activity.popupWindow!=null){
                // The popup is dismissed, its adapter cleared and afterPopupDismiss run, in that
                // order; the else branch repeats the same steps.
                adapter.activity.popupWindow.dismiss();
                if(adapter.activity.popAdapter != null){
                    adapter.activity.clearPopAdapter();
                }
                adapter.activity.afterPopupDismiss();
            }
            
            // Read before the removal below, because position indexes the list as it stood when
            // the row was bound.
            ChatMessage msg = adapter.activity.receivedMessages.get(position);
            // GRgetActivity.getTeamService maps the nick to the value passed as KEY_team_service
            // for codes 1 to 3.
            String realName = GRgetActivity.getTeamService(msg.getNick());
            // Removed at once, so the notice leaves the list before any record is saved or screen
            // opened.
            adapter.activity.receivedMessages.remove(position);
               
            Bundle b = new Bundle();
               
            String temp = msg.getTime();
            
            // Built up front, but only started for codes other than 5 and 7.
            Intent intent = new Intent(adapter.activity.getApplicationContext(), ChatActivity.class);
            
            // Opened once and closed after the next screen is started, for every code, including 5
            // where nothing is saved.
            JinStore store = new JinStore(adapter.activity.getApplicationContext());
            store.open();
            if(temp.equals("1")){ //来自单单个人
               store.saveRecord(msg.getNick(), "1", "0","0", "无",  "无");
               b.putString("KEY_GroupName", msg.getNick());
               b.putString("KEY_Name",msg.getNick());
               b.putString("KEY_Phone","1");
               b.putString("KEY_Member_group","0");
               b.putString("KEY_team_service",realName);
               
            }else if (temp.equals("2")){  //来自单组的人
                // For content "12345678901(Ann)", the first 11 characters go to KEY_Phone, and
                // "Ann", taken from index 12 up to ")", goes to KEY_Name and the last record
                // field.
                store.saveRecord(msg.getNick(), msg.getContent().substring(0, 11), "0","0", "无",   msg.getContent().substring(12, msg.getContent().indexOf(")")));
                b.putString("KEY_GroupName", msg.getNick());
                b.putString("KEY_Name",msg.getContent().substring(12, msg.getContent().indexOf(")")));
                b.putString("KEY_Phone",msg.getContent().substring(0, 11));
                b.putString("KEY_Member_group","0");
                b.putString("KEY_team_service",realName);
               
            }else if (temp.equals("3")){   //来自组
                // Group notices use the content as both the member group and the name, with "1" in
                // the phone slot.
                store.saveRecord(msg.getNick(), "1", msg.getContent(),"0", "无",   msg.getContent());
                b.putString("KEY_GroupName", msg.getNick());
                b.putString("KEY_Name",msg.getContent());
                b.putString("KEY_Phone","1");
                b.putString("KEY_Member_group",msg.getContent());
                b.putString("KEY_team_service",realName);
               
            }else if (temp.equals("4")){  //客服消息
                b.putString("KEY_GroupName", msg.getNick());
                // The activity's enabled flag picks the name prefix and the role label that is
                // saved; both branches save under "JustForSystem".
                if(adapter.activity.enabled){
                    b.putString("KEY_Name","[求助者]" + msg.getContent().substring(12, msg.getContent().indexOf(")")));
                    store.saveRecord("JustForSystem", msg.getContent().substring(0, 11), "0","无", "客人",  msg.getContent().substring(12, msg.getContent().indexOf(")")));
                    
                }else{
                    store.saveRecord("JustForSystem", msg.getContent().substring(0, 11), "0","无", "客服",  msg.getContent().substring(12, msg.getContent().indexOf(")")));
                    b.putString("KEY_Name","[客服在线]" + msg.getContent().substring(12, msg.getContent().indexOf(")")));
                }
                
                b.putString("KEY_Phone",msg.getContent().substring(0, 11));
                b.putString("KEY_Member_group","0");
                // Codes 4 and 6 pass the fixed value "s3" instead of realName.
                b.putString("KEY_team_service","s3");
                
            }else if (temp.equals("6")){  //来自企业客服
                // Code 6 is saved through its own BusinessDao, opened and closed here, rather than
                // through the shared JinStore.
                BusinessDao dao = new BusinessDao(adapter.activity.getApplicationContext());
                dao.open();
                dao.saveRecord("business", msg.getContent().substring(0, 11), "0","无", "商海",  msg.getContent().substring(12, msg.getContent().indexOf(")")));
                dao.close();
                b.putString("KEY_GroupName", "business");
                b.putString("KEY_Name","[商聊]" + msg.getContent().substring(12, msg.getContent().indexOf(")")));
                b.putString("KEY_Phone",msg.getContent().substring(0, 11));
                b.putString("KEY_Member_group","0");
                b.putString("KEY_team_service","s3");
        
            }
            // Code 5 saves no record and fills no bundle; it only opens publicActivity.
            if(temp.equals("5")){  //打开公告在线聊天
                Intent newIntent = new Intent();
                newIntent.setClass(adapter.activity.getApplicationContext(), publicActivity.class);
                adapter.activity.startActivity(newIntent);
            }else if(temp.equals("7")){ //流程信息
                // Workflow notices are saved under "WF_" plus the detail id, then the id, type and
                // info go as extras to WFinfoActivity.
                store.saveRecord("WF_"+msg.getDetail().getId(), "0", msg.getDetail().getTitle(),msg.getDetail().getId(),msg.getDetail().getType(),  msg.getDetail().getInfo());
                
                Intent newIntent = new Intent();
                newIntent.setClass(adapter.activity.getApplicationContext(), WFinfoActivity.class);
                newIntent.putExtra("id",msg.getDetail().getId());
                newIntent.putExtra("type",msg.getDetail().getType());
                newIntent.putExtra("info",msg.getDetail().getInfo());
                
                adapter.activity.startActivity(newIntent);
            }else{
                // Any code other than 5 or 7 reaches here; for a code outside 1 to 7 the bundle
                // stays empty.
                intent.putExtras(b);
                
                adapter.activity.startActivity(intent);
            }
            
            store.close();
        }else{
            if(adapter.activity.popupWindow!=null){
                adapter.activity.popupWindow.dismiss();
                if(adapter.activity.popAdapter != null){
                    adapter.activity.clearPopAdapter();
                }
                adapter.activity.afterPopupDismiss();
            }
           Toast toast=Toast.makeText(adapter.activity.getApplicationContext(), "文件正在上传中...请稍后再尝试跳转",Toast.LENGTH_SHORT);
           toast.show();
        }
       
        
        
    }
}
