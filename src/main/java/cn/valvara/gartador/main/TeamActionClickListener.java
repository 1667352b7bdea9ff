package cn.valvara.gartador.main;

import android.view.View;

/**
 * Every click goes straight to the activity's clickExitTeam, with no checks here.
 */
final class TeamActionClickListener implements View.OnClickListener {
    final TeamActivity activity;

    TeamActionClickListener(TeamActivity activity)
    {
         this.activity = activity;
    }

    public final void onClick(View paramView)
    {
       activity.clickExitTeam();
    }
}
