/*
 * Handles a tap in the team list: it shows loadingDialog, swallowing failures, and starts a
 * TeamSelectThread with the tapped position, which indexes teamNames to choose the account to
 * query.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.AdapterView;

final class TeamItemClickListener2 implements AdapterView.OnItemClickListener {
        final attsActivity activity;

        TeamItemClickListener2(attsActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                activity.loadingDialog.show();
            } catch (Exception e) {
            }
            new TeamSelectThread(this, position).start();
        }
    }
