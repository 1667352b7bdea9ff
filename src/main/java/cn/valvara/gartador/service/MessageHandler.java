package cn.valvara.gartador.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.StringSlices;

import java.io.File;

/**
 * Dispatches service messages by what. Most cases use a static ReceiveMessage flag as a one-shot
 * guard. The flag is cleared before the worker starts, so repeated messages don't start a second
 * copy, and the worker sets it back when done.
 */
final class MessageHandler extends Handler {
	final ReceiveMessage service;
	MediaPlayer player;

	MessageHandler(ReceiveMessage service) {
		this.service = service;
	}

	/** Stops and drops the background music player. */
	static void resetPlayback(MessageHandler handler) {
		if (handler.player != null) {
			try {
				handler.player.stop();
			} catch (Exception e) {
			}
			handler.player = null;
		}
	}

	/**
	 * Text containing "暂无" comes back unchanged. Otherwise it must split into exactly five fields
	 * on the full-width semicolon, or the result is "无". Field 0 is dropped and the rest
	 * reordered, e.g. "a；b；c；d；e" gives "c    d\r\ne    b".
	 */
	static String extractWeatherSummary(String weather) {
		if (weather.indexOf("暂无") == -1) {
			String[] delim = weather.split("；");

			Log.d("weather", "原内容:" + weather);
			Log.d("weather", "截取长度:" + delim.length);
			Log.d("weather", "截取后内容:" + delim.toString());
			if (delim.length == 5)
				weather = new StringBuilder(String.valueOf(delim[2]))
						.append("    ").append(delim[3]).append("\r\n")
						.append(delim[4]).append("    ").append(delim[1])
						.toString();
			else
				weather = "无";
		}
		return weather;
	}

	/**
	 * Returns "0" when no ℃ appears and "无" when the first semicolon field is not three
	 * colon-separated parts. Otherwise it returns the third part up to its first ℃, e.g.
	 * "a：b：25℃~18℃；..." gives "25".
	 */
	static String extractTemperature(String weather) {
		Log.d("weather", "hot原内容:" + weather);
		String result;
		if (weather.indexOf("℃") != -1) {
			String[] delim = weather.split("；");
			String[] parts = delim[0].split("：");

			Log.d("weather", "截取长度:" + delim.length);
			Log.d("weather", "截取后内容:" + delim.toString());
			if (parts.length == 3) {
				int end = parts[2].indexOf("℃");
				result = parts[2].substring(0, end);
			} else
				result = "无";
		} else
			result = "0";
		return result;
	}

	/**
	 * Splits on "日 " and needs exactly two pieces, e.g. "8月1日 晴" gives "晴". Other piece counts
	 * give "无". "暂无预报" is returned only if the split throws.
	 */
	static String extractForecast(String from) {
		String result = "暂无预报";
		try {
			String[] delim = from.split("日 ");

			Log.d("weather", "原内容:" + from);
			Log.d("weather", "截取长度:" + delim.length);
			Log.d("weather", "截取后内容:" + delim.toString());
			if (delim.length == 2)
				result = delim[1];
			else
				result = "无";
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Same split as extractForecast, but keeps the date side, e.g. "8月1日 晴" gives "8月1日".
	 */
	static String extractDate(String from) {
		String result = "暂无预报";
		try {
			String[] delim = from.split("日 ");

			Log.d("weather", "原内容:" + from);
			Log.d("weather", "截取长度:" + delim.length);
			Log.d("weather", "截取后内容:" + delim.toString());
			if (delim.length == 2)
				result = new StringBuilder(String.valueOf(delim[0])).append("日")
						.toString();
			else
				result = "无";
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Maps the number before ".gif" to a level from 1 to 5, e.g. "7.gif" gives 2. Unlisted
	 * numbers, names without ".gif" and non-numeric names give 0.
	 */
	static int weatherIconLevel(String img) {
		int result = 0;
		try {
			int id = Integer.parseInt(img.substring(0, img
					.indexOf(".gif")));
			switch (id) {
			case 1:
			case 2:
				result = 1;
				break;

			case 3:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
				result = 2;
				break;

			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 19:
			case 26:
			case 27:
			case 28:
				result = 3;
				break;

			case 18:
			case 20:
			case 29:
			case 30:
			case 31:
				result = 4;
				break;

			case 4:
			case 5:
				result = 5;
			}
		} catch (Exception e) {
			Log.e("weather", "img", e);
		}
		return result;
	}

	/**
	 * Takes the text after the six-character label "舒适度指数：", up to two characters before "空气污染指数".
	 * If those bounds throw, the input is returned unchanged.
	 */
	static String extractComfortIndex(String index) {
		try {
			index = index.substring(index
					.indexOf("舒适度指数："
) + 6, index.indexOf("空气污染指数") - 2);
		} catch (Exception e) {
		}
		return index;
	}

	/**
	 * Sends the second pipe-separated field of content. Returns only "OK" or "ERROR". A null
	 * reply, a decoded reply not starting with "OK", or fewer than two fields all give "ERROR".
	 */
	static String upload(String account, String label, String target,
			String content) {
		String[] items = content.split("\\|");
		try {
			String updateTaskResponse = ServerApi.sendSingleMessageEx(account, label, "5", "s3", target, items[1]);
			if (updateTaskResponse != null) {
				updateTaskResponse = CodeCipher.decode(updateTaskResponse);
				Log.d("offline", new StringBuilder("返回:").append(updateTaskResponse)
						.toString());
				return updateTaskResponse.startsWith("OK") ? "OK" : "ERROR";
			}
			return "ERROR";
		} catch (Exception e) {
			Log.e("offline", "err", e);
			return "ERROR";
		}
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Exceptions from any case are printed here, so the handler keeps processing later
		// messages.
		try {
			switch (msg.what) {
			
			// When 50 starts BatchUploadThread it clears idleFlag, so the fall-through into 55
			// then skips SendTaskThread. One message starts at most one of the two.
			case 50:
				if (ReceiveMessage.idleFlag) {
					ReceiveMessage.idleFlag = false;
					new BatchUploadThread(this).start();
				}
				// falls through to 55
			case 55:
				if (ReceiveMessage.idleFlag) {
					ReceiveMessage.idleFlag = false;
					new SendTaskThread(this).start();
				}
				return;
			case 56:
				if (ReceiveMessage.loginFlag) {
					ReceiveMessage.loginFlag = false;
					new OfflineSendThread(this).start();
				}
				return;

			case 130:
				if (ReceiveMessage.cacheFlag) {
					ReceiveMessage.cacheFlag = false;
					if (this.player != null) {
						try {
							this.player.stop();
						} catch (Exception e) {
						}
						this.player = null;
					}

					// cityName must hold "{...:...}". The part after the colon is the preference
					// key for the stored music path.
					String[] contents = StringSlices.substringBetween(
							ReceiveMessage.cityName, "{", "}").split(":");

					String backgroundMusic = this.service
							.getApplicationContext().getSharedPreferences(
									"bgdown_music", Context.MODE_PRIVATE).getString(
									contents[1], "无");

					// unpublishedLabel holds the path last started. A repeat request for the same
					// path leaves playback stopped and resets the state instead of restarting it.
					if (!backgroundMusic
							.equals(ReceiveMessage.unpublishedLabel)) {
						// With no stored path or no file, cacheFlag is restored and the service
						// restarts its background music.
						if (backgroundMusic.equals("无")) {
							ReceiveMessage.cacheFlag = true;
							this.service.restartBackgroundMusic();
						} else {
							File file = new File(backgroundMusic);
							if (!file.exists()) {
								ReceiveMessage.cacheFlag = true;
								this.service.restartBackgroundMusic();
							} else
								try {
									this.player = new MediaPlayer();
									this.player
											.setDataSource(file.getPath());
									ReceiveMessage.unpublishedLabel = file
											.getPath();
									this.player.prepare();
									this.player.start();
								} catch (Exception e) {
									ReceiveMessage.cacheFlag = true;
									Log.e("error", "err", e);
								}
							this.player
									.setOnCompletionListener(new PlaybackCompletionListener(
											this));
						}
					} else {
						ReceiveMessage.cacheFlag = true;
						ReceiveMessage.cityName = "";
						ReceiveMessage.unpublishedLabel = "未播放";
					}
				}
				return;

			case 180:
				this.service.clearCache();
				return;

			case 110:
				if (ReceiveMessage.mediaFlag) {
					ReceiveMessage.mediaFlag = false;
					new ImageUploadThread(this).start();
				}
				return;

			case 90:
				Log.d("weather", "4");
				if (ReceiveMessage.reconnectFlag) {
					ReceiveMessage.reconnectFlag = false;
					new WeatherThread(this).start();
				}
				return;

			case 100:
				if (ReceiveMessage.retryFlag) {
					// retryFlag is not cleared here; CleanupThread clears it when it starts.
					new CleanupThread(this).start();
				}
				return;

			case 120:
				ConnectivityManager cm = (ConnectivityManager) this.service
						.getApplicationContext().getSystemService(
								Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = cm.getActiveNetworkInfo();
				int wifiState = 0;

				if (networkInfo != null) {
					// Only subtype 0 counts as Wi-Fi. With no active network, wifiState stays 0
					// and the download is skipped.
					wifiState = networkInfo.getSubtype() == 0 ? 1 : 2;
				}

				if (wifiState == 1) {
					if (ReceiveMessage.wifiUploadFlag) {
						ReceiveMessage.wifiUploadFlag = false;
						new BackgroundDownloadThread(this).start();
					}
				} else
					Log.d("bgupload", "非WIFI");
				return;

			case 150:
				Log.d("WFdown", "后台1");
				if (ReceiveMessage.dialogFlag) {
					ReceiveMessage.dialogFlag = false;
					new WfDownloadThread(this).start();
				}
				return;

			case 155:
				Log.d("WFdown", "后台1");
				if (ReceiveMessage.rangeFlag) {
					ReceiveMessage.rangeFlag = false;
					new WfQianDownloadThread(this).start();
				}
				return;

			case 160:
				Log.d("CS_Send", "后台1");
				// There is no guard flag here: each 160 message starts another CsUploadThread, and
				// each 175 likewise starts a GrbUploadThread.
				new CsUploadThread(this).start();
				return;

			case 170:
				if (ReceiveMessage.checkFlag) {
					ReceiveMessage.checkFlag = false;
					new OfflineDownloadThread2(this).start();
				}
				return;

			case 175:
				new GrbUploadThread(this).start();
				return;

			case 140:
				if (ReceiveMessage.popupFlag) {
					ReceiveMessage.popupFlag = false;
					new OfflineDownloadThread(this).start();
				}
				return;

			case 20:
				try {
					// One MessageStatusUpdateThread at a time (it sends all of readStates and sets
					// exitFlag again); the stored upload tags are reset if the start throws.
					if (ReceiveMessage.exitFlag) {
						ReceiveMessage.exitFlag = false;
						new MessageStatusUpdateThread(this).start();
					}
				} catch (Exception e) {
					Log.d("error", "上传文字失败");
					this.service.logServiceError("Service2", e);
					ReceiveMessage.dbHelper.resetUptag();
				}
				return;


			case 30:
				try {
					Log.d("rmlog", "1");
					ReceiveMessage.messengerEnabled = false;
					new PicUploadThread(this).start();
				} catch (Exception e) {
				}
				// Cases 30 and 40 break instead of returning, so they reach checkMessages below.
				break;

			case 190:
				if (service.alertText
						.equals("丢失检测物品信号.请注意寻找物品")) {
					// resetAlert runs before the toast reads alertText.
					service.resetAlert();
				}
				Toast.makeText(service.getApplicationContext(),
						service.alertText, Toast.LENGTH_SHORT).show();
				return;

			case 80:
				if (ReceiveMessage.pushFlag) {
					new OldWeiboCleanThread(this).start();
				}
				return;
			case 40:
				break;

			case 70:
				if (ReceiveMessage.backgroundTaskFlag) {
					ReceiveMessage.backgroundTaskFlag = false;
					new BackgroundTaskThread(this).start();
				}
				return;
			
			case 60:
				if (ReceiveMessage.refreshFlag) {
					ReceiveMessage.refreshFlag = false;
					new DownloadThread(this).start();
				}
				return;
			
				
			case 10:
				try {
					// One UploadThread at a time (it drains the whole queue and sets crashFlag
					// again); the upload tags are reset if the start throws.
					if (ReceiveMessage.crashFlag) {
						ReceiveMessage.crashFlag = false;
						new UploadThread(this).start();
					}
				} catch (Exception e) {
					Log.d("error", "上传文件出错");
					this.service.logServiceError("Service1", e);
					ReceiveMessage.dbHelper.resetUptag();
				}
				return;

			default:
				return;
			}
			// reached only from messages 30 and 40
			this.service.checkMessages();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
