/*
 * Tip button click: shows loadingDialog if it is not already showing, then starts a TipGiftThread
 * whose posted result dismisses the dialog.
 */
package cn.valvara.gartador.main;

import android.view.View;

// 提示申请点击监听器
final class TipRequestClickListener implements View.OnClickListener
{
    final questFetchActivity activity;

    TipRequestClickListener(questFetchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        try
        {
            if (!activity.loadingDialog.isShowing()) {
                activity.loadingDialog.show();
            }
        } catch (Exception e) {
            // ignore
        }
        
        // Every click starts another thread, whether or not the dialog was already showing.
        new TipGiftThread(this).start();
    }
}
