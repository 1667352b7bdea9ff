/*
 * Shows the size of the activity's receivedMessages list in the titleCome badge, reading the list
 * fresh on each run.
 */
package cn.valvara.gartador.main;

import android.view.View;

// Referenced classes of package cn.valvara.gartador.main:
//            TeamGetStyleActivity

final class StyleMemberCountUpdater
    implements Runnable
{

    final TeamGetStyleActivity activity;

    StyleMemberCountUpdater(TeamGetStyleActivity activity)
    {
       this.activity = activity;
    }

    public final void run()
    {
        // The badge hides when receivedMessages is empty.
        if(this.activity.receivedMessages.size() > 0)
        {
            this.activity.titleCome.setVisibility(View.VISIBLE);
        } else
        {
            this.activity.titleCome.setVisibility(View.GONE);
        }
        // Set after the visibility change in both branches, so an empty list leaves "0" in the
        // hidden badge.
        this.activity.titleCome.setText((new StringBuilder(String.valueOf(this.activity.receivedMessages.size()))).toString());
    }
}
