/*
 * Makes the activity's record list visible, sets its heading text and binds a record adapter to
 * the list view.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class AttendanceShowRunnable implements Runnable{
    final attActivity activity;
    AttendanceShowRunnable(attActivity activity){
        super();
        this.activity = activity;
    }
    public void run() {
        activity.listLayout.setVisibility(View.VISIBLE);
        activity.tipText.setText("您本月考勤记录");
        // Each run builds a new adapter instead of reusing the previous one.
        activity.recordAdapter = new AttRecordAdapter(activity);
        activity.listView.setAdapter(activity.recordAdapter);
    }
}
