/*
 * Click listener for one TeamOpAdapter row's check icon; it flips that row's flag in the
 * activity's settings map between "0" and "1" and swaps the icon background to match.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.View;

import cn.valvara.gartador.R;

final class CheckToggleListener implements View.OnClickListener
{

    private final int position;

    final TeamOpAdapter adapter;

    CheckToggleListener(TeamOpAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view)
    {
        Log.d("T", "选择:" + position);
        // Settings are keyed by the row position as a string and the entry must already exist; any
        // value other than "0" counts as checked, so the toggle writes "0" for it.
        if(adapter.activity.settings.get("" + position).equals("0"))
        {
            adapter.activity.settings.put("" + position, "1");
            view.setBackgroundResource(R.drawable.checked);
        } else
        {
            adapter.activity.settings.put("" + position, "0");
            view.setBackgroundResource(R.drawable.nocheck);
        }
    }
}
