/*
 * View holder for one member row, caching its row layout, name text and checkbox image so recycled
 * views skip lookups.
 */
package cn.gartador.more;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TeamListHolder2
{

   final TeamListAdapter4 adapter;
   RelativeLayout rowLayout;
   ImageView checkBox;
   TextView nameText;

   TeamListHolder2(TeamListAdapter4 adapter)
   {
      this(adapter, (byte)0);
   }

   private TeamListHolder2(TeamListAdapter4 adapter, byte unused)
   {
      this.adapter = adapter;
   }
}
