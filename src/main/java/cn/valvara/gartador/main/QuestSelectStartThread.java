/*
 * Background start step for the selected level: it reads the local quest table first and only asks
 * the server when that table is empty. A fetched reply is split into fields, inserted through
 * QuestDao and also set as the AppConfig profile before questFetchActivity opens. When a row
 * exists, the first row becomes the profile and its column 4 value picks what follows:
 * questFetchActivity, questPanActivity with flag 0, 1 or 2, or a RetryFetchThread.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import cn.valvara.gartador.db.QuestDao;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.ImageInfo;

import java.util.Date;

final class QuestSelectStartThread extends Thread {
	QuestSelectStartThread(QuestSelectStartClick owner) {
		this.owner = owner;
	}

	final QuestSelectStartClick owner;

	@Override
	public final void run() {
		// 先从本地数据库中获取是否包含对应的quest
		QuestDao questDao = new QuestDao(
				this.owner.selectActivity.getApplicationContext());
		// open must precede the query; close at the end of run releases the DAO.
		questDao.open();
		Cursor questCursor = questDao.queryQuests();
		int iCount = questCursor.getCount();
		Log.d("quest", "级别:" + this.owner.selectActivity.classIndex
				+ "  关别:" + this.owner.selectActivity.stageIndex);
		// An empty table triggers the network fetch; the cursor is closed first since only its
		// count was needed.
		if (iCount == 0) {
			questCursor.close();
			// 如果数据库中没记录，则直接从网络去抓取，存入数据库中
			try {
				// Level, stage and a fixed type 0 each pass through CodeCipher.encodeOrNull before
				// being appended.
				String response = ServerApi
						.submitGame(
								"fetchdt",
								"&degree="
										+ CodeCipher
												.encodeOrNull(""
														+ this.owner.selectActivity.classIndex)
										+ "&turn="
										+ CodeCipher
												.encodeOrNull(""
														+ this.owner.selectActivity.stageIndex)
										+ "&tp="
										+ CodeCipher.encodeOrNull("" + 0));
				if (response != null) {
					String res = CodeCipher.decode(response);
					if (res.startsWith("OK|")) {
						String[] parts = res.split("\\|");
						// data keeps everything after the first '|', so the "||" inside the title
						// field survives; parts only checks that something follows "OK|".
						String data = res.substring(res.indexOf("|") + 1);
						if (parts.length > 1) {
							// Example: "OK|7~~T||a/b/c/d~~B~~img" gives parts
							// ["7","T||a/b/c/d","B","img"], titleT ["T","a/b/c/d"] and options
							// ["a","b","c","d"]; the row is inserted with img as the third value
							// and B after the options.
							parts = data.split("~~");

							if (parts.length >= 3) {
								try {
									String[] titleT = parts[1].split("\\|\\|");
									// '/' becomes '%' before splitting on '%', so a literal '%'
									// also splits; fewer than four pieces throws.
									String[] options = titleT[1].replace('/', '%').split("%");
									long time=new Date().getTime();
									// A fourth field is optional; without it the image value is
									// stored as the fixed text "无图片".
									if(parts.length>3){
									questDao.insertQuest(
											parts[0], titleT[0],parts[3],
											options[0], options[1], options[2],
											options[3], parts[2], time,"0","0");
									AppConfig.setProfile(new ImageInfo( parts[0], titleT[0],parts[3],
											"未下载", options[0], options[1], options[2],
											options[3], parts[2], time,0,0,"0","0"));
									}else{
										questDao.insertQuest(
												parts[0], titleT[0],"无图片",
												options[0], options[1], options[2],
												options[3], parts[2], time,"0","0");
										AppConfig.setProfile(new ImageInfo( parts[0], titleT[0],"无图片",
												"未下载", options[0], options[1], options[2],
												options[3], parts[2], time,0,0,"0","0"));
									}
									this.owner.selectActivity.handler
											.post(new DismissOpenFetchRunnable(
													this));
								} catch (Exception e) {
									Log.e("quest", "err", e);
									this.owner.selectActivity.handler
											.post(new FetchErrorToastRunnable(
													this));
								}
							} else {
								this.owner.selectActivity.handler
										.post(new FetchFormatToastRunnable(
												this));
							}
						} else {
							this.owner.selectActivity.handler
									.post(new FetchEmptyToastRunnable(this));
						}
					} else if (res.equals("timeout")) {
						// 连接超时
						this.owner.selectActivity.handler
								.post(new FetchTimeoutToastRunnable(this));
					} else {
						this.owner.selectActivity.handler
								.post(new FetchBusyToastRunnable(this));
					}
				} else {
					this.owner.selectActivity.handler
							.post(new FetchNullToastRunnable(this));
				}
			} catch (Exception e) {
				Log.e("quest", "err", e);
				this.owner.selectActivity.handler
						.post(new FetchExceptionToastRunnable(this));
			}
		} else {
			// A stored row wins over the network: the dialog is dismissed at once and only the
			// first row is read.
			this.owner.selectActivity.handler
					.post(new DismissOnlyRunnable(this));
			questCursor.moveToNext();
			AppConfig.setProfile(new ImageInfo(questCursor.getString(0),
					questCursor.getString(1), questCursor.getString(2),
					questCursor.getString(3), questCursor.getString(5),
					questCursor.getString(6), questCursor.getString(7),
					questCursor.getString(8), questCursor.getString(9),
					questCursor.getLong(10), questCursor.getInt(4),
					questCursor.getInt(11),questCursor.getString(12),questCursor.getString(13)));
			// Column 4 selects the next step: 0 fetch page, 1 and 2 questPanActivity with flag 0
			// and 1, 3 a retry fetch, any other value flag 2.
			if (questCursor.getInt(4) == 0) {
				this.owner.selectActivity.handler
						.post(new OpenFetchRunnable(this));
			} else if (questCursor.getInt(4) == 1) {
				Log.d("quest", "跳转答对画面");
				Intent intent = new Intent(
						this.owner.selectActivity.getApplicationContext(),
						questPanActivity.class);
				intent.putExtra("type", "攻关");
				intent.putExtra("flag", 0);
				this.owner.selectActivity.startActivity(intent);
			} else if (questCursor.getInt(4) == 2) {
				Log.d("quest", "跳转答错画面");
				Intent intent = new Intent(
						this.owner.selectActivity.getApplicationContext(),
						questPanActivity.class);
				intent.putExtra("type", "攻关");
				intent.putExtra("flag", 1);
				this.owner.selectActivity.startActivity(intent);
			}  else if(questCursor.getInt(4) == 3){
				Log.d("quest", "暂停再开");
				// The dialog is shown again because DismissOnlyRunnable was already posted;
				// RetryFetchThread's runnables close it.
				try {
					this.owner.selectActivity.questDialog.show();
				} catch (Exception e) {
				}
				new RetryFetchThread(this).start();
			}else {
				Log.d("quest", "跳转超时画面");
				Intent intent = new Intent(
						this.owner.selectActivity.getApplicationContext(),
						questPanActivity.class);
				intent.putExtra("type", "攻关");
				intent.putExtra("flag", 2);
				this.owner.selectActivity.startActivity(intent);
			}
		}
		questDao.close();
	}
}
