package cn.valvara.gartador.main;

import android.view.View;

/**
 * Every click goes straight to the activity's avatar picker, with no checks here.
 */
final class TeamActionClickListener implements View.OnClickListener {
    final TeamActivity activity;

    TeamActionClickListener(TeamActivity activity)
    {
         this.activity = activity;
    }

    public final void onClick(View v)
    {
       TeamActivity.showAvatarPicker(activity);
    }
}
