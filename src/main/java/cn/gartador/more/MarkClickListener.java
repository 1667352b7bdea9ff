/*
 * Toggles a bookmark on one supply and demand item, kept in a per-user SharedPreferences file
 * named from the user id. The "back" key holds an index string of "mark_<id>###" tokens, newest
 * first. Each "mark_<id>" key holds the item's id, title, content, time, type and a 1, joined by
 * "###". After committing, it reloads the marked list when listMode is 3 and redraws newsAdapter.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.SupplyDemandItem;

final class MarkClickListener implements View.OnClickListener {
    final SupplyDemandAdapter adapter;
    private final int position;

    MarkClickListener(final SupplyDemandAdapter supplyDemandAdapter, final int position2) {
        this.adapter = supplyDemandAdapter;
        this.position = position2;
    }

    // Toggles the mark on an item and keeps the saved mark list in step
    @Override
    public final void onClick(final View view) {
        final SupplyDemandItem sdItem = (SupplyDemandItem) this.adapter.activity.favNewsList.get(this.position);
        SharedPreferences mission = this.adapter.activity.getApplicationContext().getSharedPreferences("sh_mark_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mission.edit();
        if (this.adapter.isNotMarked(sdItem.getId())) {
            String nowList = mission.getString("back", "");
            // Marking puts the new token in front: for example, marking id 7 when "back" is
            // "mark_3###" gives "mark_7###mark_3###".
            editor.putString("back", "mark_" + sdItem.getId() + "###" + nowList);
            editor.putString("mark_" + sdItem.getId(), new StringBuilder(String.valueOf(sdItem.getId())).append("###").append(sdItem.getTitle()).append("###").append(sdItem.getContent()).append("###").append(sdItem.getTime()).append("###").append(sdItem.getType()).append("###").append(1).append("###").toString());
            sdItem.setMarked(1);
        } else {
            // Unmarking removes every copy of the whole token. The trailing "###" keeps
            // "mark_1###" from matching inside "mark_11###", and the pattern holds only letters,
            // digits, "_" and "#", none of which are regex operators here.
            editor.putString("back", mission.getString("back", "").replaceAll("mark_" + sdItem.getId() + "###", ""));
            // The stored fields are blanked to an empty string rather than having the key removed.
            editor.putString("mark_" + sdItem.getId(), "");
            sdItem.setMarked(0);
        }
        // commit writes synchronously and returns before the list reload and redraw below.
        editor.commit();
        if (this.adapter.activity.listMode == 3) {
            shmainActivity.loadMarkedNews(this.adapter.activity);
        }
        this.adapter.activity.newsAdapter.notifyDataSetChanged();
    }
}
