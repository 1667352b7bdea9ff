/*
 * Click handler that opens the map screen in search mode for the address of the current record. It
 * takes field 4 of the "~~"-separated record at pageCount and cuts it at the city marker "市". If
 * that gives nothing, it cuts at the district marker "区". The part before the marker goes in the
 * "city" extra and the part after goes in the "edit" extra.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.gartador.chat.LocationOverlayDemo;
import cn.valvara.gartador.util.StringSlices;

final class MapSearchClickListener implements View.OnClickListener {
	final VisActivity activity;

     MapSearchClickListener(VisActivity activity) {
       this.activity = activity;
	}

	public final void onClick(View view) {
		   // The -1 limit keeps trailing empty fields, so a record with at least four separators
		   // has an index 4.
		   String[] fields = this.activity.filteredRecords.get(this.activity.pageCount).split("~~", -1);
		   // split the address at the city marker, falling back to the district marker
		   if (StringSlices.substringBefore(fields[4], "市").length() > 0) {
		        Log.d("vis", "p1进入");
		        Log.d("vis", new StringBuilder("p1_city:").append(StringSlices.substringBefore(fields[4], "市")).toString());
		        Log.d("vis", new StringBuilder("p1_edit:").append(StringSlices.substringAfter(fields[4], "市")).toString());
		        Intent intent = new Intent();
		        intent.setClass(this.activity.getApplicationContext(), LocationOverlayDemo.class);
		        intent.putExtra("chat", "search");
		        intent.putExtra("city", StringSlices.substringBefore(fields[4], "市"));
		        intent.putExtra("edit", StringSlices.substringAfter(fields[4], "市"));
		        this.activity.startActivity(intent);
		     } else if (StringSlices.substringBefore(fields[4], "区").length() > 0) {
		        Log.d("vis", "p2进入");
		        Log.d("vis", new StringBuilder("p2_city:").append(StringSlices.substringBefore(fields[4], "区")).toString());
		        Log.d("vis", new StringBuilder("p2_edit:").append(StringSlices.substringAfter(fields[4], "区")).toString());
		        Intent intent = new Intent();
		        intent.setClass(this.activity.getApplicationContext(), LocationOverlayDemo.class);
		        intent.putExtra("chat", "search");
		        intent.putExtra("city", StringSlices.substringBefore(fields[4], "区"));
		        intent.putExtra("edit", StringSlices.substringAfter(fields[4], "区"));
		        this.activity.startActivity(intent);
		     }
		   }
}
