/*
 * View holder caching the text view of one sendinfo row.
 */
package cn.gartador.more;

import android.widget.TextView;

final class SendInfoHolder
{

   final SendInfoAdapter adapter;
   TextView textView;

   SendInfoHolder(SendInfoAdapter adapter)
   {
      this.adapter = adapter;
   }
}
