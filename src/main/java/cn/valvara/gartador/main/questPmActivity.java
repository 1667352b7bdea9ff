/*
 * Shows a ranking list parsed from the "que_pmlist" intent extra, one PmItem per entry, through a
 * QuestPmListAdapter. The activity registers itself in ReceiveMessage.openActivities as "que_pm"
 * while alive and calls exitAllActivities on the home key.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.model.PmItem;

import java.util.ArrayList;

public class questPmActivity extends Activity {

	private ListView pmList;
	ArrayList items;
	
	/* 隐藏手机号中间四位 */
	static String maskPhone(String phone)
	{
		// Input longer than ten characters keeps the first three and everything from index 7, e.g.
		// "12345678901" becomes "(123****8901)", while shorter input gives an empty string.
		return phone.length() > 10 ? "(" + phone.substring(0, 3) + "****" + phone.substring(7) + ")" : "";
	}
	
	@Override
	public void onAttachedToWindow() {
		// Below API 14 the window type is set to TYPE_KEYGUARD; onCreate also calls this method
		// directly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(
					WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}
	  
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.que_pm);
		pmList = (ListView) findViewById(R.id.que_pm_list);
		Button filter = (Button) findViewById(R.id.filter);
		filter.setText("返回");
		filter.setVisibility(View.VISIBLE);
		filter.setOnClickListener(new QuestPmBackClickListener(this));
		((TextView)findViewById(R.id.header_title)).setText("查看排名");
		String strpm = getIntent().getStringExtra("que_pmlist");
		Log.d("quest", "排行内容:"+strpm);
		// Turning '$' into '#' lets "$$" and "##" both separate entries; each entry holds three
		// "~~"-separated fields, e.g. "a~~b~~c##d~~e~~f" yields two items.
		strpm = strpm.replace('$', '#');
		
		String[] entries = strpm.split("##");
		items = new ArrayList();
		
		for(String entry: entries)
		{
			// Empty pieces, such as the one produced by a leading separator, are skipped.
			if (entry.length() == 0)
				continue;
			String[] fields = entry.split("~~");
			PmItem item = new PmItem(fields[0], fields[1], fields[2]);
			items.add(item);
		}
		
		QuestPmListAdapter adapter = new QuestPmListAdapter(this);
		pmList.setAdapter(adapter);
		ReceiveMessage.openActivities.put("que_pm", this);
		onAttachedToWindow();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("que_pm");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_HOME)
		{
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
