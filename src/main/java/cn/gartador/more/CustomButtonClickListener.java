package cn.gartador.more;

import android.view.View;

import cn.valvara.gartador.db.CollectDbHelper;
import cn.valvara.gartador.model.IndexedLabel;

final class CustomButtonClickListener implements View.OnClickListener {
    final HodgeItemAdapter adapter;
    private final int position;

    CustomButtonClickListener(HodgeItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A fresh helper is opened and closed per click; only uppercase "<BR>" becomes CRLF before
        // decodeSymbols, unlike in the row text.
        adapter.activity.store = new CollectDbHelper(adapter.activity);
        adapter.activity.store.insertCollect(
                hodgeActivity.decodeSymbols(((IndexedLabel) adapter.activity.pageItems.get(position)).getLabel().replaceAll("<BR>", "\r\n")),
                "1",
                "");
        adapter.activity.store.close();
        adapter.activity.handler.post(new FavoriteToastRunnable(this));
    }
}
