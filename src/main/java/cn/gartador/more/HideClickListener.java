/*
 * Click listener that hides the send screen's glLayout panel by setting it GONE and does nothing
 * else.
 */
package cn.gartador.more;

import android.view.View;

final class HideClickListener
   implements android.view.View.OnClickListener
{

   final WFSendActivity activity;

   HideClickListener(WFSendActivity activity)
   {
      this.activity = activity;
   }

   public final void onClick(View view)
   {
      activity.glLayout.setVisibility(View.GONE);
   }
}
