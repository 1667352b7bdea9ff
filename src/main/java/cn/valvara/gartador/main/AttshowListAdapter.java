/*
 * Lists the "~~"-separated rows of attshowActivity.rows in attshow_item views, one array element
 * per list row. Field 0 fills the time text and fields 1 and 2 fill single texts. Fields 3–4 and
 * 5–6 are joined with "-" as ranges. Unlike the detail adapter it has no leave or off-site
 * handling and never touches the tip view.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class AttshowListAdapter extends BaseAdapter {
	final attshowActivity activity;
	
	AttshowListAdapter(final attshowActivity atts) {
		this.activity = atts;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	if(convertView == null) {
    		convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.attshow_item, null);
    		
    		final AttshowViewHolder holder = new AttshowViewHolder(this);
    		holder.timeText = (TextView) convertView.findViewById(R.id.attshow_item_time);
    		holder.text1 = (TextView) convertView.findViewById(R.id.attshow_item_t1);
    		holder.text2 = (TextView) convertView.findViewById(R.id.attshow_item_t2);
    		holder.text3 = (TextView) convertView.findViewById(R.id.attshow_item_t3);
    		holder.text4 = (TextView) convertView.findViewById(R.id.attshow_item_t4);
    		convertView.setTag(holder);
    	}
    	
    	final AttshowViewHolder holder = (AttshowViewHolder)convertView.getTag();
    	final String str = this.activity.rows[position];
    	// Limit -1 keeps trailing empty fields, so empty columns show as blanks instead of being
    	// dropped.
    	final String[] cols = str.split("~~", -1);
    	try{holder.timeText.setText(cols[0]);}catch(Exception e){holder.timeText.setText("");}
    	try{holder.text1.setText(cols[1]);}catch(Exception e){holder.text1.setText("");}
    	try{holder.text2.setText(cols[2]);}catch(Exception e){holder.text2.setText("");}
    	// A record with fewer than five fields throws here and shows a bare "-"; for "d~~a~~b~~9"
    	// text3 is "-".
    	try{holder.text3.setText(cols[3] + "-" + cols[4]);}catch(Exception e){holder.text3.setText("-");}
    	try{holder.text4.setText(cols[5] + "-" + cols[6]);}catch(Exception e){holder.text4.setText("-");}
    	return convertView;
	}

	@Override
	public int getCount() {
		return this.activity.rows.length;
	}

	@Override
	public Object getItem(final int position) {
		return this.activity.rows[position];
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

}
