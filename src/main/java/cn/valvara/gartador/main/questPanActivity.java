/*
 * Shows the result screen after a quiz answer and drives the server calls that follow it, in level
 * mode (intent "type" equal to "攻关") or in the other mode. onCreate loads the current question
 * from AppConfig's profile and level, stage and answer from the per-user "game_<userId>"
 * preferences, then picks text, image and visible buttons from the intent's "flag". Button clicks
 * show the progress dialog and start thread subclasses built with this activity.
 * fetchNextQuestion, submitLevelResult and resetGame send CodeCipher-encoded parameters through
 * ServerApi.submitGame, decode the reply, update QuestDao and the preferences, and hand every UI
 * follow-up to handler; they rely on question, answer, level and stage having been set by
 * onCreate.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.QuestDao;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.ImageInfo;

import java.util.Date;

public class questPanActivity extends Activity implements View.OnClickListener {
	/**
	 * Profile loaded in onCreate; every submit call sends its id and several paths set its state
	 * to 3 and store it back as the profile.
	 */
	ImageInfo question = null;
	String answer;
	/**
	 * From the intent: 0 means a correct answer; in level mode 1 means wrong and any other value
	 * means timeout, while in the other mode any non-zero value counts as wrong.
	 */
	int flag;
	boolean isLevelMode;
	private Button continueButton;
	private Button returnButton;
	private Button pauseButton;
	private TextView resultText;
	private ImageView resultImage;
	/**
	 * Read from preference "class" (default 1); onCreate treats 10 as the last level and stage 10
	 * as the last stage of a level.
	 */
	int level;
	int stage;
	ProgressDialog progressDialog;
	/**
	 * Created when the activity object is constructed, so the runnables the network methods post
	 * run on that thread, where the views live.
	 */
	Handler handler = new Handler();
	/**
	 * Only a reply beginning "OK|" counts; it marks the question state 3, clears every stored
	 * quest, lowers "count" by one, puts class and stage back to 1 and sets three flags to "1".
	 * Returns "OK" or "ERROR", and resetGame tests it with startsWith("OK").
	 */
	final String resetProgress(final String data) {
		if (data.startsWith("OK|")) {
			this.question.setState(3);
			AppConfig.setProfile(this.question);
			QuestDao qd = new QuestDao(getApplicationContext());
			qd.open();
			qd.deleteQuests();

			qd.close();
			SharedPreferences prefs = getApplicationContext()
					.getSharedPreferences("game_" + AppConfig.getUserId(),
							MODE_PRIVATE);
			int count = prefs.getInt("count", 0);
			// Keeps count from going negative: 3 becomes 2, while 0 stays 0.
			if (count > 0) {
				count = count - 1;
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("count", count);
			editor.putInt("stage", 1);
			editor.putInt("class", 1);
			editor.putString("longtimeflag", "1");
			editor.putString("removeflag", "1");
			editor.putString("tipflag", "1");
			editor.commit();
			return "OK";
		} else {
			return "ERROR";
		}
	}
	

	

	/**
	 * 加载服务器下发的问题到本地，并且本地持久化保存
	 * 
	 * @param str
	 */
	final String loadQuestions(final String str, int ClassID, int Stage) {
		// The expected reply is "OK|" followed by fields joined by "~~": sp[0] first, sp[1]
		// holding the question and its options split by "||", then sp[2] and an optional sp[3].
		// Returns "OK|" on success; a "timeout" reply is returned as "timeout" so callers can tell
		// it apart, and every other failure posts its own toast and returns "ERROR".
		if (str.startsWith("OK|")) {
			// Only used to check that something follows the first "|": "OK|" alone splits to
			// ["OK"] because split drops trailing empty strings, so it reaches the fail toast
			// below.
			String[] tempArray = str.split("\\|");
			// Everything after the first "|", so any later "|" stay in the fields.
			String data = str.substring(str.indexOf("|") + 1);
			if (tempArray.length > 1) {
				String[] sp = data.split("~~");
				Log.d("quest", "sp长:" + sp.length);
				if (sp.length >= 3) {
					try {
						String[] contextArray = sp[1].split("\\|\\|");
						String question = contextArray[0];
						// Options may be separated by "/" or "%": "a/b%c/d" becomes "a%b%c%d" and
						// splits into four; fewer than four pieces throws and lands in the catch
						// below.
						String[] questionOption = contextArray[1].replace('/',
								'%').split("%");
						if (questionOption.length < 4) {
							throw new IllegalArgumentException("options");
						}
						// 入库保存
						long ts = new Date().getTime();
						QuestDao qd = new QuestDao(getApplicationContext());
						qd.open();
						// Old quests are deleted first so the store holds only the question just
						// received.
						qd.deleteQuests();
						if (sp.length > 3) {
							// With four or more fields sp[3] is stored; the else branch stores a
							// fixed text in its place.
							qd.insertQuest(sp[0], question, sp[3],
									questionOption[0], questionOption[1],
									questionOption[2], questionOption[3],
									sp[2], ts, "0", "0");
							AppConfig.setProfile(new ImageInfo(sp[0], question,
									sp[3], "未下载", questionOption[0],
									questionOption[1], questionOption[2],
									questionOption[3], sp[2], ts, 0, 0, "0",
									"0"));
						} else {
							qd.insertQuest(sp[0], question, "无图片",
									questionOption[0], questionOption[1],
									questionOption[2], questionOption[3],
									sp[2], ts, "0", "0");
							AppConfig.setProfile(new ImageInfo(sp[0], question,
									"无图片", "未下载", questionOption[0],
									questionOption[1], questionOption[2],
									questionOption[3], sp[2], ts, 0, 0, "0",
									"0"));
						}
						SharedPreferences prefs = getApplicationContext()
								.getSharedPreferences(
										"game_" + AppConfig.getUserId(),
										MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						// Saving class and stage here lets a later onCreate resume at the level
						// and stage of the question just loaded.
						editor.putInt("class", ClassID);
						editor.putInt("stage", Stage);
						editor.commit();
						qd.close();
						return "OK|";
					} catch (Exception e) {
						Log.e("quest", "err", e);
						handler.post(new PanFetchFailNoDismissToast(questPanActivity.this));
					}
				} else {
					handler.post(new PanNoQuestToast(questPanActivity.this));
				}
			} else {
				handler.post(new PanFetchFailNoDismissToastB(questPanActivity.this));
			}
		} else if (str.equals("timeout")) {
			handler.post(new PanTimeoutNoDismissToast(questPanActivity.this));
			return "timeout";
		} else {

			handler.post(new PanQuestBusyToast(questPanActivity.this));
		}
		return "ERROR";
	}

	/**
	 * 提交本关进度：type 为 1 时加载下一题，为 6 时只保存进度
	 */
	void fetchNextQuestion(int type) {
		try {
			// The server is sent the stage after the current one: stage 3 sends turn 4, and 4 is
			// what gets stored as "stage".
			int nextStage = stage + 1;
			Log.d("quest", "参数1:" + level + "参数2:" + nextStage + "参数3:"
					+ type + "参数4:" + question.getId() + "参数5:" + answer);
			String result = ServerApi.submitGame("fetchdt", "&degree="
					+ CodeCipher.encodeOrNull(String.valueOf(level)) + "&turn="
					+ CodeCipher.encodeOrNull(String.valueOf(nextStage)) + "&tp="
					+ CodeCipher.encodeOrNull(String.valueOf(type)) + "&titleid="
					+ CodeCipher.encodeOrNull(question.getId()) + "&answer="
					+ CodeCipher.encodeOrNull(answer));
			// type 1 loads the next question at (level, stage + 1); type 6 only records progress.
			// A null reply takes neither branch and posts nothing.
			if (result != null && type == 1) {
				String loaded = loadQuestions(CodeCipher.decode(result), level,
						nextStage);
				// On failure loadQuestions has already posted its own toast, and one more runnable
				// is posted here.
				if (loaded.startsWith("OK|")) {
					handler.post(new PanOpenFetchRunnable(this));
				} else if (loaded.equals("timeout")) {
					handler.post(new PanTimeoutToast(this));
				} else {
					handler.post(new PanFetchFailToast(this));
				}
			} else if (result != null && type == 6) {
				question.setState(3);
				AppConfig.setProfile(question);
				QuestDao qd = new QuestDao(getApplicationContext());
				qd.open();
				qd.updateRwflag(3);
				qd.close();
				SharedPreferences.Editor editor = getApplicationContext()
						.getSharedPreferences("game_" + AppConfig.getUserId(),
								MODE_PRIVATE).edit();
				editor.putInt("class", level);
				editor.putInt("stage", nextStage);
				editor.commit();
				handler.post(new PanDismissFinishRunnable(this));
			}
		} catch (Exception e) {
			Log.e("quest", "err", e);
			handler.post(new PanSubmitFailToast(this));
		}
	}

	/**
	 * 提交过关结果并发放奖分
	 */
	void submitLevelResult(int levelFlag, int saveFlag) {
		// Three paths: levelFlag 0 reports the last stage (turn 10, tp 4) and on success moves
		// straight on to the next level; otherwise saveFlag 0 sends the same report but only saves
		// the next level for later; any other pair reports the final round with tp 5 and degree
		// 10.
		if (levelFlag == 0) {
			try {
				String result = ServerApi.submitGame("fetchdt", "&degree="
						+ CodeCipher.encodeOrNull(String.valueOf(level)) + "&turn="
						+ CodeCipher.encodeOrNull("10") + "&tp=" + CodeCipher.encodeOrNull("4")
						+ "&titleid=" + CodeCipher.encodeOrNull(question.getId())
						+ "&answer=" + CodeCipher.encodeOrNull(answer));
				if (result != null) {
					if (CodeCipher.decode(result).startsWith("OK|")) {
						SharedPreferences prefs = getApplicationContext()
								.getSharedPreferences(
										"game_" + AppConfig.getUserId(),
										MODE_PRIVATE);
						int point = prefs.getInt("point", 0);
						SharedPreferences.Editor editor = prefs.edit();
						// Reward is ten points per level cleared: clearing level 3 adds 30.
						editor.putInt("point", point + level * 10);
						editor.commit();
						int nextLevel = level + 1;
						// Asks for stage 1 of the next level with tp 0; loadQuestions then stores
						// class nextLevel and stage 1.
						String next = ServerApi.submitGame("fetchdt", "&degree="
								+ CodeCipher.encodeOrNull(String.valueOf(nextLevel))
								+ "&turn=" + CodeCipher.encodeOrNull("1") + "&tp="
								+ CodeCipher.encodeOrNull("0"));
						if (next != null) {
							if (loadQuestions(CodeCipher.decode(next), nextLevel, 1)
									.startsWith("OK|")) {
								handler.post(new PanOpenFetchRetryRunnable(this));
							} else {
								handler.post(new PanDismissRunnable(this));
							}
						} else {
							handler.post(new PanDismissOnlyRunnable(this));
						}
					} else {
						handler.post(new PanNormalSubmitFailToast(this));
					}
				} else {
					handler.post(new PanNormalSubmitFailRetryToast(this));
				}
			} catch (Exception e) {
				Log.e("quest", "err", e);
				handler.post(new QuestPanSubmitFailNotice(this));
			}
		} else if (saveFlag == 0) {
			try {
				String result = ServerApi.submitGame("fetchdt", "&degree="
						+ CodeCipher.encodeOrNull(String.valueOf(level)) + "&turn="
						+ CodeCipher.encodeOrNull("10") + "&tp=" + CodeCipher.encodeOrNull("4")
						+ "&titleid=" + CodeCipher.encodeOrNull(question.getId())
						+ "&answer=" + CodeCipher.encodeOrNull(answer));
				if (result != null) {
					if (CodeCipher.decode(result).startsWith("OK|")) {
						// State 3 is kept on the question, in the profile and in the quest store,
						// and the next level is stored with stage 1 so a resume starts there.
						question.setState(3);
						AppConfig.setProfile(question);
						QuestDao qd = new QuestDao(getApplicationContext());
						qd.open();
						qd.updateRwflag(3);
						qd.close();
						SharedPreferences prefs = getApplicationContext()
								.getSharedPreferences(
										"game_" + AppConfig.getUserId(),
										MODE_PRIVATE);
						int point = prefs.getInt("point", 0);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("point", point + level * 10);
						editor.putInt("class", level + 1);
						editor.putInt("stage", 1);
						editor.commit();
						handler.post(new PanDismissFinishAltRunnable(this));
					} else {
						handler.post(new PanInfoUploadFailToast(this));
					}
				} else {
					handler.post(new PanInfoUploadFailToastC(this));
				}
			} catch (Exception e) {
				Log.e("quest", "err", e);
				handler.post(new PanInfoUploadFailToastD(this));
			}
		} else {
			try {
				// Final round: the quest store is cleared, a flat 100 points are added and "count"
				// is set to -1.
				String result = ServerApi.submitGame("fetchdt", "&degree="
						+ CodeCipher.encodeOrNull("10") + "&turn=" + CodeCipher.encodeOrNull("10")
						+ "&tp=" + CodeCipher.encodeOrNull("5") + "&titleid="
						+ CodeCipher.encodeOrNull(question.getId()) + "&answer="
						+ CodeCipher.encodeOrNull(answer));
				if (result != null) {
					if (CodeCipher.decode(result).startsWith("OK|")) {
						QuestDao qd = new QuestDao(getApplicationContext());
						qd.open();
						qd.deleteQuests();
						qd.close();
						SharedPreferences prefs = getApplicationContext()
								.getSharedPreferences(
										"game_" + AppConfig.getUserId(),
										MODE_PRIVATE);
						int point = prefs.getInt("point", 0);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("point", point + 100);
						editor.putInt("count", -1);
						editor.commit();
						handler.post(new PanDismissFinishOnlyRunnable(this));
					} else {
						handler.post(new PanInfoUploadFailToastE(this));
					}
				} else {
					handler.post(new PanInfoUploadFailToastF(this));
				}
			} catch (Exception e) {
				Log.e("quest", "err", e);
				handler.post(new PanInfoUploadFailRetryToast(this));
			}
		}
	}

	/**
	 * 通知服务器后重置本地答题进度
	 */
	void resetGame(int type) {
		// type 1 sends tp 2 with the question id and answer; any other type sends only tp 3. Both
		// hand the decoded reply to resetProgress, and a null reply posts nothing.
		if (type == 1) {
			try {
				String result = ServerApi.submitGame("fetchdt", "&tp="
						+ CodeCipher.encodeOrNull("2") + "&titleid="
						+ CodeCipher.encodeOrNull(question.getId()) + "&answer="
						+ CodeCipher.encodeOrNull(answer));
				if (result != null) {
					if (resetProgress(CodeCipher.decode(result)).startsWith("OK")) {
						handler.post(new PanDismissOnlyRetryRunnable(this));
						// finish() runs right after posting, so the activity closes once the
						// posted runnable has been queued.
						finish();
					} else {
						handler.post(new PanDismissPlainRunnable(this));
					}
				}
			} catch (Exception e) {
				Log.e("quest", "err", e);
				handler.post(new QuestPanSubmitFailNotifier(this));
			}
		} else {
			try {
				String result = ServerApi.submitGame("fetchdt", "&tp="
						+ CodeCipher.encodeOrNull("3"));
				if (result != null) {
					if (resetProgress(CodeCipher.decode(result)).startsWith("OK")) {
						handler.post(new QuestPanDismiss(this));
						finish();
					} else {
						handler.post(new QuestPanDismissOnly(this));
					}
				}
			} catch (Exception e) {
				Log.e("quest", "err", e);
				handler.post(new QuestPanSubmitFailToast(this));
			}
		}
	}

	/**
	 * Maps the letters "A" to "D" to the question's option text; any other value gives an empty
	 * string, so the wrong-answer text shows e.g. "B-" plus option B's text.
	 */
	private String getOptionText(String option) {
		String res = "";
		if (option.equals("A")) {
			res = this.question.getOptionA();
		} else if (option.equals("B")) {
			res = this.question.getOptionB();
		} else if (option.equals("C")) {
			res = this.question.getOptionC();
		} else if (option.equals("D")) {
			res = this.question.getOptionD();
		}
		return res;
	}

	@Override
	public void onAttachedToWindow() {
		// keyguard 窗口类型，用于拦截 Home 键
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	@Override
	public void onClick(View v) {
		// Each button shows the progress dialog first; an exception from show() is ignored so the
		// worker thread still starts.
		switch (v.getId()) {
		case R.id.que_pan_btn1:
			try {
				progressDialog.show();
			} catch (Exception e) {
			}
			Thread jumpThread = new PanJumpGlqueThread(this);
			jumpThread.start();
			break;
		case R.id.que_pan_btn2:
			try {
				progressDialog.show();
			} catch (Exception e) {
			}
			Thread loopThread = new PanQuestLoopThread(this);
			loopThread.start();
			break;
		case R.id.que_pan_btn3:
			try {
				progressDialog.show();
			} catch (Exception e) {
			}
			Thread loopThreadB = new PanQuestLoopThreadB(this);
			loopThreadB.start();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quest_pan);
		resultImage = (ImageView) findViewById(R.id.que_pan_img);
		resultText = (TextView) findViewById(R.id.que_pan_text);

		continueButton = (Button) findViewById(R.id.que_pan_btn1);
		returnButton = (Button) findViewById(R.id.que_pan_btn2);
		pauseButton = (Button) findViewById(R.id.que_pan_btn3);
		Button backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new PanBackClick(this));

		TextView headerNameText = (TextView) findViewById(R.id.header_title);
		headerNameText.setText("答题结果");
		// Must be set before the level-mode wrong-answer texts below call getAnswer on it.
		question = AppConfig.getProfile();
		SharedPreferences prefs = getApplicationContext()
				.getSharedPreferences("game_" + AppConfig.getUserId(),
						MODE_PRIVATE);
		progressDialog = DialogUtil.createProgressDialog(this, "系统信息",
				"处理中...");
		// Defaults when nothing is saved: level 1, stage 1, answer "A".
		level = prefs.getInt("class", 1);
		stage = prefs.getInt("stage", 1);
		prefs.getInt("point", 0);
		prefs.getInt("count", 0);
		int leicount = prefs.getInt("lei_count", 0);
		answer = prefs.getString("answer", "A");

		Intent intent = getIntent();
		// The intent must carry a "type" extra; without it equals would be called on null and
		// throw.
		if (intent.getStringExtra("type").equals("攻关")) {
			isLevelMode = true;
		} else {
			isLevelMode = false;
		}
		flag = intent.getIntExtra("flag", 0);

		resultText.setText("");
		if (isLevelMode) {
			// Branch order matters: any stage other than 10 takes this branch whatever the level,
			// so the level checks below only see stage 10.
			if (flag == 0 && stage != 10) {
				resultText
						.setText("恭喜您答对了，按[继续]开始下一题，按[暂停]退出，以后再继续");
				resultImage.setBackgroundResource(R.drawable.que_right);

				continueButton.setVisibility(View.VISIBLE);
				returnButton.setVisibility(View.GONE);
				pauseButton.setVisibility(View.VISIBLE);
			} else if (flag == 0 && level != 10 && stage == 10) {
				resultText.setText("恭喜您答对了，您顺利闯过了" + level
						+ "级大关，获得奖分" + (level * 10) + "，奖分100分起可以兑换礼物，按[继续]开始（"
						+ (level + 1) + "）级第一题，按[暂停]暂时退出，以后再继续。");
				resultImage.setBackgroundResource(R.drawable.que_clear);

				continueButton.setVisibility(View.VISIBLE);
				returnButton.setVisibility(View.GONE);
				pauseButton.setVisibility(View.VISIBLE);
			} else if (flag == 0 && level == 10 && stage == 10) {
				resultText
						.setText("恭喜您答对了，您顺利闯过了10级大关，您已经全部过关，成为破关勇将！获得奖分100。");
				resultImage.setBackgroundResource(R.drawable.que_allclear);

				continueButton.setVisibility(View.GONE);
				returnButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.GONE);
			} else if (flag == 1) {
				// Wrong answers get three texts: last stage of a level below 10, last stage of
				// level 10, or any earlier stage; each shows the correct letter and its option
				// text.
				if (level != 10 && stage == 10) {
					resultText.setText("对不起，非常遗憾，答案错误，正确答案是："
							+ this.question.getAnswer() + "-"
							+ getOptionText(this.question.getAnswer())
							+ "。您差一点过关，请继续努力，谢谢您的参与。");
				} else if (level == 10 && stage == 10) {
					resultText.setText("对不起，非常遗憾，答案错误，正确答案是："
							+ this.question.getAnswer() + "-"
							+ getOptionText(this.question.getAnswer())
							+ "。您差一点全部过关，请继续努力，谢谢您的参与。");
				} else {
					resultText.setText("对不起，答案错误，正确答案是："
							+ this.question.getAnswer() + "-"
							+ getOptionText(this.question.getAnswer()) + "。谢谢您的参与。");
				}
				resultImage.setBackgroundResource(R.drawable.que_wrong);

				continueButton.setVisibility(View.GONE);
				returnButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.GONE);
			} else {
				resultText.setText("对不起，答题超时。谢谢您的参与。");
				resultImage.setBackgroundResource(R.drawable.que_timeout);

				continueButton.setVisibility(View.GONE);
				returnButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.GONE);
			}
		} else {
			// In the other mode only flag 0 counts as success, and the continue and pause buttons
			// are relabelled for that case.
			if (flag == 0) {
				resultText.setText("恭喜您答对了，您攻擂成功，顺利成为新擂主，您可以在6小时内出一道擂题，7天内无人攻擂成功，您就获胜。");
				continueButton.setText("现在出题");
				pauseButton.setText("以后再出");

				resultImage.setBackgroundResource(R.drawable.que_right);

				continueButton.setVisibility(View.VISIBLE);
				returnButton.setVisibility(View.GONE);
				pauseButton.setVisibility(View.VISIBLE);
			} else {
				// lei_count comes from preferences; a positive value is shown as the number of
				// attempts left, zero or less shows the no-attempts text.
				if (leicount > 0) {
					resultText.setText("对不起，答案错误，您还有" + (leicount)
							+ "次攻擂机会，加油。");
				} else {
					resultText.setText("对不起，答案错误，您7次攻擂全部失败，已经没有再次攻擂机会，只有等新擂主产生后或一个月后才能继续参与新攻擂，谢谢您的参与。");
				}
				resultImage.setBackgroundResource(R.drawable.que_wrong);

				continueButton.setVisibility(View.GONE);
				returnButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.GONE);
			}
		}
		continueButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		// Registered under "que_pan" so ReceiveMessage can reach it; onDestroy removes the same
		// key.
		ReceiveMessage.openActivities.put("que_pan", this);
		this.onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("que_pan");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Home key closes all registered activities through ReceiveMessage, and the event is
		// still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(questPanActivity.this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
