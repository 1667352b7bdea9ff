/*
 * Renders each "~~"-separated attendance record from attsActivity.records into a recycled
 * attshow_item row, with AttsDetailViewHolder caching the row's text views. getCount and getItem
 * read the same records array, so the activity must replace that array and then notify the list
 * before changes show. Missing fields fall back to blank or "-" text rather than failing the row.
 */
package cn.valvara.gartador.main;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

final class AttsDetailAdapter extends BaseAdapter {
	/**
	 * The activity supplies the records array, the context used for inflation and the level
	 * lookup.
	 */
	final attsActivity activity;
	
	AttsDetailAdapter(final attsActivity atts) {
		this.activity = atts;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	// Views are inflated and looked up once per new row; recycled rows reuse the holder stored
    	// in the tag.
    	if(convertView == null) {
    		convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.attshow_item, null);
    		
    		final AttsDetailViewHolder holder = new AttsDetailViewHolder(this);
    		holder.timeText = (TextView) convertView.findViewById(R.id.attshow_item_time);
    		holder.tipText = (TextView) convertView.findViewById(R.id.attshow_item_tip);
    		holder.text1 = (TextView) convertView.findViewById(R.id.attshow_item_t1);
    		holder.text2 = (TextView) convertView.findViewById(R.id.attshow_item_t2);
    		holder.text3 = (TextView) convertView.findViewById(R.id.attshow_item_t3);
    		holder.text4 = (TextView) convertView.findViewById(R.id.attshow_item_t4);
    		holder.text4TipText = (TextView) convertView.findViewById(R.id.attshow_item_t4tip);
    		convertView.setTag(holder);
    	}
    	
    	final AttsDetailViewHolder holder = (AttsDetailViewHolder)convertView.getTag();
    	final String str = this.activity.records[position];
    	// Limit -1 keeps trailing empty fields, so "t~~a~~~~" yields four columns and empty values
    	// display as blanks.
    	final String[] cols = str.split("~~", -1);
    	// Each try catches the index error from a record with too few fields; for "t~~a" there are
    	// two columns, so text2 becomes blank and text3 becomes "-".
    	try {holder.text1.setText(cols[1]);} catch(Exception e) {holder.text1.setText("");}
    	try {holder.text2.setText(cols[2]);} catch(Exception e) {holder.text2.setText("");}
    	try {holder.text3.setText(cols[3] + "-" + cols[4]);} catch(Exception e) {holder.text3.setText("-");}
    	// The leave marker is searched for across the whole record, not in one column; a leave
    	// record shows a red "休假" label and no time range.
    	if(str.indexOf("休假") == -1) {
    		holder.text4TipText.setTextColor(0xff404040);
    		holder.text4TipText.setText("外出:");
        	try {holder.text4.setText(cols[5] + "-" + cols[6]);} catch(Exception e) {holder.text4.setText("-");}
    	} else {
    		holder.text4TipText.setTextColor(Color.RED);
    		holder.text4TipText.setText("休假");
    		holder.text4.setText("");
    	}
    	
        // Field 7 equal to "1" marks an off-site entry, shown in purple with "外地考勤"; any other
        // value, or no field 7, gives black "公司考勤".
        if(cols.length > 7) {
        	if(!cols[7].equals("1")) {
        		holder.timeText.setTextColor(Color.BLACK);
            	try {holder.timeText.setText(cols[0] + " 公司考勤");} catch(Exception e) {holder.timeText.setText("");}
        	} else {
                holder.timeText.setTextColor(0xff880088);
                try {holder.timeText.setText(cols[0] + " 外地考勤");} catch(Exception e) {holder.timeText.setText("");}
        	}
        } else {
        	holder.timeText.setTextColor(Color.BLACK);
        	try {
        		holder.timeText.setText(cols[0] + " 公司考勤");
        	} catch(final Exception e) {
        		holder.timeText.setText("");
        	}
        }
    	
    	// The tip view is shown only when the configured level is exactly "2".
    	final String lvl = AppConfig.getLevel(this.activity.getApplicationContext());
    	if(lvl.equals("2")) {
    		holder.tipText.setVisibility(holder.tipText.VISIBLE);
    	} else {
    		holder.tipText.setVisibility(holder.tipText.GONE);
    	}
    	return convertView;
	}

	@Override
	public int getCount() {
		return this.activity.records.length;
	}

	@Override
	public Object getItem(final int position) {
		return this.activity.records[position];
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

}
