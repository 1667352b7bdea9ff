/*
 * Feeds questPmActivity's items list to a list view, one que_pm_item row per PmItem. A new row is
 * inflated and its views are cached in a QuestPmItemViewHolder stored as the view tag; a recycled
 * row reuses that holder. Each bind sets the nickname, the phone after questPmActivity.maskPhone,
 * the points text and a rank badge picked by position.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.PmItem;

final class QuestPmListAdapter extends BaseAdapter {
   final questPmActivity activity;

   QuestPmListAdapter(questPmActivity activity) {
      this.activity = activity;
   }

   /**
    * The count is read from the activity's list on every call, so it always matches the list's
    * current size.
    */
   public final int getCount() {
      return this.activity.items.size();
   }

   public final Object getItem(int position) {
      return this.activity.items.get(position);
   }

   /**
    * The position doubles as the id, so an item's id changes if it moves in the list.
    */
   public final long getItemId(int position) {
      return (long)position;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      QuestPmItemViewHolder holder;
      if(convertView == null) {
         // Only a new row pays for inflation and the four findViewById lookups; the holder then
         // travels with the row as its tag.
         holder = new QuestPmItemViewHolder(this);
         convertView = LayoutInflater.from(this.activity).inflate(R.layout.que_pm_item, (ViewGroup)null);
         holder.icon = (ImageView)convertView.findViewById(R.id.que_pmitem_img);
         holder.nickname = (TextView)convertView.findViewById(R.id.que_pmitem_nick);
         holder.phone = (TextView)convertView.findViewById(R.id.que_pmitem_phone);
         holder.points = (TextView)convertView.findViewById(R.id.que_pmitem_point);
         convertView.setTag(holder);
      } else {
         // A recycled row already carries the holder set when it was first inflated.
         holder = (QuestPmItemViewHolder)convertView.getTag();
      }

      PmItem item = (PmItem)this.activity.items.get(position);
      holder.nickname.setText(item.getNickname());
      holder.phone.setText(questPmActivity.maskPhone(item.getPhone()));
      holder.points.setText(item.getPoints());
      ImageView icon = holder.icon;
      // Rank badge for the top ten entries
      switch(position) {
      // Position is zero-based, so position 0 gets que_pm_1 and position 9 gets que_pm_10.
      case 0:
         icon.setBackgroundResource(R.drawable.que_pm_1);
         break;
      case 1:
         icon.setBackgroundResource(R.drawable.que_pm_2);
         break;
      case 2:
         icon.setBackgroundResource(R.drawable.que_pm_3);
         break;
      case 3:
         icon.setBackgroundResource(R.drawable.que_pm_4);
         break;
      case 4:
         icon.setBackgroundResource(R.drawable.que_pm_5);
         break;
      case 5:
         icon.setBackgroundResource(R.drawable.que_pm_6);
         break;
      case 6:
         icon.setBackgroundResource(R.drawable.que_pm_7);
         break;
      case 7:
         icon.setBackgroundResource(R.drawable.que_pm_8);
         break;
      case 8:
         icon.setBackgroundResource(R.drawable.que_pm_9);
         break;
      case 9:
         icon.setBackgroundResource(R.drawable.que_pm_10);
         break;
      // Clearing the background matters for recycled rows: a row that showed que_pm_4 at position
      // 3 and is reused at position 15 must lose that badge.
      default:
         // Positions 10 and above have no icon background.
         icon.setBackgroundResource(0);
      }

      return convertView;
   }
}
