/*
 * Shows the performance-record screen, with two horizontal lists backed by DayListAdapter and
 * UpsaledayAdapter. onCreate sets the layout and backgrounds, turns the filter button into a back
 * button and reads the per-user achi value into achiValues. It also opens eight per-user
 * SharedPreferences files for daily and monthly task and sale figures, both the user's own and the
 * department's. All of these are assigned before the adapters are built with this activity, so an
 * adapter that reads them in its constructor finds them set.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.HorizontalListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class upsaledayActivity extends Activity
{

    /**
     * Returns today's date as a four-digit year, a month and a day joined by hyphens, in the
     * default time zone. A new formatter is made on each call because SimpleDateFormat is not safe
     * to share across threads.
     */
    public static String getCurrentDate()
    {
        return (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
    }

    /**
     * Returns only the current two-digit month between hyphens, in the default time zone; month
     * three gives -03-.
     */
    public static String getMonthKey()
    {
        return (new SimpleDateFormat("-MM-")).format(new Date());
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.upsaleday);
        AppConfig.applyBackgrounds((RelativeLayout)findViewById(R.id.mainRoot), null, getApplicationContext());
        Button button = (Button)findViewById(R.id.filter);
        button.setText("\u8FD4\u56DE");
        // The filter button is reused as a back button on this screen.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new CloseClickListener3(this));
        ((TextView)findViewById(R.id.header_title)).setText("\u7EE9\u6548\u8BB0\u5F55");
        // stored as "...%%v1,v2,..."; the part after the separator holds the values
        achiValues = getApplicationContext().getSharedPreferences((new StringBuilder("infos_")).append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE).getString("achi", "").split("%%")[1].split(",");
        // Every file name ends with the user id, so each user's task and sale data stay apart.
        taskPrefs = getSharedPreferences((new StringBuilder("UpTaskSingle_singletask_")).append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE);
        salePrefs = getSharedPreferences((new StringBuilder("UpSaleSingle_singlesale_")).append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE);
        monthTaskPrefs = getSharedPreferences((new StringBuilder("UpMonthSingleTask_monthsingletask_")).append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE);
        monthSalePrefs = getSharedPreferences((new StringBuilder("UpMonthSingleSale_monthsinglesale_")).append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE);
        departDayTaskPrefs = getSharedPreferences((new StringBuilder("UpDepartDayTask_departdaytask_")).append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE);
        departDaySalePrefs = getSharedPreferences((new StringBuilder("UpDepartDaySale_departdaysale_")).append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE);
        departMonthTaskPrefs = getSharedPreferences((new StringBuilder("UpDepartMonthTask_departmonthtask_")).append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE);
        departMonthSalePrefs = getSharedPreferences((new StringBuilder("UpDepartMonthSale_departmonthsale_")).append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE);
        HorizontalListView horizontallistview = (HorizontalListView)findViewById(R.id.usd_hlist1);
        HorizontalListView horizontallistview1 = (HorizontalListView)findViewById(R.id.usd_hlist2);
        achievementAdapter = new DayListAdapter(this);
        saleAdapter = new UpsaledayAdapter(this);
        horizontallistview.setAdapter(achievementAdapter);
        horizontallistview1.setAdapter(saleAdapter);
    }

    private DayListAdapter achievementAdapter;
    SharedPreferences departDayTaskPrefs;
    SharedPreferences departMonthSalePrefs;
    SharedPreferences departMonthTaskPrefs;
    SharedPreferences monthSalePrefs;
    SharedPreferences monthTaskPrefs;
    SharedPreferences salePrefs;
    private UpsaledayAdapter saleAdapter;
    /**
     * Filled in onCreate from the achi preference. Only the second %%-separated part is kept and
     * split on commas, so x%%5,7 gives 5 and 7. A stored value without %% gives a one-element
     * array, so index 1 throws and onCreate fails.
     */
    String achiValues[];
    SharedPreferences departDaySalePrefs;
    SharedPreferences taskPrefs;
}
