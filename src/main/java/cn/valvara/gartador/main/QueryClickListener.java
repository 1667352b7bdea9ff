/*
 * Query button handler: with a team selected it shows loadingDialog and starts a QueryThread;
 * while selectedTeam is still null it only shows a choose-department toast, since the query needs
 * that team.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.Toast;

final class QueryClickListener implements View.OnClickListener {
        final attsActivity activity;

        QueryClickListener(attsActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            if (activity.selectedTeam != null) {

                // A failure to show the dialog is swallowed so the query thread still starts.
                try {
                    activity.loadingDialog.show();
                } catch (Exception e) {
                }
                new QueryThread(this).start();

            } else {
                Toast.makeText(activity.getApplicationContext(), "请选择部门", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
