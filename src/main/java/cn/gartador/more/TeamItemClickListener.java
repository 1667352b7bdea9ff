/*
 * Handles a tap on one row of the conversation list. While the activity's uploadFinished flag is
 * false, it only closes the popup and shows a toast. Otherwise it closes the popup and takes the
 * ChatMessage for this row out of the activity's cacheList, reading the message's time field as a
 * kind code. Kinds 1 to 4 and 6 save a contact record and fill a bundle for ChatActivity, kind 5
 * opens publicActivity, and kind 7 saves the detail and opens WFinfoActivity. A JinStore is opened
 * for every tap that passes the upload check and closed after the chosen activity is started.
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

/** 团队点击事件处理器 */
final class TeamItemClickListener implements View.OnClickListener {
   /**
    * Adapter whose activity holds the message cache, the popup and the flags read here.
    */
   final ConversationAdapter owner;
   /**
    * Index into owner.activity.cacheList for this row; the message is looked up by it at tap time,
    * so the index must still be valid then.
    */
   private final int position;

   TeamItemClickListener(ConversationAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }
   @Override
   public final void onClick(final View v) {
      if (owner.activity.uploadFinished) {
         if (owner.activity.popupWindow != null) {
            owner.activity.popupWindow.dismiss();
            if (owner.activity.popupContent != null) {
               AddAllTeamActivity.clearPopupAdapter(owner.activity);
            }
            AddAllTeamActivity.refreshSelection(owner.activity);
         }
         ChatMessage message = owner.activity.cacheList.get(position);
         // Resolved from the nick before the row is removed, and used as KEY_team_service only for
         // kinds 1 to 3.
         String group_name = AddAllTeamActivity.resolveTeamService(message.getNick());
         // The message is removed from the cache on every tap that passes the upload check,
         // whatever its kind, so later positions shift down by one.
         owner.activity.cacheList.remove(position);
         // The time field carries the kind code, compared below as a string.
         String result = message.getTime();
         Intent intent = new Intent(owner.activity.getApplicationContext(),ChatActivity.class);
         Bundle bundle = new Bundle();

           JinStore store = new JinStore(owner.activity.getApplicationContext());
           store.open();
           // Kind 1 uses the nick as both group and name, and the literal 1 as the phone.
           if(result.equals("1")){
               store.saveRecord(message.getNick(), "1", "0","0", "无", "无");
               bundle.putString("KEY_GroupName", message.getNick());
               bundle.putString("KEY_Name", message.getNick());
               bundle.putString("KEY_Phone", "1");
               bundle.putString("KEY_Member_group", "0");
               bundle.putString("KEY_team_service", group_name);
           }
           else if(result.equals("2")){
               // Kind 2 expects content laid out as an 11-character phone, one separator
               // character, then a name ending at the first ')'. For example, 13912345678(abc)
               // gives phone 13912345678 and name abc. Content shorter than 12 characters or
               // without a ')' after index 12 makes substring throw.
               store.saveRecord(message.getNick(), message.getContent().substring(0, 11), "0","0", "无", message.getContent().substring(12,message.getContent().indexOf(")")));
               bundle.putString("KEY_GroupName", message.getNick());
               bundle.putString("KEY_Name", message.getContent().substring(12,message.getContent().indexOf(")")));
               bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
               bundle.putString("KEY_Member_group", "0");
               bundle.putString("KEY_team_service", group_name);
           }
           else if(result.equals("3")){
               // Kind 3 stores the whole content as both the member group and the name.
               store.saveRecord(message.getNick(), "1", message.getContent(),"0", "无", message.getContent());
               bundle.putString("KEY_GroupName", message.getNick());
               bundle.putString("KEY_Name", message.getContent());
               bundle.putString("KEY_Phone", "1");
               bundle.putString("KEY_Member_group", message.getContent());
               bundle.putString("KEY_team_service", group_name);
           }
           else if(result.equals("4")){//客服求助
               bundle.putString("KEY_GroupName", message.getNick());
               // Kind 4 uses the same phone-then-name layout as kind 2; the activity's resumed
               // flag chooses between the two name prefixes and the two role values saved with the
               // record.
               if(owner.activity.resumed){
                   bundle.putString("KEY_Name", "[求助者]" + message.getContent().substring(12,message.getContent().indexOf(")")));
                   store.saveRecord("JustForSystem", message.getContent().substring(0, 11), "0","无", "客人", message.getContent().substring(12,message.getContent().indexOf(")")));
               }
               else{
                   store.saveRecord("JustForSystem", message.getContent().substring(0, 11), "0","无", "客服", message.getContent().substring(12,message.getContent().indexOf(")")));
                   bundle.putString("KEY_Name", "[客服在线]" + message.getContent().substring(12,message.getContent().indexOf(")")));
               }
               bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
               bundle.putString("KEY_Member_group", "0");
               // Kinds 4 and 6 send the fixed service s3 instead of the resolved group_name.
               bundle.putString("KEY_team_service","s3" );
           }
           else if(result.equals("6")){//商聊
              // Kind 6 is stored in BusinessDao under the group "business", not in the
              // JinStore.
              BusinessDao businessDao = new BusinessDao(owner.activity.getApplicationContext());
              businessDao.open();
              businessDao.saveRecord("business", message.getContent().substring(0, 11), "0", "无", "商海", message.getContent().substring(12,message.getContent().indexOf(")")));
              businessDao.close();
              // ChatActivity is opened under the business group, with the same phone-then-name
              // parsing as kind 2.
              bundle.putString("KEY_GroupName", "business");
              bundle.putString("KEY_Name", "[商聊]" + message.getContent().substring(12,message.getContent().indexOf(")")));
              bundle.putString("KEY_Phone", message.getContent().substring(0, 11));
              bundle.putString("KEY_Member_group", "0");
              bundle.putString("KEY_team_service","s3" );
           }

           // Kinds 5 and 7 ignore the bundle and start their own activities; any other value,
           // including an unknown kind with an empty bundle, opens ChatActivity.
           if(result.equals("5")){
            Intent i = new Intent();
            i.setClass(owner.activity.getApplicationContext(), publicActivity.class);
            // 启动制定的Activity
            owner.activity.startActivity(i);
           }
           else if(result.equals("7")){
            // Kind 7 reads every value from the message's detail; its id is both the suffix of the
            // WF_ record key and an extra for WFinfoActivity.
            store.saveRecord("WF_"+message.getDetail().getId(), "0", message.getDetail().getTitle(), message.getDetail().getId(), message.getDetail().getType(), message.getDetail().getInfo());
            Intent i = new Intent();
            i.setClass(owner.activity.getApplicationContext(), WFinfoActivity.class);
            // 启动制定的Activity
            i.putExtra("id",message.getDetail().getId());
            i.putExtra("type",message.getDetail().getType());
            i.putExtra("info",message.getDetail().getInfo());
            owner.activity.startActivity(i);
           }
           else{
            intent.putExtras(bundle);
            // 启动制定的Activity,目前为ChatActivity
            owner.activity.startActivity(intent);
           }
           store.close();
      }else{
          // 如果对话框弹出，则隐藏
           if(owner.activity.popupWindow != null){
               // While uploading, the popup is still closed and the selection refreshed, but the
               // row stays in the cache and no activity is opened.
               owner.activity.popupWindow.dismiss();
               if(owner.activity.popupContent != null){
                   AddAllTeamActivity.clearPopupAdapter(owner.activity);
               }
               AddAllTeamActivity.refreshSelection(owner.activity);
           }
           //文件未上传完毕
          Toast.makeText(owner.activity.getApplicationContext(),
                  "文件正在上传中...请稍后再尝试跳转", Toast.LENGTH_SHORT).show();
       }
   }

 
}
