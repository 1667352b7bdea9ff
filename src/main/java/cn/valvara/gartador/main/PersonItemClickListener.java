/*
 * Handles a tapped row by splitting the departNames entry at that position on "~~" and passing its
 * first two parts to dispatchQuery with a fixed query label.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class PersonItemClickListener implements AdapterView.OnItemClickListener {
    final salesActivity activity;

    PersonItemClickListener(salesActivity salesactivity) {
        activity = salesactivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String s = (String) activity.departNames.get(position);
        Log.d("sales", (new StringBuilder("str:")).append(s).toString());
        // Each entry must contain "~~"; for "A~~B", args[0] is "A" and args[1] is "B".
        String args[] = s.split("~~");
        activity.dispatchQuery("\u67e5\u770b\u4e2a\u4eba", args[0], args[1]);
    }
}
