/*
 * Handles a press-and-hold voice button. ACTION_DOWN checks send permission and voiceEnabled. When
 * autoScroll2 and filePending are both true, it clears them, shows a recording popup, records the
 * press time and starts RecordStartThread. ACTION_UP or ACTION_CANCEL restores the button and
 * stops the timer, recorder and popups. It then sends the file, rejects a press shorter than 2000
 * ms, or reports cancellation when the gesture was cancelled or the finger ended over 50 px above
 * the button. Flags shared with the activity and RecordStartThread gate each step.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

/**
 * 语音按钮触摸监听
 */
final class VoiceRecordTouchListener implements View.OnTouchListener {
	final ChatActivity activity;

	VoiceRecordTouchListener(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	/**
	 * 触摸监听
	 * @param view 触摸控件,这里是语音按钮
	 * @param motionEvent 触摸事件
	 * @return 是否消费该事件
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		// Returning false on the down event means the view gets none of this gesture's later
		// events.
		if (!activity.canSendMessage()) {
			Log.d("TAG", "语音禁止");
			Toast.makeText(activity.getApplicationContext(), "您尚未允许发送信息", Toast.LENGTH_SHORT).show();
			return false;
		}
		int action = motionEvent.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
			{
				// Auto-login is switched off when the press starts and back on at up or cancel.
				AppConfig.setAutoLogin(false);
				motionEvent.getY();
				if (!activity.voiceEnabled) {
					Toast.makeText(activity.getApplicationContext(), "语音功能暂时被关闭,退出聊天框后将恢复此功能", Toast.LENGTH_SHORT).show();
					break;
				}
				// autoScroll2 and filePending both true mark the idle state. Clearing both marks a
				// recording in progress until the up handler or RecordStartThread sets them back.
				if (activity.autoScroll2 && activity.filePending) {
					if (activity.filePending) {
						activity.filePending = false;
						activity.autoScroll2 = false;
						activity.hintText.setText("松开 结束");
						view.setBackgroundResource(R.drawable.ct_1);
						// lastRefreshTime is the press start, from which pressDuration is computed
						// on release.
						activity.lastRefreshTime = System.currentTimeMillis();
						//第一次按下,初始化popupWindow控件,并开始录音
						ViewGroup group = (ViewGroup)activity.findViewById(R.id.chat_root);
						View popupView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.chatting_audio_recorder_ring, null);
						activity.statusText = ((TextView)popupView.findViewById(R.id.sound_time));
						//当前屏幕宽高
						int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
						int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
						// The popup is a third of the screen width by a fifth of its height; for
						// example, a 1080 x 1920 display gives 360 x 384 px.
						activity.recordPopup = new PopupWindow(popupView, screenWidth / 3, screenHeight / 5);
						popupView.findViewById(R.id.recorder_ring).setVisibility(View.VISIBLE);
						popupView.setBackgroundResource(R.drawable.pls_talk);
						activity.recordPopup.showAtLocation(group, Gravity.CENTER, 0, 0);
						(new RecordStartThread(this)).start();
						break;
					}
					Toast.makeText(activity.getApplicationContext(), "点击速度过快,请稍后再试", Toast.LENGTH_SHORT).show();
					break;
				}
				// When the idle flags are not both set, only autoScroll2 is restored and audioFile
				// cleared before the busy toast; filePending keeps its value.
				activity.autoScroll2 = true;
				activity.audioFile = null;
				Toast.makeText(activity.getApplicationContext(), "录音正在忙,请稍后再试.", Toast.LENGTH_SHORT).show();
				break;

			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				AppConfig.setAutoLogin(true);
				if ((activity.pendingMessages2 != null) && (activity.pendingMessages2.size() > 0))
				{
					activity.uiHandler.post(activity.updateRunnable);
				}
				try {
					activity.hintText.setText("按住 说话");
					view.setBackgroundResource(R.drawable.ct_2);
					float yAxis1 = motionEvent.getY();

					// With no task or timer, recordReady is cleared. RecordStartThread reads it
					// after its 500 ms pause and then abandons the recording.
					if ((activity.refreshTask != null) && (activity.refreshTimer != null)) {
						activity.refreshTask.cancel();
						activity.refreshTimer.cancel();
						activity.recordReady = true;
					}else {
						activity.recordReady = false;
					}

					if ((activity.recordPopup != null) && (activity.recordPopup.isShowing())) {
						activity.recordPopup.dismiss();
					}

					if ((activity.menuPopup != null) && (activity.menuPopup.isShowing())) {
						activity.menuPopup.dismiss();
						activity.enableMoodSmilys();
						activity.restoreWakeLock();
						activity.filePending = true;
					}

					// With an audio file, the idle flags are restored and the recorder stopped; a
					// stop() that throws still drops the reference.
					if (activity.audioFile != null) {
						Log.d("TAG", "audio1 audiofile:" + activity.audioFile);
						activity.filePending = true;
						activity.autoScroll2 = true;
						if (activity.recorder != null){
							try{
								activity.recorder.stop();
								activity.recorder = null;
							}catch(Exception e){
							    activity.recorder = null;
							}
						}
					}

					Log.d("TAG","Y:"+(0.0f-yAxis1));

					// Sends unless the gesture was cancelled or the finger ended more than 50 px
					// above the button's top. For example, y = -80 gives 80, which cancels.
					if (action != MotionEvent.ACTION_CANCEL && (0.0f - yAxis1) < 50.0F) {
						// When isHoldMode is false, this release only turns it on, stops the timer
						// and resets pressCount, and nothing is sent. RecordStartThread's outer
						// catch sets isHoldMode to false.
						if (!activity.isHoldMode){
							activity.isHoldMode = true;
							activity.hintText.setText("按住 说话");
							view.setBackgroundResource(R.drawable.ct_2);
							if (activity.refreshTask != null&&activity.refreshTimer != null ){
								activity.refreshTask.cancel();
								activity.refreshTimer.cancel();
							}
							activity.pressCount = 0;
							break;
						}

						// Sending needs voiceEnabled, filePending restored by the audio-file block
						// above, and a task and a timer. A pressCount of 60 or more skips sending
						// but is still reset to 0.
						if( activity.voiceEnabled && activity.filePending && activity.refreshTask != null &&activity.refreshTimer != null){
							if(activity.pressCount < 60){
								activity.startTime = System.currentTimeMillis();
								// Example: a down at 10000 ms and an up at 11500 ms give 1500,
								// under 2000, so the popup closes and audioFile is cleared; an up
								// at 13000 ms gives 3000, and the file is sent.
								activity.pressDuration = activity.startTime - activity.lastRefreshTime;
								if(activity.pressDuration < 2000){
									if(activity.recordPopup!=null){
										activity.recordPopup.dismiss();
									}
									activity.pressCount = 0;
									activity.autoScroll2 = true;
									activity.audioFile=null;
									Toast.makeText(activity.getApplicationContext(), "按下时间太短", 1000).show();
									break;
								}
								Toast.makeText(activity.getApplicationContext(), "录音已结束", Toast.LENGTH_SHORT).show();
								//发送语音
								if(activity.getNetworkType()!=0){
									if (activity.audioFile != null) {
										activity.sendVoiceMessage(activity.audioFile, activity.pressDuration);
									}
								}else{
									if(activity.getNetworkType() == 0){
										Toast.makeText(activity.getApplicationContext(), "网络异常请重新发送", Toast.LENGTH_SHORT).show();
									}
								}
							}
							activity.pressCount = 0;
						}

						break;
					}
					// Reached when the gesture was cancelled or the finger ended above the limit:
					// the timer stops and the recording is reported cancelled.
					activity.hintText.setText("按住 说话");

					view.setBackgroundResource(R.drawable.ct_2);
					// Each reference is checked on its own, so cancellation works even when no
					// timer was ever created.
					if(activity.refreshTask != null) {
						activity.refreshTask.cancel();
					}
					if(activity.refreshTimer != null)
						activity.refreshTimer.cancel();
					activity.pressCount = 0;
					Toast.makeText(activity.getApplicationContext(), "录音已取消", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					// Any exception during release restores filePending, but not autoScroll2, and
					// is logged under "Chat3-2".
					activity.filePending = true;
					ChatActivity.logError("Chat3-2", e);
					Log.d("error", "录制语音2");
				}
				break;
		}
		// Every event that passes the permission check is consumed.
		return true;
	}

}
