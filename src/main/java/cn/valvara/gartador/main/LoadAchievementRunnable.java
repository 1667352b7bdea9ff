/*
 * Demo step that hides the mode layout and feeds the activity's demo sales data to
 * handleSalesResponse as a department month-sales result, then after 1000 ms posts
 * DepartRankChartRunner. It reaches the activity through eleven parent links.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

class LoadAchievementRunnable implements Runnable {
    final ExampleDepartRunnable parent;

    LoadAchievementRunnable(ExampleDepartRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.modeLayout.setVisibility(View.GONE);
        String achiInfo = parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.getApplicationContext().getSharedPreferences("infos_" + AppConfig.getUserId(), Context.MODE_PRIVATE).getString("achi", "");
        // The stored "achi" value is split on "%%" and its third field is passed on: "a%%b%%c"
        // gives "c", while "a%%b" or the empty default gives "", because splitting "" yields one
        // empty field.
        String[] achifields = achiInfo.split("%%");
        parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.handleSalesResponse(upsaleActivity.demoSalesData(), AppConfig.getDepartment(parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.getApplicationContext()), "GetDepartMonthSales", "monthsinglesale", achifields.length > 2 ? achifields[2] : "");
        parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.handler.postDelayed(new DepartRankChartRunner(this), 1000);
    }
}
