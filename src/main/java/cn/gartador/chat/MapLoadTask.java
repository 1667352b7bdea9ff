/*
 * Loads a map image from a file path into the activity's map ImageView, scales it, and rebuilds
 * the point markers on top of it. If the load fails, a toast is shown and the method returns
 * before any state changes. Otherwise it records the scaled map size and resets stepCount, startX
 * and startY. It then replaces all marker and shadow views with new ones for each entry in
 * pointItems and sets layout visibility for the activity's type: null, "巡视" or "警报". Each marker
 * gets a MarkerClickListener and each shadow a RecordClickListener.
 */
package cn.gartador.chat;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.LocationInfo;

import java.util.ArrayList;
import java.util.Iterator;

final class MapLoadTask implements Runnable {
	private final String mapPath;

	MapLoadTask(LTActivity ltactivity, String mPath) {
		activity = ltactivity;
		mapPath = mPath;
	}

	public final void run() {
		Drawable mtimg = null;
		// Below SDK 11 the file is decoded with LTActivity.decodeBitmap and the Drawable is read
		// back from the view; otherwise Drawable.createFromPath is used.
		if (AppConfig.getSdkVersion() < 11) {
			Bitmap bitmap = LTActivity.decodeBitmap(mapPath);
			if (bitmap == null) {
				Toast.makeText(activity.getApplicationContext(), "获取地图失败", Toast.LENGTH_SHORT).show();
				return;
			}
			activity.mtImageView.setImageBitmap(bitmap);
			mtimg = activity.mtImageView.getDrawable();
		} else {
			mtimg = Drawable.createFromPath(mapPath);
			if (mtimg == null) {
				Toast.makeText(activity.getApplicationContext(), "获取地图失败", Toast.LENGTH_SHORT).show();
				return;
			}
			activity.mtImageView.setImageDrawable(mtimg);
		}
		// A fresh identity matrix drops any scaling left from a previous map before the new scale
		// is applied.
		activity.mtImageView.setImageMatrix(new Matrix());
		// Target height is two thirds of the display height less 100; on a 1280-high display,
		// (1280 − 100) / 3 * 2 = 786 with integer division.
		int dllreQuestWidth = activity.getWindowManager().getDefaultDisplay()
				.getHeight()
				- 100;
		dllreQuestWidth = dllreQuestWidth / 3 * 2;
		// Target width is two thirds of the display width, e.g. 720 / 3 * 2 = 480.
		int dlmapWidth = (activity.getWindowManager().getDefaultDisplay()
				.getWidth() / 3) * 2;
		// mapWidth and mapHeight first hold the image's intrinsic size and are overwritten with
		// the scaled size below.
		activity.mapWidth = mtimg.getIntrinsicWidth();
		activity.mapHeight = mtimg.getIntrinsicHeight();
		float widthRatio = 1F;
		float heightRatio = 1F;

		// Scale the map to two thirds of the display, enlarged further on old SDKs
		if (AppConfig.getSdkVersion() < 11) {
			widthRatio = ((float) dlmapWidth / (float) activity.mapWidth) * 1.2F
					* 1.2F * 1.2F;
			heightRatio = ((float) dllreQuestWidth / (float) activity.mapHeight) * 1.2F
					* 1.2F * 1.2F;
		} else {
			// Worked example: a 400-wide image against a 480 target gives 480 / 400 * 1.44 =
			// 1.728, so mapWidth becomes (int) 691.2 = 691.
			widthRatio = ((float) dlmapWidth / (float) activity.mapWidth) * 1.2F
					* 1.2F;
			heightRatio = ((float) dllreQuestWidth / (float) activity.mapHeight) * 1.2F
					* 1.2F;
		}
		activity.mapHeight = (int) (activity.mapHeight * heightRatio);
		activity.mapWidth = (int) (activity.mapWidth * widthRatio);
		Matrix rectFk = activity.mtImageView.getImageMatrix();
		float dx = 0.0F;
		float dy = 0.0F;
		// Scaling pivots at the top-left corner, so the image grows right and down and marker
		// offsets stay relative to that origin.
		rectFk.postScale(widthRatio, heightRatio, dx, dy);
		activity.mtImageView.setImageMatrix(rectFk);
		activity.baseMapWidth = activity.mapWidth;
		activity.baseMapHeight = activity.mapHeight;
				
		activity.stepCount = 0;
		activity.startX = 0;
		activity.startY = 0;
		Log.d("T", "mtcw:" + activity.mapWidth);
		Log.d("T", "mtch:" + activity.mapHeight);
		// Old markers are removed from mapLayout before the list is cleared, otherwise they would
		// stay on screen with no reference left; a null list is replaced with a new one.
		if (activity.pointViews != null) {
			Iterator<ImageView> markers = activity.pointViews.iterator();
			while (markers.hasNext()) {
				ImageView markView = markers.next();
				activity.mapLayout.removeView(markView);
			}
			activity.pointViews.clear();
		} else {
			activity.pointViews = new ArrayList<ImageView>();
		}
		if (activity.pointShadows != null) {
			Iterator<ImageView> markers = activity.pointShadows.iterator();
			while (markers.hasNext()) {
				ImageView markView = markers.next();
				// Shadows may still be blinking from BeaconStatusUpdater, so their animation is
				// cleared before removal.
				markView.clearAnimation();
				activity.mapLayout.removeView(markView);
			}
			activity.pointShadows.clear();
		} else {
			activity.pointShadows = new ArrayList<ImageView>();
		}
		if (activity.pointItems != null) {
			// Point coordinates are on a 20 by 20 grid over the scaled map: latitude picks the
			// column, longitude the row. With a 691-wide map cellw is 34, so latitude 5.0 gives x
			// = 170 − 20 = 150.
			int cellh = activity.mapHeight / 20;
			int cellw = activity.mapWidth / 20;
			
			Iterator<LocationInfo> locs = activity.pointItems.iterator();
			while (locs.hasNext()) {
				LocationInfo loc = locs.next();
				ImageView imgView = new ImageView(activity);
				imgView.setBackgroundResource(LTActivity.getSensorIcon(loc.getProvince()));
				imgView.setOnClickListener(new MarkerClickListener(this, loc));
				activity.pointViews.add(imgView);
				activity.mapLayout.addView(imgView);
				imgView.setVisibility(View.GONE);
				activity.setViewPosition(imgView, (int) (loc.getLatitude() * cellw)
						- 20, (int) (loc.getLongitude() * cellh) - 20);
				// The shadow goes to the same list index as its point and the same position as its
				// marker; being added later, it is drawn above the marker.
				imgView = new ImageView(activity);
				imgView.setBackgroundResource(R.drawable.warning1_2);
				imgView.setOnClickListener(new RecordClickListener(this, loc));
				activity.pointShadows.add(imgView);
				activity.mapLayout.addView(imgView);
				imgView.setVisibility(View.GONE);
				activity.setViewPosition(imgView, (int) (loc.getLatitude() * cellw)
						- 20, (int) (loc.getLongitude() * cellh) - 20);
			}
		}
		// Without a type, the header button offering "前往室外" and the status text are shown; any
		// type other than these three leaves visibility unchanged.
		if (activity.type == null) {
			activity.mapLayout.setVisibility(View.VISIBLE);
			activity.headerButton.setVisibility(View.VISIBLE);
			activity.headerButton.setText("前往室外");
			activity.mapView.setVisibility(View.GONE);
			activity.startHourText.setVisibility(View.GONE);
			activity.t4Text.setVisibility(View.GONE);
			activity.endHourText.setVisibility(View.GONE);
			activity.addSearchButton.setVisibility(View.GONE);
			activity.statusText.setVisibility(View.VISIBLE);
			activity.xLayout.setVisibility(View.GONE);
		} else if (activity.type.equals("巡视")) {
			activity.mapLayout.setVisibility(View.VISIBLE);
			activity.headerButton.setVisibility(View.GONE);
			activity.headerButton.setText("前往室外");
			activity.xLayout.setVisibility(View.VISIBLE);
			activity.nameText.setVisibility(View.GONE);
			activity.dateView.setVisibility(View.GONE);
			activity.mapView.setVisibility(View.GONE);
			activity.startHourText.setVisibility(View.GONE);
			activity.t4Text.setVisibility(View.GONE);
			activity.endHourText.setVisibility(View.GONE);
			activity.addSearchButton.setVisibility(View.GONE);
			activity.statusText.setVisibility(View.GONE);
			activity.nowText.setVisibility(View.VISIBLE);
			activity.checkImage.setVisibility(View.VISIBLE);
		} else if (activity.type.equals("警报")) {
			activity.mapLayout.setVisibility(View.VISIBLE);
			activity.headerButton.setVisibility(View.GONE);
			activity.headerButton.setText("前往室外");
			activity.xLayout.setVisibility(View.VISIBLE);
			activity.nameText.setVisibility(View.GONE);
			activity.dateView.setVisibility(View.GONE);
			activity.mapView.setVisibility(View.GONE);
			activity.startHourText.setVisibility(View.GONE);
			activity.t4Text.setVisibility(View.GONE);
			activity.endHourText.setVisibility(View.GONE);
			activity.addSearchButton.setVisibility(View.GONE);
			activity.statusText.setVisibility(View.GONE);
			activity.nowText.setVisibility(View.VISIBLE);
			activity.checkImage.setVisibility(View.GONE);
		}
	}

	final LTActivity activity;

}
