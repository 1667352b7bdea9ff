/*
 * List adapter over the activity's sendParts array; each row shows its 1-based position, a dash,
 * and the text after the first "(" of its entry.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class SendInfoAdapter extends BaseAdapter
{

   final WFSendActivity activity;

   SendInfoAdapter( WFSendActivity activity)
   {
      this.activity = activity;
   }

   public final int getCount()
   {
      return activity.sendParts.length;
   }

   public final Object getItem(int position)
   {
      return Integer.valueOf(position);
   }

   public final long getItemId(int position)
   {
      return (long)position;
   }

   public final View getView(int position, View view, ViewGroup parent)
   {
      SendInfoHolder holder;
      // New rows are inflated once and tagged with a holder; recycled rows read the holder back
      // instead of calling findViewById.
      if (view == null) 
      {
         view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.wf_sendinfo_item, null);
         holder = new SendInfoHolder(this);
         holder.textView = (TextView) view.findViewById(R.id.wf_sendinfo_text);
         view.setTag(holder);
      } 
      else 
      {
          holder = (SendInfoHolder) view.getTag();
      }
      String s = activity.sendParts[position];
      int j = s.indexOf("(");
      // If s has no "(", indexOf gives -1 and substring(0) keeps the whole string; position 0 with
      // "a(b)" shows "1-b)".
      holder.textView.setText((new StringBuilder(String.valueOf(position + 1))).append("-").append(s.substring(j + 1)).toString());
      return view;
   }

}
