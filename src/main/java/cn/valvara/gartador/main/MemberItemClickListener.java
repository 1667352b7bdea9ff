/*
 * Toggles a member's selection when a list row is tapped, ignoring department header rows. Each
 * tap flips two things together: the row position in indexList, which MemberListAdapter2 uses to
 * redraw the check mark, and the member key in seenKeys, which CreateProjectThread sends.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.valvara.gartador.R;

final class MemberItemClickListener implements AdapterView.OnItemClickListener {
    MemberItemClickListener(MemberListUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String entry = (String)this.updater.loader.activity.entries.get(position);
        if(entry.indexOf("{部门}") == -1) {
            // Positions are kept as strings, so a second tap on the same row removes what the
            // first tap added.
            String positionKey = String.valueOf(position);
            if(!this.updater.loader.activity.indexList.contains(positionKey)) {
                this.updater.loader.activity.indexList.add(positionKey);
            } else {
                this.updater.loader.activity.indexList.remove(positionKey);
            }

            entry.indexOf("{");
            entry.indexOf("}");
            int dashIndex = entry.indexOf("-");
            entry.indexOf(")");
            // The key is the text before the first "-", stored with ")" appended: text X before
            // the dash becomes "X)". An entry without "-" makes substring throw.
            String memberKey = entry.substring(0, dashIndex);
            Log.i("PL", "原始数据" + entry);
            // Toggle the member's selection
            if(this.updater.loader.activity.seenKeys.contains(memberKey + ")")) {
                this.updater.loader.activity.seenKeys.remove(memberKey+")");
                Log.i("TAG", "if" + memberKey + ")");
                ((ImageView)view.findViewById(R.id.check)).setImageResource(R.drawable.nocheck);
            } else {
                this.updater.loader.activity.seenKeys.add(memberKey + ")");
                Log.i("TAG", "else" + memberKey + ")");
                ((ImageView)view.findViewById(R.id.check)).setImageResource(R.drawable.checked);
            }
        }

    }

    final MemberListUpdater updater;
}
