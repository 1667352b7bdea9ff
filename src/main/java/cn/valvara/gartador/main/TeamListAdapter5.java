/*
 * Lists attsActivity.achiParts as teamlist_item rows, each with its text and an image picked at
 * random from activity.images. The choice is made in getView, so a row's image changes whenever it
 * is rebound on scrolling or refresh.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class TeamListAdapter5 extends BaseAdapter {
	final attsActivity activity;
	
	TeamListAdapter5(final attsActivity al) {
		this.activity = al;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeamListViewHolder3 holder = null;
    	if(convertView == null) {
    		holder = new TeamListViewHolder3(this);
    		convertView = LayoutInflater.from(this.activity).inflate(R.layout.teamlist_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.team_list_text);
			holder.imageView = (ImageView) convertView.findViewById(R.id.team_list_img);
    		convertView.setTag(holder);
    	} else {
        	holder = (TeamListViewHolder3) convertView.getTag();
    	}
    	holder.nameText.setText(this.activity.achiParts[position]);
    	try {
        	// Math.random() is below 1, so the truncated product lies in 0 to length-1; with 4
        	// images the index is 0 to 3.
        	holder.imageView.setImageResource(this.activity.images[(int)(Math.random() * this.activity.images.length)]);
    	} catch(Exception e) {
        	holder.imageView.setImageResource(this.activity.images[0]);
    	}

    	return convertView;
	}

	@Override
	public int getCount() {
		return this.activity.achiParts.length;
	}

	@Override
	public Object getItem(final int position) {
		// Returns the position, not the achiParts entry.
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

}
