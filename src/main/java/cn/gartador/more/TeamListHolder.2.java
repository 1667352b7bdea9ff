package cn.gartador.more;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the row views of TeamListAdapter4 so recycled rows skip findViewById.
 */
final class TeamListHolder
{

   final TeamListAdapter4 adapter;
   RelativeLayout rowLayout;
   ImageView checkBox;
   TextView nameText;

   TeamListHolder(TeamListAdapter4 teamlistadapter4)
   {
      this(teamlistadapter4, (byte)0);
   }

   private TeamListHolder(TeamListAdapter4 teamlistadapter4, byte byte0)
   {
      adapter = teamlistadapter4;
   }
}
