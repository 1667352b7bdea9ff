/*
 * Click handler that closes the image viewer activity it was given by finishing it.
 */
package cn.gartador.more;

import android.view.View;

final class BackClickListener2
   implements android.view.View.OnClickListener
{

   final WFimgActivity activity;

   BackClickListener2(WFimgActivity activity)
   {
      this.activity = activity;
   }

   public final void onClick(View view)
   {
      activity.finish();
   }
}
