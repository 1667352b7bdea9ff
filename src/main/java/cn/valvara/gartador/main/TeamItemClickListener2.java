package cn.valvara.gartador.main;

import android.view.View;
import android.widget.AdapterView;

final class TeamItemClickListener2 implements AdapterView.OnItemClickListener {
        final attsActivity activity;

        TeamItemClickListener2(attsActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            try {
                activity.loadingDialog.show();
            } catch (Exception e1) {
            }
            // The tapped position goes to the worker, which splits that teamNames entry and closes
            // the dialog.
            new TeamSelectThread(this, arg2).start();
        }
    }
