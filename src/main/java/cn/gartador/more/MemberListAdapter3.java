/*
 * Adapter over the activity's parallel phoneNumbers and contactNames lists, showing a name, phone
 * and check mark per row. A row counts as checked when extraList contains its position as a
 * string, so selection is keyed by index rather than by contact.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class MemberListAdapter3 extends BaseAdapter {
   final AddAllTeamActivity activity;
   MemberListAdapter3(AddAllTeamActivity activity) {
      this.activity = activity;
   }

   public int getCount() {
	  // Only phoneNumbers sets the count; contactNames must hold at least as many entries or
	  // getView and getItem throw.
	  return this.activity.phoneNumbers.size();
   }

   public Object getItem(int position) {
      // Formats an item as phone(name), e.g. phone "5551" and name "A" give "5551(A)".
      return String.valueOf(this.activity.phoneNumbers.get(position))+"("+
              String.valueOf(this.activity.contactNames.get(position))+")";
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      MemberViewHolder2 holder = null;
      if(convertView==null){
    	 convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.aat_item, null);
         holder = new MemberViewHolder2(this);
         holder.phoneView = (TextView)convertView.findViewById(R.id.aat_memberPhone);
    	 holder.nameView = (TextView)convertView.findViewById(R.id.aat_memberName);
    	 holder.checkView = (ImageView)convertView.findViewById(R.id.aat_check);
    	 convertView.setTag(holder);
      }else{
    	 holder = (MemberViewHolder2)convertView.getTag();
      }
      holder.nameView.setText(this.activity.contactNames.get(position));
      holder.phoneView.setText(this.activity.phoneNumbers.get(position));
      // Positions are stored as strings, so position 3 matches the entry "3"; both branches set
      // the background so a recycled row never keeps a stale mark.
      if(this.activity.extraList.contains(String.valueOf(position))){
    	 holder.checkView.setBackgroundResource(R.drawable.checked);
      }else{
    	 holder.checkView.setBackgroundResource(R.drawable.nocheck);
      }
      return convertView;
   }
}
