/*
 * Opens shmaninfoActivity for a tapped entry in the member list and passes that entry's id as the
 * "id" extra.
 */
package cn.gartador.more;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.valvara.gartador.model.ChatMessage3;

final class InfoItemClickListener implements AdapterView.OnItemClickListener {
    final shmainActivity activity;

    InfoItemClickListener(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int item, long id) {
        try {
            // manList is offset by one from the list positions, so position 1 maps to index 0.
            // Position 0, or any failing lookup or cast, ends in the catch, which only logs.
            ChatMessage3 data = (ChatMessage3) this.activity.manList.get(item - 1);
            Intent intent = new Intent(this.activity.getApplicationContext(), shmaninfoActivity.class);
            intent.putExtra("id", data.getId());
            this.activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("sh", "err", e);
        }
    }
}
