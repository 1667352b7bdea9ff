/*
 * Same delegation as TeamStyleButtonClickListener: each click goes with its view to the static
 * onStyleButtonClick, so the handling for both lives in one place.
 */
package cn.valvara.gartador.main;

import android.view.View;

// Referenced classes of package cn.valvara.gartador.main:
//            TeamGetStyleActivity

final class TeamStyleClickListener
    implements android.view.View.OnClickListener
{

    final TeamGetStyleActivity activity;

    TeamStyleClickListener(TeamGetStyleActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        TeamGetStyleActivity.onStyleButtonClick(this.activity, view);
    }
}
