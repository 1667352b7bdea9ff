package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a row of the main list: a team opens its members, a temporary group joins it, a
 * feature row opens its screen.
 */
final class MCItemClickListener implements AdapterView.OnItemClickListener {
	final MCActivity activity;

	MCItemClickListener(MCActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String[] row = ((String) activity.currentItems.get(position)).split("###");
		if (row[0].equals("1")) {
			if (row[1].indexOf("(") != -1) {
				new JoinGroupListener(activity.listAdapter, position).onClick(view);
			} else {
				new OpenGroupListener(activity.listAdapter, position).onClick(view);
			}
			return;
		}
		for (String[] f : MCActivity.FEATURES) {
			if (f[1].equals(row[1])) {
				Intent intent = new Intent();
				intent.setClassName(activity, f[2]);
				if (f[2].endsWith("CLActivity"))
					intent.putExtra("phone", cn.valvara.gartador.util.AppConfig.getUserId());
				if (f[2].endsWith("LTActivity")) {
					// patrol mode shows no member or date picker: it is my own patrol of today
					intent.putExtra("type", "巡视");
					intent.putExtra("phone", cn.valvara.gartador.util.AppConfig.getUserId());
					intent.putExtra("name", cn.valvara.gartador.util.AppConfig.getBgPath());
					intent.putExtra("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
				}
				activity.startActivity(intent);
				return;
			}
		}
	}
}
