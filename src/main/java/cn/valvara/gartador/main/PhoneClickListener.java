/*
 * Handles a click on the shown card's phone. A short value gets a confirm dialog that leads to
 * CallDialogFromPhoneListener. A long value is split into two numbers and shown in the panel that
 * CityTextClickListener and UTextClickListener serve.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.View;

import cn.valvara.gartador.model.CardInfo;

final class PhoneClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        CardInfo cardinfo = activity.filteredCards.get(activity.resultCount);
        String s = cardinfo.getPhone();
        // longer than one number: offer each space-separated number in the panel
        if (s.length() > 11)
        {
            String as1[] = s.split(" ");
            Log.d(activity.logTag, (new StringBuilder("\u7535\u8BDD\u957F:")).append(as1.length).toString());
            // Only the first two parts are used, and a long value with no space gives one part, so
            // the click does nothing. For example, 12345678901 10987654321 puts one number on
            // play1Button and the other on play2Button.
            if (as1.length > 1)
            {
                activity.play1Button.setText((new StringBuilder("\u62E8\u6253:")).append(as1[0]).toString());
                activity.play2Button.setText((new StringBuilder("\u62E8\u6253:")).append(as1[1]).toString());
                activity.playLayout.setVisibility(View.VISIBLE);
            }
        } else
        if (s.length() > 1)
        {
            // Values of two to eleven characters reach here; one character or none does nothing.
            Log.d(activity.logTag, (new StringBuilder("\u7535\u8BDD:")).append(s).toString());
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setTitle("\u62E8\u6253\u7535\u8BDD");
            builder.setMessage((new StringBuilder("\u7535\u8BDD:")).append(s).toString());
            builder.setPositiveButton("\u547C\u53EB", new CallDialogFromPhoneListener(this, s));
            builder.setNegativeButton("\u53D6\u6D88", null);
            builder.show();
            return;
        }
    }

    final bcActivity activity;

    PhoneClickListener(bcActivity bcactivity)
    {
        activity = bcactivity;
    }
}
