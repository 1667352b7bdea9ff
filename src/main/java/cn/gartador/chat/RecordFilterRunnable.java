/*
 * Applies a marker filter on the UI thread by walking pointItems together with pointViews and
 * pointShadows, which must use the same indexes. A marker whose province is 人 (person) is always
 * shown without a shadow. Any other marker whose state is not 正常 (normal) and whose type is not a
 * patrol type is shown with a blinking shadow, whatever the filter is. The remaining markers are
 * hidden for 隐藏全部 (hide all), shown for 显示全部 (show all) or when their sensor type contains the
 * filter text, and patrol markers have their icon chosen from imageCache.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.valvara.gartador.model.LocationInfo;

final class RecordFilterRunnable implements Runnable {
    final LTActivity activity;
    private final String filter;
    RecordFilterRunnable(final LTActivity activity, final String typ) {
        this.activity = activity;
        filter = typ;
    }
    public final void run() {
        for (int i = 0; i < activity.pointItems.size(); i++) {
            final LocationInfo info = activity.pointItems.get(i);
            if (info.getProvince().equals("人")) {
                (activity.pointViews.get(i)).setVisibility(View.VISIBLE);
                (activity.pointShadows.get(i)).setVisibility(View.GONE);
            } else {
                // sensorTypeByKey must hold the city key of every marker that is not a person,
                // since its type is searched with indexOf.
                final String sensorType = activity.sensorTypeByKey.get(info.getCity());
                if (!info.getDistrict().equals("正常") && sensorType.indexOf("巡视") == -1) {
                    (activity.pointViews.get(i)).setVisibility(View.VISIBLE);
                    final ImageView shadowView = activity.pointShadows.get(i);
                    shadowView.setVisibility(View.VISIBLE);
                    LTActivity.startBlinkAnimation(shadowView);
                } else if (!filter.equals("隐藏全部")) {
                    // For example, the filter 摄像头 shows a marker whose type contains 摄像头 and hides
                    // the rest.
                    if (sensorType.indexOf(filter) == -1 && !filter.equals("显示全部")) {
                        (activity.pointViews.get(i)).setVisibility(View.GONE);
                        (activity.pointShadows.get(i)).setVisibility(View.GONE);
                    } else {
                        final ImageView pointView = activity.pointViews.get(i);
                        if (sensorType.indexOf("巡视") != -1) {
                            Log.d("ibeacon", "巡视mtid判断:" + activity.sensorByKey.get(info.getCity()));
                            // The patrol icon is 巡视中 when imageCache maps the marker's sensor id
                            // string to the current roomName, and 巡视过 when it maps to anything
                            // else; with no entry the background is left unchanged.
                            if (activity.imageCache != null && activity.sensorByKey.get(info.getCity()) != null && activity.imageCache.get(activity.sensorByKey.get(info.getCity())) != null && activity.imageCache.get(activity.sensorByKey.get(info.getCity())).equals(activity.roomName)) {
                                pointView.setBackgroundResource(LTActivity.getSensorIcon("巡视中"));
                            } else if (activity.imageCache != null && activity.sensorByKey.get(info.getCity()) != null && activity.imageCache.get(activity.sensorByKey.get(info.getCity())) != null) {
                                pointView.setBackgroundResource(LTActivity.getSensorIcon("巡视过"));
                            }
                        }
                        pointView.setVisibility(View.VISIBLE);
                        (activity.pointShadows.get(i)).setVisibility(View.GONE);
                    }
                } else {
                    (activity.pointViews.get(i)).setVisibility(View.GONE);
                    (activity.pointShadows.get(i)).setVisibility(View.GONE);
                }
            }
        }
    }
}
