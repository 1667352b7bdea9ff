/*
 * Opens shshowActivity for a tapped supply-and-demand entry and passes that entry's id as the "id"
 * extra.
 */
package cn.gartador.more;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.valvara.gartador.model.SupplyDemandItem;

final class ChatItemClickListener3 implements AdapterView.OnItemClickListener {
    final shmainActivity activity;

    ChatItemClickListener3(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int item, long id) {
        try {
            // List positions are one ahead of favNewsList, so position 1 opens index 0. Position
            // 0, or any failing lookup or cast, ends in the catch, which only logs the error.
            SupplyDemandItem item2 = (SupplyDemandItem) this.activity.favNewsList.get(item - 1);
            Intent intent = new Intent(this.activity.getApplicationContext(), shshowActivity.class);
            intent.putExtra("id", item2.getId());
            this.activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("sh", "err", e);
        }
    }
}
