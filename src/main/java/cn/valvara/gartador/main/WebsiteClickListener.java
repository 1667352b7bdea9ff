/*
 * Opens the shown card's web address in a viewer app through an ACTION_VIEW intent.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.valvara.gartador.model.CardInfo;

final class WebsiteClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        CardInfo cardinfo = activity.filteredCards.get(activity.resultCount);
        // A null address is ignored, as is one of one character or none.
        if (cardinfo.getUrl() != null && cardinfo.getUrl().length() > 1)
        {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(cardinfo.getUrl());
            if (!cardinfo.getUrl().toLowerCase().startsWith("http://") && !cardinfo.getUrl().toLowerCase().startsWith("https://"))
                uri = Uri.parse((new StringBuilder("http://")).append(cardinfo.getUrl()).toString());
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }

    final bcActivity activity;

    WebsiteClickListener(bcActivity bcactivity)
    {
        activity = bcactivity;
    }
}
