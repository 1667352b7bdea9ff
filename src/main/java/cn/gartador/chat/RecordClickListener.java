/*
 * Click handler for one map marker that fills the activity's info panel for its LocationInfo. It
 * begins the description with a history header and adds any history that descByKey holds under the
 * marker's first two $$ fields. It then looks up sensor ids for the marker's city key and shows
 * the first id that has a record in sensorStatusMap. The marker's province value, 物品 (item), 摄像头
 * (camera), 巡视 (patrol) or any other, chooses both the layout and targetUrl. At the end the text
 * goes into contentText and centerLayout is shown.
 */
package cn.gartador.chat;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import cn.valvara.gartador.R;

final class RecordClickListener implements View.OnClickListener {
    final MapLoadTask mapActivity;
    private final cn.valvara.gartador.model.LocationInfo room;
    RecordClickListener(final MapLoadTask mapActivity, final cn.valvara.gartador.model.LocationInfo room) {
        this.mapActivity = mapActivity;
        this.room = room;
    }
    public final void onClick(final View view) {
        // The name needs at least two $$ fields to build the key below, and a third one whenever
        // the stored history is a single character or empty.
        String[] keys = room.getName().split("\\$\\$");
        StringBuffer desc = new StringBuffer();
        desc.append("历史记录:\r\n");
        // For example, the name a$$b$$Hall looks up the key a###b.
        String history = mapActivity.activity.descByKey.get(keys[0]+"###"+keys[1]);
        // Only a history entry that exists, even an empty one, hides infoLayout; an entry of
        // length 0 or 1 is replaced by the name's third field.
        if (history != null) {
            if (history.length() > 1) {
                desc.append(history);
            } else {
                desc.append(room.getName().split("\\$\\$")[2]);
            }
            mapActivity.activity.infoLayout.setVisibility(View.GONE);
        }
        String cm = room.getCity();
        // Sensor details appear only when the city key and sensorByKey are both present and the
        // key maps to ids; infoLayout is then shown, which overrides the hide above.
        if (cm != null && mapActivity.activity.sensorByKey != null) {
            String sensorIds = mapActivity.activity.sensorByKey.get(cm);
            if (sensorIds != null) {
                mapActivity.activity.infoLayout.setVisibility(View.VISIBLE);
                // Ids are separated by ###, and the loop stops at the first id with a record, so
                // later ids are never shown.
                String[] sensors = sensorIds.split("###");

                for (String sensor : sensors) {
                    cn.valvara.gartador.model.LocationRecord tr = mapActivity.activity.sensorStatusMap.get(sensor);
                    if (tr != null) {

                        if (desc.toString().length() > 1) {
                            desc.append(tr.getContent());
                        } else {
                            desc.append(tr.getContent());
                        }
                        // targetUrl: for a camera it is the record content as it stands; for a
                        // patrol it is baseUrl, or the content when baseUrl is null, plus the
                        // encoded comid and wid values; for any other type it is cleared.
                        if (room.getProvince().equals("摄像头")) {
                            mapActivity.activity.targetUrl = tr.getContent();
                        } else if (room.getProvince().equals("巡视")) {//巡视
                            if(mapActivity.activity.baseUrl != null){
                                mapActivity.activity.targetUrl = mapActivity.activity.baseUrl+"?comid="+cn.valvara.gartador.util.CodeCipher.encodeOrNull(cn.valvara.gartador.util.AppConfig.getCompanyId(mapActivity.activity.getApplicationContext()))+"&wid="+cn.valvara.gartador.util.CodeCipher.encodeOrNull(sensor);
                            }else{
                                mapActivity.activity.targetUrl = tr.getContent()+"?comid="+cn.valvara.gartador.util.CodeCipher.encodeOrNull(cn.valvara.gartador.util.AppConfig.getCompanyId(mapActivity.activity.getApplicationContext()))+"&wid="+cn.valvara.gartador.util.CodeCipher.encodeOrNull(sensor);
                            }
                        } else {
                            mapActivity.activity.targetUrl = null;
                        }
                        // Each province branch below sets flag, the title's underline and colour,
                        // and caImage, so no styling is carried over from an earlier click.
                        mapActivity.activity.nameView.setText(tr.getName());
                        // An item shows its current position text inside mtScroll and hides the
                        // video area.
                        if (room.getProvince().equals("物品")) {
                            mapActivity.activity.videoLayout.setVisibility(View.GONE);
                            mapActivity.activity.mtScroll.setVisibility(View.VISIBLE);
                            mapActivity.activity.nowView.setText("目前位置:\r\n"+tr.getStatus());
                            mapActivity.activity.nowScroll.setVisibility(View.GONE);
                            mapActivity.activity.flag = false;
                            mapActivity.activity.nameView.getPaint().setFlags(0);
                            mapActivity.activity.nameView.setTextColor(Color.WHITE);
                            mapActivity.activity.caImage.setVisibility(View.GONE);
                        } else if (room.getProvince().equals("摄像头")) {
                            mapActivity.activity.mtScroll.setVisibility(View.GONE);
                            // A camera whose content is longer than one character gets the video
                            // icon and a prompt to tap it; otherwise a no-video message is shown.
                            if (tr.getContent().length() > 1) {
                                mapActivity.activity.videoLayout.setVisibility(View.VISIBLE);
                                mapActivity.activity.videoImage.setBackgroundResource(R.drawable.lt_mt_video);
                                mapActivity.activity.nowView.setText("点击图标打开在线监控视频");
                            } else {
                                mapActivity.activity.videoLayout.setVisibility(View.GONE);
                                mapActivity.activity.nowView.setText("暂无在线监控视频");
                            }
                            mapActivity.activity.nowScroll.setVisibility(View.GONE);
                            mapActivity.activity.flag = false;
                            mapActivity.activity.nameView.getPaint().setFlags(0);
                            mapActivity.activity.nameView.setTextColor(Color.WHITE);
                            mapActivity.activity.caImage.setVisibility(View.GONE);
                        } else if (room.getProvince().equals("巡视")) {//巡视
                            mapActivity.activity.mtScroll.setVisibility(View.GONE);
                            // The patrol icon is shown when baseUrl is set or the record has any
                            // content.
                            if(mapActivity.activity.baseUrl != null || (tr.getContent() != null && tr.getContent().length() > 0)){
                                mapActivity.activity.videoLayout.setVisibility(View.VISIBLE);
                                mapActivity.activity.videoImage.setBackgroundResource(R.drawable.lt_mt_xs);
                            }else{
                                mapActivity.activity.videoLayout.setVisibility(View.GONE);
                            }
                            // The title is highlighted only when statusCode and roomId are set and
                            // sensorNameByLabel maps this sensor to statusCode; once both are set,
                            // the map must contain this sensor.
                            if (mapActivity.activity.statusCode != null && mapActivity.activity.roomId != null && mapActivity.activity.sensorNameByLabel.get(sensor).equals(mapActivity.activity.statusCode)) {
                                mapActivity.activity.flag = true;
                                mapActivity.activity.nameView.setTextColor(Color.BLUE);
                                mapActivity.activity.nameView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                mapActivity.activity.caImage.setVisibility(View.VISIBLE);
                            } else {
                                mapActivity.activity.flag = false;
                                mapActivity.activity.nameView.getPaint().setFlags(0);
                                mapActivity.activity.nameView.setTextColor(Color.WHITE);
                                mapActivity.activity.caImage.setVisibility(View.GONE);
                            }
                            // The content is split on commas and its first piece is shown as the
                            // latest report; split always returns at least one element, so the
                            // else branch runs only when the content is null.
                            String[] recordBuf = tr.getContent() != null ? tr.getContent().split(",") : null;
                            if(recordBuf != null && recordBuf.length > 0){
                                mapActivity.activity.nowView.setText("最新巡视:\r\n"+tr.getStatus());
                                mapActivity.activity.nowScroll.setVisibility(View.GONE);
                                mapActivity.activity.now2View.setText("最新巡视报告:\r\n"+recordBuf[0]);
                            }else{
                                mapActivity.activity.nowView.setText("最新巡视:\r\n"+tr.getStatus());
                                mapActivity.activity.nowScroll.setVisibility(View.GONE);
                            }
                        } else {
                            // Any other province shows the current status inside mtScroll.
                            mapActivity.activity.videoLayout.setVisibility(View.GONE);
                            mapActivity.activity.mtScroll.setVisibility(View.VISIBLE);
                            mapActivity.activity.nowView.setText("目前状态:\r\n"+tr.getStatus());
                            mapActivity.activity.nowScroll.setVisibility(View.GONE);
                            mapActivity.activity.flag = false;
                            mapActivity.activity.nameView.getPaint().setFlags(0);
                            mapActivity.activity.nameView.setTextColor(Color.WHITE);
                            mapActivity.activity.caImage.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        }
        // The text always begins with the history header, even when nothing else was found.
        mapActivity.activity.contentText.setText(desc.toString());
        mapActivity.activity.centerLayout.setVisibility(View.VISIBLE);
    }
}
