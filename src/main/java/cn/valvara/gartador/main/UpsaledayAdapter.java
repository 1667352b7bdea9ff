/*
 * Feeds the department achievement list. Row 0 is a fixed header, and each later row shows one
 * achiValues key with its daily and monthly plan and result, read from four preference stores. A
 * stored figure appears only when that store's "date_log" matches the current day or month key;
 * otherwise the cell shows "-". Row views are recycled through ViewHolder tags.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.StringSlices;

final class UpsaledayAdapter extends BaseAdapter
{
	final upsaledayActivity activity;
	UpsaledayAdapter(upsaledayActivity activity){
		this.activity = activity;
	}
	@Override
	public final int getCount() {
		// The extra row is the header, so three keys give four rows and position p maps to
		// achiValues[p - 1].
		return this.activity.achiValues.length + 1;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
	   return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;

		// Views are inflated and looked up only for a new row. A recycled row reuses its tagged
		// holder, so every branch below must set all five texts.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.usd_item, null);

			holder = new ViewHolder(this);
			holder.text1 = (TextView) convertView.findViewById(R.id.usd_item_t1);
			holder.text2 = (TextView) convertView.findViewById(R.id.usd_item_t2);
			holder.text3 = (TextView) convertView.findViewById(R.id.usd_item_t3);
			holder.text4 = (TextView) convertView.findViewById(R.id.usd_item_t4);
			holder.text5 = (TextView) convertView.findViewById(R.id.usd_item_t5);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// the first row is the header
		if(position == 0) {
			// Cleared so that a recycled data row's label does not stay in the header.
			holder.text1.setText("");
			holder.text2.setText("今日部门计划");
			holder.text3.setText("今日部门业绩");
			holder.text4.setText("本月部门计划");
			holder.text5.setText("本月部门业绩");
		}else{
			String key = this.activity.achiValues[position - 1];
			// The label is the part of the key before "(", as StringSlices.substringBefore cuts
			// it.
			holder.text1.setText(StringSlices.substringBefore(key,"("));
			String dayTaskDate = this.activity.departDayTaskPrefs.getString("date_log", "");
			String daySaleDate = this.activity.departDaySalePrefs.getString("date_log", "");
			String monthTaskDate = this.activity.departMonthTaskPrefs.getString("date_log", "");
			String monthSaleDate = this.activity.departMonthSalePrefs.getString("date_log", "");
			// stored values are shown only if they were saved for the current day or month
			if((dayTaskDate.length() > 1) && (dayTaskDate.equals(this.activity.getCurrentDate())))
			{
				holder.text2.setText(this.activity.departDayTaskPrefs.getString(key,"-"));
			}else{
				holder.text2.setText("-");
			}
			if((daySaleDate.length() > 1) && (daySaleDate.equals(this.activity.getCurrentDate())))
			{
				holder.text3.setText(this.activity.departDaySalePrefs.getString(key,"-"));
			}else{
				holder.text3.setText("-");
			}
			if((monthTaskDate.length() > 1) && (monthTaskDate.equals(this.activity.getMonthKey())))
			{
				holder.text4.setText(this.activity.departMonthTaskPrefs.getString(key,"-"));
			}else{
				holder.text4.setText("-");
			}
			if((monthSaleDate.length() > 1) && (monthSaleDate.equals(this.activity.getMonthKey())))
			{
				holder.text5.setText(this.activity.departMonthSalePrefs.getString(key,"-"));
			}else{
				holder.text5.setText("-");
			}
		}
		return convertView;
	}
}
