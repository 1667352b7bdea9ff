/*
 * List adapter over the activity's filteredRecords strings. Each row shows a title built from
 * record fields 2, 7 and 3 and a subtitle from field 5. Rows are recycled through a ViewHolder3
 * kept in the view tag. Each record is split on "~~" each time its row is bound.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class VisListAdapter extends BaseAdapter {
        final VisActivity activity;
           VisListAdapter(VisActivity visActivity) { this.activity = visActivity; }
   public final int getCount() {
       return this.activity.filteredRecords.size();
      }

   public final Object getItem(int position) {
       return this.activity.filteredRecords.get(position);
     }

   public final long getItemId(int position) {
       // The position doubles as the id, so ids follow list order rather than record identity.
       return position;
    }

   public final View getView(int position, View v, ViewGroup parent) {
      View view = v;
       final   ViewHolder3 holder;
       if (view == null) {
            view = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.vis_item, null);
            holder = new   ViewHolder3(this);
           holder.titleView = ((TextView)view.findViewById(R.id.vis_item_t1));
           holder.subtitleView = ((TextView)view.findViewById(R.id.vis_item_t2));
           view.setTag(holder);
        } else {
          holder = (ViewHolder3)view.getTag();
        }
         // The -1 limit keeps trailing empty fields.
         String[] fields = this.activity.filteredRecords.get(position).split("~~", -1);
         StringBuffer title = new StringBuffer();
        // Each field is guarded on its own, and a missing index adds a single space instead. For
        // example, "A~~B~~Ann~~555" has four fields and gives the title "Ann  555 ".
        try {
             title.append(new StringBuilder(String.valueOf(fields[2])).append(" ").toString());
         }catch (Exception e) {
            title.append(" ");
          }
         try {
          title.append(new StringBuilder(String.valueOf(fields[7])).append(" ").toString());
        }catch (Exception e) {
            title.append(" ");
        }
         try {
           title.append(new StringBuilder(String.valueOf(fields[3])).append(" ").toString());
         } catch (Exception e) {
            title.append(" ");
        }
         holder.titleView.setText(title.toString());
        // A missing field 5 sets an empty subtitle, so a recycled row shows no stale text.
        try {
                 holder.subtitleView.setText(fields[5]);
           }catch (Exception e) {
             holder.subtitleView.setText("");
          }
        return view;
      }
   }
