/*
 * Offers to call the second number in the two-number panel. It takes the text after the colon on
 * play2Button, as PhoneClickListener writes it, and shows a confirm dialog whose call button hands
 * the number to CallDialogFromUTextListener.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.View;

import cn.valvara.gartador.util.StringSlices;

final class UTextClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        String s = StringSlices.substringAfter(activity.play2Button.getText().toString(), ":");
        Log.d(activity.logTag, (new StringBuilder("\u7535\u8BDD:")).append(s).toString());
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle("\u62E8\u6253\u7535\u8BDD");
        builder.setMessage((new StringBuilder("\u7535\u8BDD:")).append(s).toString());
        builder.setPositiveButton("\u547C\u53EB", new CallDialogFromUTextListener(this, s));
        builder.setNegativeButton("\u53D6\u6D88", null);
        // The panel closes before the dialog shows; cancel just closes the dialog.
        activity.playLayout.setVisibility(View.GONE);
        builder.show();
    }

    final bcActivity activity;

    UTextClickListener(bcActivity bcactivity)
    {
        activity = bcactivity;
    }
}
