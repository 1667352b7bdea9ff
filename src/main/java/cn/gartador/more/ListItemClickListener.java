/*
 * Handles a list in which row 0 opens shsendActivity and row 1 opens shmaninfoActivity for the
 * current user's stored entry. Any other row is ignored.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.valvara.gartador.util.AppConfig;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final shmainActivity activity;

    ListItemClickListener(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int item, long rowId) {
        switch (item) {
            case 0:
                Intent intent = new Intent(this.activity.getApplicationContext(), shsendActivity.class);
                this.activity.startActivity(intent);
                return;
            case 1:
                // The id comes from a per-user preferences file, for example sh_info_42 for user
                // 42, and -1 is returned when no id was stored.
                int id = this.activity.getApplicationContext().getSharedPreferences("sh_info_" + AppConfig.getUserId(), Context.MODE_PRIVATE).getInt("id", -1);
                // A negative id means nothing was saved yet, so the tap opens nothing.
                if (id >= 0) {
                    Intent intent2 = new Intent(this.activity.getApplicationContext(), shmaninfoActivity.class);
                    Log.d("sh_man", "str:" + id);
                    intent2.putExtra("id", id);
                    this.activity.startActivity(intent2);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
