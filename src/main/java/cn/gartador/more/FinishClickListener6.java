/*
 * Click listener that finishes the WFimgActivity it holds, so any view it is attached to closes
 * that screen.
 */
package cn.gartador.more;

import android.view.View;

 final class FinishClickListener6
    implements android.view.View.OnClickListener
 {

    final WFimgActivity activity;

    FinishClickListener6(WFimgActivity activity)
    {
       this.activity = activity;
    }

    public final void onClick(View view)
    {
       activity.finish();
    }
 }
