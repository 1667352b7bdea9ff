/*
 * Finishes the TeamActivity given at construction on every click. The clicked view is ignored, and
 * no confirmation is asked.
 */
package cn.valvara.gartador.main;

import android.view.View;

// Referenced classes of package cn.valvara.gartador.main:
//            TeamActivity

final class CloseActivityClickListener
    implements android.view.View.OnClickListener
{

     final TeamActivity activity;

    CloseActivityClickListener(TeamActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.finish();
    }
}
