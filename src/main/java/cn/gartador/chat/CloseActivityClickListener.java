/*
 * Click handler that calls finish() on the ALLimgAcitvity it was built with, closing that screen.
 */
package cn.gartador.chat;

import android.view.View;

final class CloseActivityClickListener implements View.OnClickListener
{
    final ALLimgAcitvity activity;

    CloseActivityClickListener(ALLimgAcitvity allimgacitvity)
    {
        activity = allimgacitvity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
