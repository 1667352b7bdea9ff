package cn.valvara.gartador.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.WeatherInfo;

/**
 * Fetches weather for the city and reports the result by broadcast: "weather" on success,
 * "weatherfaile" on any failure.
 */
final class WeatherThread extends Thread {
	final MessageHandler handler;

	WeatherThread(MessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			String city = this.handler.service
					.getApplicationContext().getSharedPreferences("weather",
							Context.MODE_PRIVATE).getString("city", "无");

			// With no saved city, the map page is fetched and the city parsed from it. Otherwise
			// the marker "已经有城市_" tells the code below to use AppConfig.getRank() instead.
			if ((city == null) || (city.equals("无")))
				city = ServerApi.fetchMapPage();
			else
				city = new StringBuilder("已经有城市_").append(AppConfig.getRank())
						.toString();

			Log.d("weather", "返回:" + city);
			if ((city == null) || (city.equals("timeout"))) {
				Intent intent = new Intent();
				intent.setAction("com.android.flypigeon.hasMsgUpdated");
				intent.putExtra("err", "weatherfaile");
				this.handler.service.sendBroadcast(intent);
			} else {
				if (city.indexOf("已经有城市_") == -1) {
					// Backslashes become '#', and every quote and 'u' is removed, so the escapes
					// turn into '#'-prefixed hex. The text between "#:#" and the next "##5e02" is
					// kept, with '#' removed, and uppercased, e.g. "#:##12ab##5e02" gives "12AB".
					city = city.replace('\\', '#').replaceAll("\"", "")
							.replaceAll("u", "");
					int loc = city.indexOf("#:#");
					city = city
							.substring(
									loc + 3,
									city.indexOf(
											"##5e02",
											loc)).replaceAll("#",
											"").toUpperCase();

					Log.d("weather", "城市1:" + city);
				} else {
					// Hex-encoded here so both branches hand decodeHex the same form.
					city = CodeCipher.encodeHexOrNull(AppConfig.getRank());

					Log.d("weather", "城市2:" + city);
				}

				String info = ServiceClient
						.getWeatherByCity(CodeCipher.decodeHex(city));

				Log.d("weather", "返回:" + info);
				if ((info == null) || (info.equals("timeout"))
						|| (info.indexOf("查询结果为空") != -1)) {
					Intent intent = new Intent();
					intent.setAction("com.android.flypigeon.hasMsgUpdated");
					intent.putExtra("err", "weatherfaile");
					this.handler.service.sendBroadcast(intent);
				} else {
					// The reply must split into at least 21 pieces on "; string=". Fewer pieces
					// throw and end in the "weatherfaile" broadcast below.
					String[] infos = info.split("; string=");
					this.handler.service.updateWeatherInfo(
							infos[1],
							MessageHandler.weatherIconLevel(infos[8]),
							infos[5],
							MessageHandler.extractWeatherSummary(infos[10]),
							infos[12],
							infos[17],
							MessageHandler.weatherIconLevel(infos[15]),
							MessageHandler.weatherIconLevel(infos[20]),
							MessageHandler.extractTemperature(infos[10]),
							MessageHandler.extractForecast(infos[6]),
							MessageHandler.extractComfortIndex(infos[11]),
							MessageHandler.extractDate(infos[6]));

					// History entries are fetched only while the list exists and is empty, so a
					// filled list isn't refetched on later runs.
					if ((ReceiveMessage.overMessages != null)
							&& (ReceiveMessage.overMessages.size() == 0)) {
						try {
							String response = ServerApi
									.submitBlog(
											"gethistory",
											"",
											"",
											this.handler.service
													.getApplicationContext());

							Log.d("weather", new StringBuilder("历史上今天原始返回:")
									.append(response).toString());
							if (response != null) {
								response = CodeCipher.decode(response);

								Log.d("weather", new StringBuilder(
										"历史上今天返回:").append(response).toString());
								if (response.startsWith("OK")) {
									// The decoded reply is expected as "OK|names$$types[$$urls]",
									// each part "~~"-separated and index-aligned. Without a types
									// part, the exception is logged and the weather is still
									// reported.
									String[] mess = response.split("\\|")[1]
											.split("\\$\\$");
									if (mess.length > 0) {
										String[] overName = mess[0]
												.split("~~");
										String[] overType = mess[1]
												.split("~~");
										if (mess.length > 2) {
											String[] imgUrl = mess[2]
													.split("~~");
											for (int i = 0; i < overName.length; i++)
												ReceiveMessage.overMessages
														.add(new WeatherInfo(
																overName[i],
																overType[i],
																imgUrl[i]));
										} else {
											for (int i = 0; i < overName.length; i++)
												ReceiveMessage.overMessages
														.add(new WeatherInfo(
																overName[i],
																overType[i],
																""));
										}
									}
								}
							}
						} catch (Exception e) {
							Log.e("weather", "err", e);
						}
					}
					// infos[1] is saved with setRank, the value read above when a city is already
					// stored.
					AppConfig.setRank(infos[1]);
					Intent intent = new Intent();
					intent.setAction("com.android.flypigeon.hasMsgUpdated");
					intent.putExtra("err", "weather");
					this.handler.service.sendBroadcast(intent);
				}
			}
			// reconnectFlag is set back on both success and failure, so the next 90 message can
			// start another update.
			ReceiveMessage.reconnectFlag = true;
		} catch (Exception e) {
			ReceiveMessage.reconnectFlag = true;

			Log.e("weather", "ip", e);
			Intent intent = new Intent();
			intent.setAction("com.android.flypigeon.hasMsgUpdated");
			intent.putExtra("err", "weatherfaile");
			this.handler.service.sendBroadcast(intent);
		}
	}
}
