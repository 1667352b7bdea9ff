/*
 * Records a video in a fullscreen landscape screen and hands the file path back to the caller.
 * onCreate prepares the preview SurfaceHolder, a MediaRecorder and a temp .mp4 in the directory
 * chosen from the "groupname" extra; the record click configures and starts the recorder and
 * schedules tickTask every second, the stop click ends recording and, for clips of 3 s or more,
 * shows the size and preview frame, and the send click returns the path as the "video" extra. The
 * recording flag ties these steps to the Back key and onStop, and the recorder is nulled after
 * stopping and recreated only in onCreate.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ChatShowVideo extends Activity implements
		View.OnClickListener {

	/**被录制的视频image*/
	ImageView previewImage;
	/** 提示对话框 */
	AlertDialog.Builder alertBuilder;
	/** 待发送文件体积 */
	TextView sizeText;
	/** 存储拍摄视频的缓存路径 */
	File videoFile;
	/** 视频录制 */
	MediaRecorder recorder;
	/** 系统数据访问类 */
	private ContentResolver contentResolver;
	/** 视频预览播放时用于绑定显示资源 */
	SurfaceView previewView;
	/** 录制完成后的预览区域 */
	FrameLayout previewFrame;
	/** 视频预览播放时使用的绑定对象 */
	private SurfaceHolder previewHolder;
	/** 录制时长显示文本 */
	TextView runTimeText;
	/** 刷新录制时长显示界面 */
	final Handler tickHandler = new VideoTimerHandler(this);
	/** 视频录制时长累加计时 */
	Timer timer;
	/** 视频录制时长累加定时任务 */
	TimerTask tickTask = new VideoTickTask(this);
	/** 開始按鈕 */
	private Button recordButton;
	/** 结束按鈕 */
	Button stopButton;
	/** 保存按鈕 */
	Button saveButton;
	/** 发送按鈕 */
	Button sendButton;
	/** 录制时长的秒数部分 */
	int elapsedSeconds = 0;
	/** 是否正在录制视频 */
	boolean recording = false;
	/** 是否Activity当前为活跃状态 */
	boolean isActive = true;
	private boolean pending = false;
	/** 录制开始时间 */
	long startTime;
	/** 录制结束时的时间 */
	long stopTime;
	/** 是否可以启动异地登录提示线程 */
	boolean canShowLoginDialog = true;
	/** 视频保存目录 */
	private File saveDir;
	/** 用于动态注册广播接收者监听消息更新事件 */
	MsgUpdateReceiver videoReceiver;

	/**
	 * Splits seconds into minutes and zero-padded seconds: 125 gives "2:05", 600 gives "10:00";
	 * minutes are neither padded nor capped.
	 */
	public static CharSequence formatDuration(int totalSeconds) {
		int minutes = totalSeconds / 60;
		int seconds = totalSeconds % 60;
		StringBuilder builder = new StringBuilder();
		builder.append(minutes).append(':');
		if (seconds < 10)
			builder.append("0");
		return builder.append(seconds).toString();
	}

	/** 通过反射恢复对话框的显示标记,使其可以被关闭 */
	static void allowDialogDismiss(DialogInterface dialog) {
		// Pairs with the false written after show() in showRemoteLoginDialog; any error, including
		// a missing field, is only printed.
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 错误记录 
	 * @param mark 类/方法标记
	 * @param ex 异常对象
	 */
	private static void logError(String mark, Exception ex) {
		Log.d("error", mark + ":" + ex.toString());
		// Appends to ChatVideo.txt in the log directory, then reports the same text to the server;
		// a failure in the file step skips the report, and every exception here is caught and
		// printed.
		File errorlogFile = new File(StoragePaths.getLogDir() + "/ChatVideo.txt");
		try { // 记录出错文件
			RandomAccessFile randomFile = new RandomAccessFile(errorlogFile,
					"rw");
			try {
				long oldLength = randomFile.length(); // 得到RandomAccessFile的长度
				randomFile.seek(oldLength); // 指到文件末尾向日志文件中写入错误日志
				randomFile.writeChars("\n" + 
						new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
								+ ":" + mark + ":" + ex.toString());
			} finally {
				randomFile.close();
			}
			String result = ServerApi.reportError(mark + ":"
					+ ex.toString());
			String decoded = CodeCipher.decode(result);
			Log.d("error", decoded);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void showRemoteLoginDialog(ChatShowVideo video) {
		// isActive, toggled by onStart and onStop, decides between alerting and finishing;
		// VideoTimeoutThread is started only while canShowLoginDialog is true, and
		// resetLoginDialogFlag sets it back.
		if (video.isActive) {
			Thread thread = new VideoTimeoutThread(video);
			video.alertBuilder = new AlertDialog.Builder(video);
			video.alertBuilder.setIcon(R.drawable.icon);
			video.alertBuilder.setTitle("异地登陆");
			video.alertBuilder.setMessage("异地登陆请即时修改密码!");
			video.alertBuilder.setPositiveButton("确定", new CancelVideoDownloadClickListener(video, thread));
			AlertDialog dialog = video.alertBuilder.create();
			if (video.canShowLoginDialog) {
				video.canShowLoginDialog = false;
				thread.start();
			}
			dialog.show();
			try {
				// 通过反射清除显示标记,点击按钮后对话框不会自动关闭
				Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			video.finish();
		}
	}

	static void resetLoginDialogFlag(ChatShowVideo video) {
		video.canShowLoginDialog = true;
	}
	
	@Override
	public void onAttachedToWindow() {
		// Applies only below Ice Cream Sandwich, and onCreate calls this directly as well.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(
					WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_video: {
			recording = true;
			try {
				try {
					// MediaRecorder requires this order: sources, then output format, then
					// encoders and output file, then prepare() and start(); calling them out of
					// order makes it throw IllegalStateException.
					recorder.setPreviewDisplay(previewHolder.getSurface());
					recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
					recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
					recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H263);
					Log.d("TAG", "MODEL:" + android.os.Build.MODEL);
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
					recorder.setOutputFile(videoFile.getAbsolutePath());
					recorder.prepare();
					startTime = System.currentTimeMillis();
					recorder.start();
					// 定时刷新录制时长
					timer = new Timer(true);
					// The timer thread is a daemon; tickTask first runs after 1 s, then every
					// second. A TimerTask can be scheduled once only, so this path cannot repeat
					// on the same instance.
					timer.schedule(tickTask, 1000, 1000);
				} catch (IOException ex) {
					Log.e("error", "err", ex);
					AppConfig.writeErrorLog("error", ex.getStackTrace(),ex.toString());
					Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
					finish();
				} catch (SecurityException e) {
					e.printStackTrace();
					recording = false;
					Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
					finish();
					return;
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					recording = false;
					Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
					finish();
					return;
				}
			} catch (Exception e) {
				// Also receives the NullPointerException raised when onCreate left videoFile or
				// recorder null.
				Log.e("error", "录制视频失败", e);
				AppConfig.writeErrorLog("error", e.getStackTrace(),e.toString());
				logError("ChatVideo1", e);
				Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
				finish();
			}
			recordButton.setVisibility(View.GONE);
			stopButton.setVisibility(View.VISIBLE);
		}
			break;
		case R.id.chat_video_stop: {
			try {
				// Another tap after the short path reuses the old startTime, so once 3 s have
				// passed it takes the else branch with recorder already null and shows the size
				// and preview of videoFile.
				recording = false;
				// Both are cancelled before the length check, so the time display stops on either
				// branch.
				tickTask.cancel(); // 关闭时长刷新任务
				timer.cancel(); // 关闭定时器
				stopTime = System.currentTimeMillis(); // 停止时间,用于判断时长 <3s
				// Under 3000 ms a toast is shown and the recorder is stopped and released on
				// this path, and the preview stays.
				if ((stopTime - startTime) < 3000) {
					Toast.makeText(this, "录制时间太短", 2000).show();
					// The finally releases the recorder even if stop() throws, which MediaRecorder
					// does when almost nothing was recorded; that exception then reaches the outer
					// catch.
					if (recorder != null) {
						try {
							recorder.stop();
						} finally {
							recorder.release();
							recorder = null;
						}
					}
				} else {
					if (recorder != null) {
						recorder.stop();
						recorder.release();
						recorder = null;
					}
					sizeText.setVisibility(View.VISIBLE);
					timer.cancel();
					
					// Whole KB by integer division: a 1,536,000-byte file shows "1500KB".
					sizeText.setText(videoFile.length() / 1024 + "KB");
					previewView.setVisibility(View.GONE);
					stopButton.setVisibility(View.GONE);
					previewFrame.setVisibility(View.VISIBLE);
					saveButton.setVisibility(View.VISIBLE);
					sendButton.setVisibility(View.VISIBLE);
				     previewImage.setVisibility(View.VISIBLE);
					// The preview frame becomes clickable only after a recording of 3 s or more.
					previewFrame.setOnClickListener(new PreviewClickListener(this));
				}
			} catch (Exception e) {
				Log.e("error", "err", e);
				AppConfig.writeErrorLog("error", e.getStackTrace(),e.toString());
			}
		}
			break;
		case R.id.chat_video_send: {// 发送给上一activity
					try {
				    Intent intent = new Intent();  
				    // Returns the temp file path and releases the landscape lock before finishing.
				    intent.putExtra("video", videoFile.getPath());  
				    this.setResult(RESULT_OK, intent);  
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					finish();
					} catch (Exception e) {
						logError("ChatVideo2", e);
			        }
				 
		}
			break;
		}// end switch
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; the framework rejects it once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // ←锁定横屏
		try {
			setContentView(R.layout.chat_show_video);
		} catch (Exception e) {
			// A layout failure ends the whole process, not just this activity.
			System.exit(0);
		}
		runTimeText = (TextView) this.findViewById(R.id.video_run_time);
		sizeText = (TextView) this.findViewById(R.id.video_size);
		recordButton = (Button) this.findViewById(R.id.chat_video);
		stopButton = (Button) this.findViewById(R.id.chat_video_stop);
		saveButton = (Button) this.findViewById(R.id.chat_video_save);
		sendButton = (Button) this.findViewById(R.id.chat_video_send);
		previewView = (SurfaceView) this.findViewById(R.id.videoView);
		previewImage=(ImageView)this.findViewById(R.id.showvideoView);
		previewFrame=(FrameLayout)this.findViewById(R.id.widget0);
		
		try {
			previewHolder = previewView.getHolder();
			// 设置视频预览控件显示模式
			previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			saveDir =
			StoragePaths.getImageDir(this.getIntent().getStringExtra(
					"groupname"));
			// 初始化视频录制组件
			if (recorder == null)
				recorder = new MediaRecorder();
			else
				recorder.reset();
			// 申请到系统数据
			contentResolver = getContentResolver();
			// 创建录制视频的临时文件
			try {
				// createTempFile inserts a random part into the name, so each instance writes a
				// new file; if it throws, videoFile stays null and the record click fails into its
				// outer catch.
				videoFile = File.createTempFile(
						CodeCipher.encodeHexOrNull("我自己") + "_", ".mp4", saveDir);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			logError("ChatVideo4", e);
		}
		// 录制用户操作事件注册
		saveButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		// 动态注册广播接收器
		videoReceiver = new MsgUpdateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		this.registerReceiver(videoReceiver, filter);

		ReceiveMessage.openActivities.put("chatvideo", this); // 保存当前Activity的实例,便于控制
		onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("chatvideo");
		try {
			this.unregisterReceiver(videoReceiver);
		} catch (Exception ex) {
			 // A failed unregister is logged locally and reported to the server rather than
			 // ignored.
			 logError("Member7", ex);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While recording, Back only shows a toast; every key returns true, so none reaches
			// default handling.
			if (!recording)
				this.finish();
			else
				Toast.makeText(this, "视频录制中,请结束后再退出..", Toast.LENGTH_SHORT)
						.show();
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		isActive = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isActive = false; // 标示Activity处于非活跃状态
		try {
			// Leaving the screen mid-recording stops and releases the recorder, but recording
			// stays true, so a later Back still shows the in-progress toast.
			if (recording && recorder != null) {
				recorder.stop();
				recorder.release();
				recorder = null;
			}
		} catch (Exception e) {
			logError("ChatVideo5", e);
		}
	}

}
