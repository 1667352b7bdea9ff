/*
 * Opens an app chooser to write a mail to the shown card's address.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;

import cn.valvara.gartador.model.CardInfo;

final class EmailClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        CardInfo cardinfo = activity.filteredCards.get(activity.resultCount);
        // A null address is ignored, as is one of one character or none.
        if (cardinfo.getEmail() != null && cardinfo.getEmail().length() > 1)
        {
            // EXTRA_EMAIL takes a String array of recipients, so the single address is wrapped in
            // one.
            String as[] = {
                cardinfo.getEmail()
            };
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("plain/text");
            intent.putExtra("android.intent.extra.EMAIL", as);
            activity.startActivity(Intent.createChooser(intent, "mail test"));
        }
    }

    final bcActivity activity;

    EmailClickListener(bcActivity bcactivity)
    {
        activity = bcactivity;
    }
}
