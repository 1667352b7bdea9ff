/*
 * Handles a tap on a business chat entry. It saves the tapped QuestInfo through a BusinessDao that
 * is opened and closed around that single save. It then starts the chat activity with extras
 * describing the conversation. Any exception, including a bad position or a failed cast, is logged
 * and the remaining steps are skipped.
 */
package cn.gartador.more;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.valvara.gartador.dialog.ActivityNames;
import cn.valvara.gartador.main.QuestInfo;
import cn.valvara.gartador.db.BusinessDao;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final shmainActivity activity;

    ContactItemClickListener(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            // cursorItems is indexed by the position directly, unlike favNewsList and manList,
            // whose lookups subtract one.
            QuestInfo questInfo = (QuestInfo) this.activity.cursorItems.get(position);
            BusinessDao dao = new BusinessDao(this.activity.getApplicationContext());
            dao.open();
            // The record is saved before the intent is built, so it stays stored even if starting
            // the chat fails afterwards.
            dao.saveRecord(questInfo.getId(), questInfo.getName(), questInfo.getDownloadCount(), questInfo.getHaveCount(), questInfo.getEndTime(), questInfo.getStatus());
            dao.close();
            Bundle extras = new Bundle();
            extras.putString("KEY_GroupName", "business");
            extras.putString("KEY_Phone", questInfo.getName());
            extras.putString("KEY_Member_group", "0");
            // The display name is the entry's status with a fixed prefix, and the phone extra
            // carries the entry's name.
            extras.putString("KEY_Name", "[商聊]" + questInfo.getStatus());
            extras.putString("KEY_team_service", "s3");
            Intent intent = new Intent(ActivityNames.chatActivity);
            intent.putExtras(extras);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("error", "err", e);
        }
    }
}
