/*
 * Sends userId and authToken through ServerApi.submitLocation on a background thread, parses the
 * reply into the activity's poiList, and posts UI work back through the activity's handler. The
 * reply is split on a pipe, then into entries on %%, then into fields on $$ (lat, lng, name). An
 * offset is added to each point; it is looked up first in the loDb preferences and then in
 * OffsetStore, and any value found in the store is copied into the preferences. The activity's
 * latKey, lngKey, dbLat, dbLng and keys fields carry this lookup state between entries and between
 * calls, and this thread writes them and poiList directly while display runs later on the handler.
 */
package cn.gartador.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

import cn.valvara.gartador.db.OffsetStore;

final class PoiFetchThread extends Thread {
    final LTActivity activity;
    private final String userId;
    private final String authToken;
    /**
     * Holds the converted point of entry index 0 and stays null if that entry fails to parse or no
     * entries arrive; PoiDisplayRunnable reads it.
     */
    GeoPoint firstPoint;
    PoiFetchThread(final LTActivity activity, final String uid, final String tk) {
        this.activity = activity;
        userId = uid;
        authToken = tk;
    }
    public final void run() {
        try {
            final String result = cn.valvara.gartador.net.ServerApi.submitLocation(userId, authToken);
            if (result != null) {
                Log.d("CST", "lt:" + result);
                if (result.startsWith("OK")) {
                    // For example, OK|a%%b places the entries in parts[1], and text after a second
                    // pipe is ignored; "OK|" splits to one element because trailing empty strings
                    // are dropped, so it takes the no-data branch.
                    String[] parts = result.split("\\|");
                    // poiList is reset before any parsing, so an OK reply with no entries still
                    // clears the earlier points.
                    if (activity.poiList == null) {
                        activity.poiList = new ArrayList<MKPoiInfo>();
                    } else {
                        activity.poiList.clear();
                    }
                    if (parts.length > 1) {
                        String[] majorParts = parts[1].split("%%");
                        // The preferences map a latKey###lngKey key to an offset string
                        // dlat###dlng; edits are committed once after the loop.
                        SharedPreferences db = activity.getSharedPreferences("loDb", Context.MODE_PRIVATE);
                        SharedPreferences.Editor dbEditor = db.edit();
                        OffsetStore os = new OffsetStore(activity.getApplicationContext());
                        // The store is opened once for the whole loop and closed after the commit.
                        os.open2();
                        for (int i = 0; i < majorParts.length; i++) {
                            try {
                                String majorPart = majorParts[i];
                                // keys is an activity field, and the name at index 2 is read from
                                // it after the lookups; an entry with too few fields throws, and
                                // only that entry is skipped.
                                activity.keys = majorPart.split("\\$\\$");
                                double lat = Double.parseDouble(activity.keys[0]);
                                double lng = Double.parseDouble(activity.keys[1]);
                                // the previous offset is reused while the rounded coordinates stay the same
                                boolean someThing = true;
                                // Both dbLat and dbLng must be positive for reuse, so a zero
                                // offset left by a failed lookup forces a fresh lookup for every
                                // entry.
                                if (activity.dbLat > 0 && activity.dbLng > 0 && LTActivity.formatCoordShort(lat).equals(activity.latKey) && LTActivity.formatCoordShort(lng).equals(activity.lngKey)) {
                                    someThing = false;
                                }
                                if (someThing) {
                                    activity.latKey = LTActivity.formatCoordShort(lat);
                                    activity.lngKey = LTActivity.formatCoordShort(lng);
                                    // The empty default keeps a missing key out of the split, and
                                    // length > 1 treats a one-character value as missing too.
                                    String offset = db.getString(activity.latKey + "###" + activity.lngKey, "");
                                    if (offset.length() > 1) {
                                        String[] latLng = offset.split("###");
                                        activity.dbLat = Double.parseDouble(latLng[0]);
                                        activity.dbLng = Double.parseDouble(latLng[1]);
                                    } else {
                                        // After a preferences miss, columns 0 and 1 of the first
                                        // row become the offset and are written back to the
                                        // preferences for later calls.
                                        Cursor cursor = os.queryOffset(activity.latKey, activity.lngKey);
                                        if (cursor != null) {
                                            if (cursor.getCount() > 0) {
                                                cursor.moveToNext();
                                                activity.dbLat = cursor.getDouble(0);
                                                activity.dbLng = cursor.getDouble(1);
                                                dbEditor.putString(activity.latKey + "###" + activity.lngKey, activity.dbLat + "###" + activity.dbLng);
                                                cursor.close();
                                            } else {
                                                cursor.close();
                                                // With no row, the offset is zero and nothing is
                                                // cached, so the store is queried again the next
                                                // time.
                                                activity.dbLat = 0;
                                                activity.dbLng = 0;
                                            }
                                        } else {
                                            activity.dbLat = 0;
                                            activity.dbLng = 0;
                                        }
                                    }
                                }
                                // The coordinates become integer microdegrees, truncated toward
                                // zero; for example, lat 30.5 with offset 0.25 gives (int)(30.75 *
                                // 1000000) = 30750000.
                                GeoPoint gp = new GeoPoint((int) ((lat + activity.dbLat) * 1000000), (int) ((lng + activity.dbLng) * 1000000));
                                MKPoiInfo poiInfo = new MKPoiInfo();
                                poiInfo.pt = gp;
                                poiInfo.name = activity.keys[2];
                                activity.poiList.add(poiInfo);
                                if (i == 0) firstPoint = gp;
                            } catch (final Exception exception) {
                                Log.e("error", "err", exception);
                            }
                        }
                        dbEditor.commit();
                        os.close();
                    } else {
                        // With no entry section, the no-data toast appears only when the
                        // activity's type is null, but the display step below still runs.
                        if (activity.type == null) {
                            activity.handler.post(new NoPoiDataToast(this));
                        }
                    }
                    // Posted for both branches of an OK reply after poiList has been filled, so
                    // the handler works with the finished list.
                    activity.handler.post(new PoiDisplayRunnable(this));
                } else if (result.equals("timeout")) {
                    activity.handler.post(new PoiTimeoutToast(this));
                } else {
                    activity.handler.post(new PoiFailToast(this));
                }
            } else {
                activity.handler.post(new PoiNullToast(this));
            }
        } catch (final Exception exception) {
            Log.e("error", "err", exception);
            activity.handler.post(new PoiExceptionToast(this));
        }
        // The dialog is dismissed directly from this thread after every outcome, with exceptions
        // ignored; RoomRecordThread instead posts its dismissal to the handler.
        try {
            activity.locatingDialog.dismiss();
        } catch (final Exception exception) {
        }
    }
}
