/*
 * Receives Baidu location fixes for LocationOverlayDemo and applies a fix only when flagH or
 * autoLocate asks for one. It looks up an offset pair for the rounded coordinates in OffsetStore,
 * falling back to fixed factors when none is found. It then updates the location overlay,
 * recenters the map, builds the self and search points and creates MKSearch lazily. It also sets
 * the search and send controls for the chat type and resolves an address. flagH is cleared after a
 * handled fix and autoLocate after every non-null fix, so later fixes are ignored until one of
 * them is set again.
 */
package cn.gartador.chat;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationOverlay.LocationMode;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import cn.valvara.gartador.db.OffsetStore;

/**
 * 此类用于监听用户定位
 */
public final class LocationUpdateListener2 implements BDLocationListener {
	final LocationOverlayDemo demo;

	public LocationUpdateListener2(LocationOverlayDemo demo) {
		this.demo = demo;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {

		// A null fix is dropped without clearing autoLocate.
		if (location != null) {

            // Fixes that were not asked for skip all updates; they only reset autoLocate below.
            if (demo.flagH || demo.autoLocate) {

                demo.longitude = Double.parseDouble(LocationOverlayDemo.formatCoordinate(location.getLatitude()));
                //查询当前经纬度对应的偏移系数
                OffsetStore cc = new OffsetStore(demo.getApplicationContext());
                cc.open2();
                // The lookup keys are the formatShortCoordinate strings, latitude first. Column 0
                // of the first row goes to scaleY and column 1 to scaleX.
                Cursor cursor = cc.queryOffset(LocationOverlayDemo.formatShortCoordinate(location.getLatitude()), LocationOverlayDemo.formatShortCoordinate(location.getLongitude()));
                if (cursor != null) {
                    //系统里面有这个纬度
                    if (cursor.getCount() > 0) {
                        // moveToNext moves from before the first row onto it; only that row is
                        // read.
                        cursor.moveToNext();
                        demo.searching = true;
                        demo.scaleY = cursor.getDouble(0);
                        demo.scaleX = cursor.getDouble(1);
                        Log.d("T", "获取到lat" + demo.scaleY);
                        Log.d("T", "获取到lng" + demo.scaleX);
                    } else {
                        // With no matching row, searching is false and the same fixed factors as
                        // in the null-cursor case are used.
                        demo.searching = false;
                        demo.scaleX = 0.9998971199950863;
                        demo.scaleY = 0.9998543069220863;
                    }
                } else {
                    Log.d("T", "没获取到");
                    demo.searching = false;
                    demo.scaleX = 0.9998971199950863;
                    demo.scaleY = 0.9998543069220863;
                }
                // The cursor and store are closed once both factors are copied out; nothing later
                // reads them.
                if (cursor != null) {
                    cursor.close();
                }
                cc.close();


                //显示当前定位框
                demo.locationData.latitude = location.getLatitude();
                demo.locationData.longitude = location.getLongitude();
                // 如果不显示定位精度圈，将accuracy赋值为0即可
                demo.locationData.accuracy = location.getRadius();
                // 此处可以设置 位置提示 信息
                demo.locationData.direction = location.getDerect();
                // The overlay takes the fields just set on locationData, and refresh redraws the
                // map with them.
                demo.overlay.setData(demo.locationData);
                demo.mapView.refresh();

                demo.curLatitude = location.getLongitude();
                demo.curLongitude = location.getLatitude();
                demo.longitude = Double.parseDouble(LocationOverlayDemo.formatCoordinate(location.getLatitude()));
                demo.latitude = Double.parseDouble(LocationOverlayDemo.formatCoordinate(location.getLongitude()));
                // GeoPoint takes integer microdegrees, so each coordinate is scaled by 1e6 and
                // truncated; for example, 39.915 becomes 39915000.
                GeoPoint g = new GeoPoint(
                        (int) (demo.locationData.latitude * 1e6),
                        (int) (demo.locationData.longitude * 1e6));

                Log.d("CST", "lat:" + demo.locationData.latitude);
                Log.d("CST", "long:" + demo.locationData.longitude);
                //移动到自己的位置
                demo.mapController.setCenter(g);
                demo.mapController.animateTo(g);

                demo.overlay
                        .setLocationMode(LocationMode.FOLLOWING);
                demo.selfPoint = new GeoPoint(
                        (int) (demo.longitude * 1e6),
                        (int) (demo.latitude * 1e6));
                demo.searchPoint = new GeoPoint(
                        (int) (location.getLatitude() * 1e6),
                        (int) (location.getLongitude() * 1e6));
                // MKSearch is created and bound to the map manager and search listener only on the
                // first handled fix, then reused.
                if (demo.mkSearch == null) {
                    demo.mkSearch = new MKSearch();
                    demo.mkSearch
                            .init(demo.mapManager, demo.searchListener);
                }
                // The send button shows only for the "chat" type; any other chatType hides it.
                // chatType must be non-null here.
                if (demo.chatType.equals("chat")) {
                    demo.sendButton.setVisibility(View.VISIBLE);
                } else {
                    demo.sendButton.setVisibility(View.GONE);
                }
                // In "search" mode, a geocode runs only when the intent carries both a "city" and
                // an "edit" extra. These are copied into the edit fields and read back as the
                // query.
                if (demo.chatType.equals("search")) {
                    String city = demo.intent
                            .getStringExtra("city");
                    String address = demo.intent
                            .getStringExtra("edit");
                    if (city != null && address != null) {
                        demo.cityEdit.setText(city);
                        demo.addressEdit.setText(address);
                        demo.mkSearch.geocode(demo.addressEdit
                                        .getText().toString(),
                                demo.cityEdit
                                        .getText().toString());
                    }
                }
                // The city, address and search controls become visible for every chat type once a
                // fix is applied.
                demo.cityEdit.setVisibility(View.VISIBLE);
                demo.addressEdit.setVisibility(View.VISIBLE);
                demo.searchButton.setVisibility(View.VISIBLE);
                // reverseGeocode gets longitude divided by 1.0000564 and latitude divided by
                // 1.000258; for example, a longitude of 116.404 becomes about 116.3974.
                demo.address = LocationOverlayDemo.reverseGeocode(
                        location.getLongitude() / 1.0000564,
                        location.getLatitude() / 1.000258);

                demo.mapController.animateTo(
                        new GeoPoint(
                                (int) (demo.locationData.latitude * 1e6),
                                (int) (demo.locationData.longitude * 1e6)));
                demo.overlay
                        .setLocationMode(LocationMode.FOLLOWING);
                // Clearing flagH means the next fix skips this block unless autoLocate is set
                // again.
                demo.flagH = false;
                demo.locationMode = MapMode.FOLLOW;
            }
            // Reset on every non-null fix, whether or not it was applied.
            demo.autoLocate = false;
        }
	}

	/**
	 * POI results are ignored.
	 */
	@Override
	public final void onReceivePoi(BDLocation poiLocation) {

	}

}
