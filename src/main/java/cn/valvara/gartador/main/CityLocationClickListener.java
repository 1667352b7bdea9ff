/*
 * Opens the map search screen LocationOverlayDemo for the address of the card currently shown,
 * taken from filteredCards at resultCount. The address is cut at a marker character into a city
 * part and the rest. These are sent as the extras city and edit, together with chat set to search.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.gartador.chat.LocationOverlayDemo;
import cn.valvara.gartador.util.StringSlices;
import cn.valvara.gartador.model.CardInfo;

final class CityLocationClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        CardInfo cardinfo = activity.filteredCards.get(activity.resultCount);
        // The first marker wins: its split is used whenever the text StringSlices.substringBefore
        // returns for it is non-empty. The second marker is tried only otherwise.
        if (StringSlices.substringBefore(cardinfo.getAddress(), "\u5E02").length() > 0)
        {
            Log.d(activity.logTag, "p1\u8FDB\u5165");
            Log.d(activity.logTag, (new StringBuilder("p1_city:")).append(StringSlices.substringBefore(cardinfo.getAddress(), "\u5E02")).toString());
            Log.d(activity.logTag, (new StringBuilder("p1_edit:")).append(StringSlices.substringAfter(cardinfo.getAddress(), "\u5E02")).toString());
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), LocationOverlayDemo.class);
            intent.putExtra("chat", "search");
            intent.putExtra("city", StringSlices.substringBefore(cardinfo.getAddress(), "\u5E02"));
            intent.putExtra("edit", StringSlices.substringAfter(cardinfo.getAddress(), "\u5E02"));
            activity.startActivity(intent);
        } else
        if (StringSlices.substringBefore(cardinfo.getAddress(), "\u533A").length() > 0)
        {
            // Reached only when the first marker gave an empty city part; the same three extras
            // are built from the second marker. If this split is empty too, the click does nothing
            // at all.
            Log.d(activity.logTag, "p2\u8FDB\u5165");
            Log.d(activity.logTag, (new StringBuilder("p2_city:")).append(StringSlices.substringBefore(cardinfo.getAddress(), "\u533A")).toString());
            Log.d(activity.logTag, (new StringBuilder("p2_edit:")).append(StringSlices.substringAfter(cardinfo.getAddress(), "\u533A")).toString());
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), LocationOverlayDemo.class);
            intent.putExtra("chat", "search");
            intent.putExtra("city", StringSlices.substringBefore(cardinfo.getAddress(), "\u533A"));
            intent.putExtra("edit", StringSlices.substringAfter(cardinfo.getAddress(), "\u533A"));
            activity.startActivity(intent);
        }
    }

    final bcActivity activity;

    CityLocationClickListener(bcActivity bcactivity)
    {
        activity = bcactivity;
    }
}
