/*
 * Click handler for a point marker that fills the activity's info panel with the point's history
 * and its first matching sensor's details. The point's name is split on "$$": the first two parts
 * form the descByKey key and the third is a fallback history line. The point's city then selects a
 * "###"-separated sensor-id list from sensorByKey. The first id found in sensorStatusMap sets
 * targetUrl, the title and the view states for the point's province ("物品", "摄像头", "巡视" or other).
 * Finally the built text goes to contentText and centerLayout is shown.
 */
package cn.gartador.chat;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.LocationInfo;
import cn.valvara.gartador.model.LocationRecord;

final class MarkerClickListener implements View.OnClickListener {
	MarkerClickListener(MapLoadTask mdllr, LocationInfo mloc) {
		task = mdllr;
		loc = mloc;
	}

	public final void onClick(View view) {
		String alterName = loc.getName();
		// split takes a regex, hence the escaped "$$". The name needs at least two parts for the
		// key, and a third when the stored record is one character or shorter; e.g. "A$$B$$note"
		// gives key "A###B".
		String mdfOp[] = alterName.split("\\$\\$");
		StringBuffer sbPlace = new StringBuffer();
		sbPlace.append("历史记录:\r\n");
		String recordStr = task.activity.descByKey.get((new StringBuilder(
				String.valueOf(mdfOp[0]))).append("###").append(mdfOp[1])
				.toString());
		if (recordStr != null) {
			// A record of length 0 or 1 counts as empty and is replaced by the third name part.
			if (recordStr.length() > 1) {
				sbPlace.append(recordStr);
			} else {
				sbPlace.append(loc.getName().split("\\$\\$")[2]);
			}
			// The info layout is hidden whenever a history record exists and shown again below
			// only if the city maps to a sensor list.
			task.activity.infoLayout.setVisibility(View.GONE);
		}

		String wids = loc.getCity();
		// Without a city or a sensor map, only the history text reaches the panel.
		if (wids != null && task.activity.sensorByKey != null) {
			String wids1 = task.activity.sensorByKey.get(wids);
			if (wids1 != null) {
				task.activity.infoLayout.setVisibility(View.VISIBLE);
				String objKeys[] = wids1.split("###");

				for (String srcId : objKeys) {

					LocationRecord srcInfo = task.activity.sensorStatusMap
							.get(srcId);
					if (srcInfo != null) {
						// The sensor's content is appended straight after the history with no
						// separator.
						if (sbPlace.toString().length() > 1) {
							sbPlace.append(srcInfo.getContent());
						} else {
							sbPlace.append(srcInfo.getContent());
						}
						// Camera points use the content itself as targetUrl. Patrol points use
						// baseUrl, or the content when baseUrl is null, plus comid and wid query
						// values encoded with CodeCipher.encodeOrNull. Any other province clears
						// targetUrl.
						if (loc.getProvince().equals("摄像头"))
							task.activity.targetUrl = srcInfo.getContent();
						else if (loc.getProvince().equals("巡视")) {
							if (task.activity.baseUrl != null)
								task.activity.targetUrl = (new StringBuilder(
										String.valueOf(task.activity.baseUrl)))
										.append("?comid=")
										.append(cn.valvara.gartador.util.CodeCipher.encodeOrNull(AppConfig.getCompanyId(task.activity.getApplicationContext())))
										.append("&wid=")
										.append(cn.valvara.gartador.util.CodeCipher.encodeOrNull(srcId))
										.toString();
							else
								task.activity.targetUrl = (new StringBuilder(
										String.valueOf(srcInfo.getContent())))
										.append("?comid=")
										.append(cn.valvara.gartador.util.CodeCipher.encodeOrNull(AppConfig.getCompanyId(task.activity.getApplicationContext())))
										.append("&wid=")
										.append(cn.valvara.gartador.util.CodeCipher.encodeOrNull(srcId))
										.toString();
						} else {
							task.activity.targetUrl = null;
						}
						task.activity.nameView.setText(srcInfo.getTitle());
						if (loc.getProvince().equals("物品")) {
							task.activity.videoLayout.setVisibility(View.GONE);
							task.activity.mtScroll.setVisibility(View.VISIBLE);
							task.activity.nowView.setText((new StringBuilder(
									"目前位置:\r\n")).append(srcInfo.getDescription())
									.toString());
							task.activity.nowScroll.setVisibility(View.GONE);
							task.activity.flag = false;
							task.activity.nameView.getPaint().setFlags(0);
							task.activity.nameView.setTextColor(Color.WHITE);
							task.activity.caImage.setVisibility(View.GONE);
						} else if (loc.getProvince().equals("摄像头")) {
							task.activity.mtScroll.setVisibility(View.GONE);
							// Content longer than one character counts as a video source;
							// otherwise the panel says no online video is available.
							if (srcInfo.getContent().length() > 1) {
								task.activity.videoLayout.setVisibility(View.VISIBLE);
								task.activity.videoImage
										.setBackgroundResource(R.drawable.lt_mt_video);
								task.activity.nowView.setText("点击图标打开在线监控视频");
							} else {
								task.activity.videoLayout.setVisibility(View.GONE);
								task.activity.nowView.setText("暂无在线监控视频");
							}
							task.activity.nowScroll.setVisibility(View.GONE);
							task.activity.flag = false;
							task.activity.nameView.getPaint().setFlags(0);
							task.activity.nameView.setTextColor(Color.WHITE);
							task.activity.caImage.setVisibility(View.GONE);
						} else if (loc.getProvince().equals("巡视")) {
							task.activity.mtScroll.setVisibility(View.GONE);
							// The video icon is hidden only when there is neither a baseUrl nor
							// non-empty content.
							if (task.activity.baseUrl == null && (srcInfo.getContent() == null
									|| srcInfo.getContent().length() <= 0)) {
								task.activity.videoLayout.setVisibility(View.GONE);
							} else {
								task.activity.videoLayout.setVisibility(View.VISIBLE);
								task.activity.videoImage
										.setBackgroundResource(R.drawable.lt_mt_xs);
							}
							// The highlighted state (flag true, blue underlined name, caImage
							// shown) needs statusCode and roomId set and this id's
							// sensorNameByLabel entry equal to statusCode; every other path resets
							// it.
							if (task.activity.statusCode != null
									&& task.activity.roomId != null) {

								if (task.activity.sensorNameByLabel.get(srcId)
										.equals(task.activity.statusCode)) {
									task.activity.flag = true;
									task.activity.nameView.setTextColor(Color.BLUE);
									task.activity.nameView.getPaint().setFlags(
											Paint.UNDERLINE_TEXT_FLAG);
									task.activity.caImage.setVisibility(View.VISIBLE);
								} else {
									task.activity.flag = false;
									task.activity.nameView.getPaint().setFlags(0);
									task.activity.nameView.setTextColor(Color.WHITE);
									task.activity.caImage.setVisibility(View.GONE);
								}
							} else {
								task.activity.flag = false;
								task.activity.nameView.getPaint().setFlags(0);
								task.activity.nameView.setTextColor(Color.WHITE);
								task.activity.caImage.setVisibility(View.GONE);
							}
							// Null content gives an empty array. Empty content still splits to one
							// empty field, so now2View gets the heading with no text. Only the
							// first comma-separated field is shown.
							String objStatus[] = srcInfo.getContent() == null ? new String[0]
									: srcInfo.getContent().split(",");
							if (objStatus == null || objStatus.length <= 0) {

								task.activity.nowView.setText((new StringBuilder(
										"最新巡视:\r\n")).append(srcInfo.getDescription())
										.toString());
								task.activity.nowScroll.setVisibility(View.GONE);
							} else {

								task.activity.nowView.setText((new StringBuilder(
										"最新巡视:\r\n")).append(srcInfo.getDescription())
										.toString());
								task.activity.nowScroll.setVisibility(View.GONE);
								task.activity.now2View
										.setText((new StringBuilder(
												"最新巡视报告:\r\n"))
												.append(objStatus[0])
												.toString());
							}
						} else {
							// Any other province shows its description under a "目前状态" heading.
							task.activity.videoLayout.setVisibility(View.GONE);
							task.activity.mtScroll.setVisibility(View.VISIBLE);
							task.activity.nowView.setText((new StringBuilder(
									"目前状态:\r\n")).append(srcInfo.getDescription())
									.toString());
							task.activity.nowScroll.setVisibility(View.GONE);
							task.activity.flag = false;
							task.activity.nameView.getPaint().setFlags(0);
							task.activity.nameView.setTextColor(Color.WHITE);
							task.activity.caImage.setVisibility(View.GONE);
						}
						// Only the first id that has a status record is used; later ids in the
						// list are skipped.
						break;
					}
				}
			}
		}
		// contentText receives the history even when no sensor matched, and centerLayout is shown
		// on every click.
		task.activity.contentText.setText(sbPlace.toString());
		task.activity.centerLayout.setVisibility(View.VISIBLE);

	}

	final MapLoadTask task;
	private final LocationInfo loc;

}
