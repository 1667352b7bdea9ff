/*
 * Handles a tap on an attendance record: only when AppConfig.getLevel returns "2" does it split
 * the tapped records entry on "~~", pull a place and coordinates from field 8, and start
 * LTActivity with them plus the activity's password, account and selectedTeam. Any exception on
 * that path is logged and shown as a fetch-error toast.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.gartador.chat.LTActivity;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.StringSlices;

final class RecordItemClickListener implements AdapterView.OnItemClickListener {
        final attsActivity activity;

        RecordItemClickListener(attsActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
            boolean isDebug = AppConfig.getLevel(activity.getApplicationContext())
                    .equals("2");
            try {
                if (isDebug) {
                    String str = activity.records[index];
                    Log.d("CST", "str:" + str);
                    String names[] = str.split("~~");
                    String cd = "";
                    String lat = "";
                    String wd = "";
                    // Field 8 is read as place(lat,long): for "Office(30.1,120.2)" the ")" is
                    // stripped and splitting on "(" gives "Office" and "30.1,120.2"; that second
                    // part goes to StringSlices with "," to fill lat and wd. Without a "("
                    // addrs[1] throws and the catch shows the toast.
                    if (names.length > 8) {
                        String addr = names[8];
                        addr = addr.replaceAll("\\)", "");
                        String[] addrs = addr.split("\\(");
                        cd = addrs[0];
                        lat = StringSlices.substringBefore(addrs[1], ",");
                        wd = StringSlices.substringAfter(addrs[1], ",");
                    }
                    Log.d("CST", "cd:" + cd);
                    Log.d("CST", "lat:" + lat);
                    Log.d("CST", "long:" + wd);
                    Intent i = new Intent();
                    i.setClass(activity.getApplicationContext(),
                            LTActivity.class);
                    i.putExtra("name", activity.password);
                    i.putExtra("phone", activity.account);

                    i.putExtra("bm", activity.selectedTeam);
                    i.putExtra("cd", cd);
                    i.putExtra("lat", lat);
                    i.putExtra("long", wd);
                    // names[0] is sent as the date; with nine or fewer fields, cd, lat and long
                    // stay empty strings.
                    i.putExtra("date", names[0]);
                    activity.startActivity(i);
                }

            } catch (Exception e) {
                Log.e("CST", "err", e);
                Toast.makeText(activity.getApplicationContext(), "获取出错",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
