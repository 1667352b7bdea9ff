/*
 * Lists the activity's pendingNames entries, one row each. A row shows the second and third fields
 * of the split entry and has a button that deletes the entry at that row's position. The row
 * holder is kept both in the view's tag and in the activity's shared galleryHolder field, and
 * getView reads every holder through that shared field.
 */
package cn.gartador.more;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class TimeGalleryAdapter2 extends BaseAdapter {
	 final ctgActivity activity;

	 TimeGalleryAdapter2(ctgActivity activity) {
		this(activity, (byte) 0);
	 }

	 /**
	  * The byte argument is ignored; only the activity is stored.
	  */
	 private TimeGalleryAdapter2(ctgActivity activity, byte unused) {
		this.activity = activity;
	 }

     public final int getCount() {
         return this.activity.pendingNames.size();
     }

     public final Object getItem(int position) {
         // Returns the boxed position, not the entry string.
         return Integer.valueOf(position);
     }

     public final long getItemId(int position) {
         return (long)position;
     }

     public final View getView(int position, View convertView, ViewGroup parent) {
         String[] parts;
         RowHolder holder;
         if(convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.timegallery_item, (ViewGroup)null);
            // The new holder goes into the shared field first, so each lookup through that field
            // below fills this row's holder.
            this.activity.galleryHolder = new RowHolder();
            holder = this.activity.galleryHolder;
            holder.nameView = (TextView)convertView.findViewById(R.id.tg_item_text2);
            holder = this.activity.galleryHolder;
            holder.descView = (TextView)convertView.findViewById(R.id.tg_item_text4);
            holder = this.activity.galleryHolder;
            holder.actionButton = (Button)convertView.findViewById(R.id.tg_item_b1);
            holder = this.activity.galleryHolder;
            convertView.setTag(holder);
         } else {
            holder = (RowHolder)convertView.getTag();
            // A recycled row's holder is put back into the shared field so the text and button set
            // below belong to this row.
            this.activity.galleryHolder = holder;
         }

         Log.d("test", "tg_list长:" + this.activity.pendingNames.size());
         String item = (String)this.activity.pendingNames.get(position);
         Log.d("test", "string:" + item);
         // Split the same way as in DeleteThread: parts[0] is the id, parts[1] the name, and
         // parts[2] the description.
         parts = item.replace('$', '#').split("##");

         // An entry with fewer fields leaves the missing text empty, so a recycled row does not
         // keep the text from its previous entry.
         try {
             holder = this.activity.galleryHolder;
             holder.nameView.setText(parts[1]);
         } catch (Exception e) {
             holder.nameView.setText("");
         }

         try {
             holder = this.activity.galleryHolder;
             holder.descView.setText(parts[2]);
         } catch (Exception e) {
             holder.descView.setText("");
         }

         holder = this.activity.galleryHolder;
         // A fresh listener on each bind captures the current position, so a recycled button
         // deletes the entry it now shows.
         holder.actionButton.setOnClickListener(new DeleteClickListener(this, position));
         return convertView;
     }
}
