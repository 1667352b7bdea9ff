/*
 * Shows the glLayout panel and fills its tabs for the current pageIndex, but only once a code has
 * been picked; while currentCode is null it shows a short fixed toast instead.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.Toast;

final class DepartmentClickListener implements View.OnClickListener {
    final salesActivity activity;

    DepartmentClickListener(salesActivity salesactivity) {
        activity = salesactivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.currentCode != null) {
            activity.glLayout.setVisibility(View.VISIBLE);
            salesActivity.applyTabTitles(activity, activity.pageIndex);
        } else {
            Toast.makeText(activity.getApplicationContext(), "\u8bf7\u9009\u62e9\u90e8\u95e8", Toast.LENGTH_SHORT).show();
        }
    }
}
