/*
 * Shows one person's attendance records for the month. onCreate reads the "show" and "name"
 * extras, titles the page with the name, makes the back button finish the activity, and splits
 * "show" on "$$" into rows that AttshowListAdapter displays.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

public class attshowActivity extends Activity
{

    private TextView tipText;
    private ListView listView;
    String[] rows;
    private AttshowListAdapter adapter;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.attshow);
        Intent intent = getIntent();
        String s = intent.getStringExtra("show");
        String name = intent.getStringExtra("name");
        tipText = (TextView)findViewById(R.id.attshow_tip);
        listView = (ListView)findViewById(R.id.attshow_list);
        // String.valueOf prints "null" when the intent has no "name" extra.
        tipText.setText((new StringBuilder(String.valueOf(name))).append("本月考勤记录").toString());
        AppConfig.applyBackgrounds((RelativeLayout)findViewById(R.id.mainRoot), null, getApplicationContext());
        Button button = (Button)findViewById(R.id.filter);
        button.setText("返回");
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new FinishOnClickListener2(this));
        ((TextView)findViewById(R.id.header_title)).setText("考勤记录");
        // Each "$$"-separated piece becomes one row. Trailing empty pieces are dropped, so
        // "a$$b$$" gives two rows. A missing "show" extra makes s null, and this split then
        // throws.
        rows = s.split("\\$\\$");
        adapter = new AttshowListAdapter(this);
        listView.setAdapter(adapter);
    }
}
