/*
 * Click handler that switches the list between all originalNames and only the "jpg" entries chosen
 * by AppConfig.filterList; pendingFlag records which view is on.
 */
package cn.valvara.gartador.friend;

import android.util.Log;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

import java.util.ArrayList;

final class TestButtonListener implements android.view.View.OnClickListener {
    final GRBackActivity activity;

    TestButtonListener(GRBackActivity outer) {
        activity = outer;
    }

    @Override
    public final void onClick(View view) {
        // A false pendingFlag means the full list is showing: the first click filters and sets the
        // flag, the next click restores originalNames and clears it.
        if (!activity.pendingFlag) {
            ArrayList jpgNames = AppConfig.filterList(activity.originalNames, "jpg");
            Log.d("CS_Http", (new StringBuilder("\u641C\u7D22\u5217\u8868\u957F\u5EA6:")).append(jpgNames.size())
                    .toString());
            // itemList is cleared and refilled in place before refreshFileList, so every holder of
            // that same list object sees the change.
            activity.itemList.clear();
            activity.itemList.addAll(jpgNames);
            GRBackActivity.refreshFileList(activity);
            activity.pendingFlag = true;
            return;
        } else {
            activity.itemList.clear();
            activity.itemList.addAll(activity.originalNames);
            GRBackActivity.refreshFileList(activity);
            activity.pendingFlag = false;
            return;
        }
    }
}
