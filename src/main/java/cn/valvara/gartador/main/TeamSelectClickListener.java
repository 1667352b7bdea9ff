/*
 * Shows a team selection dialog only when AppConfig has a non-empty city. A null or empty city
 * shows a toast instead.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

final class TeamSelectClickListener implements View.OnClickListener {
     final TeamGetStyleActivity activity;

	TeamSelectClickListener(TeamGetStyleActivity activity) {
       this.activity = activity;
	}

        public final void onClick(View view)
        {
            if(AppConfig.getCity() != null && AppConfig.getCity().length() > 0)
            {
                // The dialog is built once and cached on the activity. initGrouplistView runs only
                // at that point, so later clicks reuse the same teamListView without rebuilding
                // it.
                if(activity.alertDialog == null)
                {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                    builder.setTitle("选择团队");
                    activity.initGrouplistView();
                    builder.setView(activity.teamListView);
                    activity.alertDialog = builder.create();
                }
                // A click while the dialog is already showing does nothing. Any exception from
                // show is swallowed.
                if(!activity.alertDialog.isShowing())
                {
                    try
                    {
                    	activity.alertDialog.show();
                        return;
                    }
                    catch(Exception exception)
                    {
                        return;
                    }
                } else
                {
                    return;
                }
            } else
            {
            	Toast.makeText(activity.getApplicationContext(), "无团队,请加入团队后再尝试", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
