/*
 * Handles clicks on the six chat menu buttons, chat_mr1 to chat_mr6, by reading the label at the
 * same position in the activity's current menu row, so one button does different things on
 * different pages. Most actions first set the activity's pageIndex back to 0 and hide
 * bottomLayout, then open another screen, post a result request or start a background thread.
 * Actions that send content check canSendMessage first, and the picture and video ones also
 * consume the activity's filePending flag. Network actions show a ProgressDialog kept in a field
 * of this listener, then start a thread that is handed this listener.
 */
package cn.gartador.chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.friend.CSActivity;
import cn.valvara.gartador.main.TeamActivity;
import cn.valvara.gartador.main.TeamGetStyleActivity;
import cn.valvara.gartador.member.MemberImActivity;
import cn.gartador.more.MainbgActivity;
import cn.gartador.more.cofflinefileActivity;
import cn.valvara.gartador.dialog.ActivityNames;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.dialog.NetworkUtil;

/**
 * Reads and changes the activity's fields directly (pageIndex, bottomLayout, filePending), so this
 * listener has no state of its own apart from the dialogs.
 */
final class ChatMenuListener implements View.OnClickListener {

	/**
	 * Fields rather than locals so that threads given this listener can reach them; logDialog is
	 * the one QuickGetThread later dismisses.
	 */
	ProgressDialog logDialog;
	ProgressDialog modifyMemberDialog;
	ProgressDialog exitDialog;
	ProgressDialog memberDialog;
	final ChatActivity activity;
	
	ChatMenuListener(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	@Override
	public void onClick(View v) {
		// Each case indexes this row by button position, chat_mr1 to [0] up to chat_mr6 to [5], so
		// a row must hold a label for every button that can be clicked.
		String[] menu = activity.currentNames[activity.pageIndex];
		switch (v.getId()) {
		case R.id.chat_mr1:
			String name1 = menu[0];
			// Labels are matched exactly with equals; a label that matches no branch makes the
			// click do nothing.
			if (name1.equals("插入表情")) {
				// 插入表情
				if (activity.canSendMessage()) {
					// Resetting pageIndex to 0 and hiding bottomLayout closes the menu before the
					// action runs; most branches below repeat these two steps.
					activity.pageIndex = 0;
					activity.bottomLayout.setVisibility(View.GONE);
					// filePending works as a one-shot gate: a click that finds it true clears it
					// and opens the face popup, and any further click gets the too-fast toast
					// until the activity sets it true again.
					if (activity.filePending) {
						activity.filePending = false;
						activity.showFacePop();
					} else {
						Toast.makeText(
								activity.getApplicationContext(),
								"表情点击频率过快..请稍后重试", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(activity.getApplicationContext(),
							"您尚未允许发送信息", Toast.LENGTH_SHORT)
							.show();

				}
			} else if (name1.equals("打开收藏")) {
				// 打开收藏

				if (activity.canSendMessage()) {
					activity.pageIndex = 0;
					activity.bottomLayout.setVisibility(View.GONE);
					Intent it = new Intent(activity
							.getApplicationContext(), collect.class);
					it.putExtra("type", "chat");
					// The result returns under COLLECT_REQUEST. The same code is used for the
					// second 打开收藏 entry below.
					activity.startActivityForResult(it,
							ChatActivity.COLLECT_REQUEST);
				} else {
					Toast.makeText(activity.getApplicationContext(),
							"您尚未允许发送信息", Toast.LENGTH_SHORT)
							.show();

				}
			} else if (name1.equals("查看日志")) {
				// 查看日志
				logDialog = DialogUtil.createProgressDialog(activity, "获取信息",
						"正在获取信息,请稍后...");
				activity.pageIndex = 0;
				activity.bottomLayout.setVisibility(View.GONE);
				// A failure to show the dialog is swallowed so that the request thread below still
				// starts.
				try {
					logDialog.show();
				} catch (Exception e) {
				}
				// logDialog is assigned before the thread starts because QuickGetThread ends by
				// posting DismissLogDialogRunnable, which reads this field.
				Thread et = new QuickGetThread(this);
				et.start();

			}
			break;
		case R.id.chat_mr2:
			String name2 = menu[1];
			if (name2.equals("传送文件")) {
				// 传送文件
				activity.pageIndex = 0;
				activity.bottomLayout.setVisibility(View.GONE);
				// Two chat ids get no file transfer at all: the customer-service chat and the
				// business chat each only get a toast.
				if (activity.chatId.equals("JustForSystem")) {
					Toast.makeText(activity.getApplicationContext(),
							"客服聊天不支持文件功能", Toast.LENGTH_SHORT).show();
				} else if (activity.chatId.equals("business")) {
					Toast.makeText(activity.getApplicationContext(),
							"商务洽谈不支持文件功能", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent();
					intent.setClass(activity
							.getApplicationContext(), cofflinefileActivity.class);
					// A groupId longer than two characters also sends phone and logname; logname
					// is the part of userName before the first "-", e.g. "abc-def" gives "abc",
					// and a name without "-" is passed whole.
					if (activity.groupId.length() > 2) {
						intent.putExtra("team", activity.chatId);
						intent.putExtra("phone", activity.groupId);
						intent
								.putExtra("logname", activity.userName
										.split("-")[0]);
					} else {
						intent.putExtra("team", activity.chatId);
					}
					activity.startActivity(intent);
				}
			} else if (name2.equals("插入图片")) {
				// 插入图片
				if (activity.canSendMessage()) {
					activity.pageIndex = 0;
					activity.bottomLayout.setVisibility(View.GONE);
					// Checks run in the order imageFeatureOn, filePending, enabled, and
					// filePending is cleared only once all three pass, so it stays false even if
					// pickImage then throws.
					if (activity.imageFeatureOn) {
						if (activity.filePending) {
							if (activity.enabled) {
								activity.filePending = false;
								try {
									activity.pickImage();
								} catch (Exception e) {
									// The error is logged under the tag Chat19 before the toast;
									// the camera and video paths use Chat18 and Chat20.
									activity.logError("Chat19", e);
									Log.d("error", "GPRS视频出错");
									Toast.makeText(activity
											.getApplicationContext(),
											"图库打开出错..请稍后再尝试..",
											Toast.LENGTH_SHORT)
											.show();
								}
							} else {
								Toast.makeText(activity.getApplicationContext(),
										"图片准备剪辑中..请勿频繁点击",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(activity.getApplicationContext(),
									"图片发送频率过快..请稍后重试", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(
								activity.getApplicationContext(),
								"图片功能暂时被关闭,退出聊天框后将恢复此功能",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity.getApplicationContext(),
							"您尚未允许发送信息", Toast.LENGTH_SHORT)
							.show();
				}
			} else if (name2.equals("组别成员")) {
				// 组别成员
				memberDialog = DialogUtil.createProgressDialog(activity,
						"读取中", "读取中,请稍等...");
				// Unlike the other dialogs, this one is shown before the network check, so the
				// no-network branch must take it down again.
				try {
					memberDialog.show();
				} catch (Exception e) {
				}
				if (NetworkUtil.isNetworkAvailable(activity)) {
					Thread et = new GroupRequestThread(
							this);
					et.start();
				} else {
					// isShowing is checked because the show call above may have thrown and left
					// the dialog hidden.
					if (memberDialog != null
							&& memberDialog.isShowing()) {
						try {
							memberDialog.dismiss();
						} catch (Exception e) {
						}
					}
					Toast.makeText(activity, "无网络", Toast.LENGTH_SHORT)
							.show();
				}
			} else if (name2.equals("对方信息")) {
				// 对方信息
				activity.pageIndex = 0;
				activity.bottomLayout.setVisibility(View.GONE);
				Intent intent = new Intent(activity
						.getApplicationContext(), MemberImActivity.class);
				// The profile screen gets groupId as KEY_Phone and userName as KEY_name.
				intent.putExtra("KEY_Phone", activity.groupId);
				intent.putExtra("KEY_name", activity.userName);
				activity.startActivity(intent);
			}
			break;
		case R.id.chat_mr3:
			String name3 = menu[2];
			if (name3.equals("开始照相")) {
				// 开始照相
				if (activity.canSendMessage()) {
					activity.pageIndex = 0;
					activity.bottomLayout.setVisibility(View.GONE);
					if (activity.imageFeatureOn) {
						if (activity.filePending) {
							if (activity.enabled) {
								activity.filePending = false;
								try {
									activity.takePhoto();
								} catch (Exception e) {
									activity.logError("Chat18", e);
									Log.d("error", "打开相机出错");
									Toast.makeText(activity
											.getApplicationContext(),
											"相机打开出错..请稍后再尝试..",
											Toast.LENGTH_SHORT)
											.show();
								}
							} else {
								Toast.makeText(activity.getApplicationContext(),
										"图片准备剪辑中..请勿频繁点击",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(activity.getApplicationContext(),
									"图片发送频率过快..请稍后重试", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(
								activity.getApplicationContext(),
								"图片功能暂时被关闭,退出聊天框后将恢复此功能",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(activity.getApplicationContext(),
							"您尚未允许发送信息", Toast.LENGTH_SHORT)
							.show();

				}
			} else if (name3.equals("团队设置")) {
				// 团队设置
				activity.pageIndex = 0;
				activity.bottomLayout.setVisibility(View.GONE);
				Bundle bundle = new Bundle();
				bundle.putString(
						"KEY_GroupName",
						activity.chatId);
				Intent it = new Intent(activity
						.getApplicationContext(), TeamActivity.class);
				it.putExtras(bundle);
				activity.startActivity(it);

			} else if (name3.equals("直接通话")) {
				// 直接通话
				activity.pageIndex = 0;
				activity.bottomLayout.setVisibility(View.GONE);
				Intent it = new Intent();
				// ACTION_CALL places the call straight away instead of only opening the dialer,
				// using groupId as the number.
				it.setAction(Intent.ACTION_CALL);
				it.setData(Uri.parse("tel:"
								+ activity.groupId));
				activity.startActivity(it);
			} else if (name3.equals("修改成员")) {
				// 修改成员
				if (activity.ownerId != null
						&& activity.ownerId
								.indexOf(AppConfig.getUserId()) == -1) {
					// Reached when ownerId is set and the current user id is not found inside it
					// as a substring; e.g. ownerId "100,200" with user id "200" gives indexOf 4
					// and passes, and a null ownerId always passes.
					Toast.makeText(activity.getApplicationContext(),
							"会议组只有主持人有权加人", Toast.LENGTH_SHORT).show();
				} else {
					activity.pageIndex = 0;
					activity.bottomLayout.setVisibility(View.GONE);
					modifyMemberDialog = DialogUtil
							.createProgressDialog(activity, "读取中...",
									"请稍等...");
					try {
						modifyMemberDialog.show();
					} catch (Exception e) {
					}
					// No network check is made here before starting GroupEnterThread, unlike the
					// 组别成员 action.
					Thread et = new GroupEnterThread(this);
					et.start();

				}
			}
			break;
		case R.id.chat_mr4:
			String name4 = menu[3];
			if (name4.equals("录制视频")) {
				// 录制视频
				if (activity.canSendMessage()) {
					activity.pageIndex = 0;
					activity.bottomLayout.setVisibility(View.GONE);
					// The video path checks filePending before imageFeatureOn and has no enabled
					// check, unlike the picture and camera paths.
					if (activity.filePending) {
						if (activity.imageFeatureOn) {
							activity.filePending = false;
							try {
								activity.pickVideo();
							} catch (Exception e) {
								activity.logError("Chat20", e);
								Log.d("error", "打开视频出错");
								Toast.makeText(activity
										.getApplicationContext(),
										"视频打开出错..请稍后再尝试..",
										Toast.LENGTH_SHORT)
										.show();
							}
						} else {
							Toast.makeText(
									activity.getApplicationContext(),
									"视频功能暂时被关闭,退出聊天框后将恢复此功能",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(activity.getApplicationContext(),
								"视频点击频率过快..请稍后重试", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity.getApplicationContext(),
							"您尚未允许发送信息", Toast.LENGTH_SHORT)
							.show();
				}
			} else if (name4.equals("团队共享")) {
				// 团队共享
				activity.pageIndex = 0;
				activity.bottomLayout.setVisibility(View.GONE);
				Intent it = new Intent(activity
						.getApplicationContext(), CSActivity.class);
				it.putExtra("team", activity.chatId);
				activity.startActivity(it);

			} else if (name4.equals("打开收藏")) {
				// 打开收藏
				activity.pageIndex = 0;
				activity.bottomLayout.setVisibility(View.GONE);
				Intent it = new Intent(activity
						.getApplicationContext(), collect.class);
				it.putExtra("type", "chat");
				activity.startActivityForResult(it, ChatActivity.COLLECT_REQUEST);
			} else if (name4.equals("组别管理")) {
				// 组别管理
				if (activity.userName.indexOf("会议组") == -1) {
					// Reached only when userName does not contain 会议组; meeting groups get a toast
					// instead.
					activity.pageIndex = 0;
					activity.bottomLayout.setVisibility(View.GONE);
					Bundle bundle = new Bundle();
					bundle.putString(
							"KEY_GroupName",
							activity.chatId);
					bundle.putBoolean("KEY_MemFlag", false);
					bundle.putString("clickable", "chat");
					// The target is resolved from the action name in ActivityNames.memberActivity,
					// not from a class, with KEY_MemFlag false and clickable "chat".
					Intent intent = new Intent(ActivityNames.memberActivity);
					intent.putExtras(bundle);
					activity.startActivity(intent);
				} else {
					Toast.makeText(activity.getApplicationContext(),
							"会议期间不允许进入组别管理", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.chat_mr5:
			String name5 = menu[4];
			if (name5.equals("团队风采")) {
				activity.pageIndex = 0;
				activity.bottomLayout.setVisibility(View.GONE);
				Intent it = new Intent();
				it.setClass(activity.getApplicationContext(),
						TeamGetStyleActivity.class);
				// The screen gets its title through ordername and the team through chatId.
				it.putExtra("ordername", "团队风采");
				it.putExtra("team", activity.chatId);
				activity.startActivity(it);

			} else if (name5.equals("随手涂鸦")) {
				// 随手涂鸦
				if (activity.canSendMessage()) {
					activity.pageIndex = 0;
					activity.bottomLayout.setVisibility(View.GONE);
					// INVISIBLE keeps funcLayout's space in the layout, unlike the GONE used for
					// bottomLayout.
					if (activity.funcLayout.isShown()) {
						activity.funcLayout.setVisibility(View.INVISIBLE);
					}
					Intent it = new Intent(activity
							.getApplicationContext(), TuyaActivity.class);
					// The drawing's output path is the image directory for this chatId plus "/"
					// plus a fresh createPhotoFileName(), passed as "name".
					String fileString = String.valueOf(StoragePaths
							.getImageDirForKey(activity.chatId));
					it.putExtra("name", fileString + "/"
							+ activity.createPhotoFileName());
					it.putExtra("type", "chat");

					// The result comes back under the activity's tuyaRequestCode.
					activity.startActivityForResult(it,
							activity.tuyaRequestCode);
				} else {
					Toast.makeText(activity.getApplicationContext(),
							"您尚未允许发送信息", Toast.LENGTH_SHORT)
							.show();

				}
			} else if (name5.equals("传送文件")) {
				// 传送文件
				activity.pageIndex = 0;
				activity.bottomLayout.setVisibility(View.GONE);
				// Same file-transfer logic as the chat_mr2 entry, including the two rejected chat
				// ids and the two-character groupId rule.
				if (activity.chatId.equals("JustForSystem")) {
					Toast.makeText(activity.getApplicationContext(),
							"客服聊天不支持文件功能", Toast.LENGTH_SHORT).show();
				} else if (activity.chatId.equals("business")) {
					Toast.makeText(activity.getApplicationContext(),
							"商务洽谈不支持文件功能", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent();
					intent.setClass(activity
							.getApplicationContext(), cofflinefileActivity.class);
					if (activity.groupId.length() > 2) {
						intent.putExtra("team", activity.chatId);
						intent.putExtra("phone", activity.groupId);
						intent
								.putExtra("logname", activity.userName
										.split("-")[0]);
					} else {
						intent.putExtra("team", activity.chatId);
					}
					activity.startActivity(intent);
				}
			} else if (name5.equals("退出本组")) {
				// 退出本组
				SharedPreferences cc = activity
						.getApplicationContext()
						.getSharedPreferences(
								activity.groupId2 + "_"
										+ AppConfig.getUserId(),
								Context.MODE_PRIVATE);
				// A 会议组 chat can be left once its meeting is over: the meeting's state is "type",
				// "over" after 结束会议 (ChatActivity.updateMemberPreferences) or the group's status.
				String can = cc.getString("type", "0");
				Log.d("TAG", "can:" + can);
				// A chat whose userName lacks 会议组 can always be left; a meeting group can be left
				// only once "type" reads "over", and the default "0" for an unset value counts as
				// not over.
				if (activity.userName.indexOf("会议组") != -1
						&& !can.equals("over")) {
					Toast.makeText(activity.getApplicationContext(),
							"会议期间不允许退出本组", Toast.LENGTH_SHORT).show();
				} else {
					exitDialog = DialogUtil.createProgressDialog(
							activity, "读取中...", "请稍等...");
					// As with the other dialogs, a failed show is ignored and QuitGroupThread is
					// started anyway.
					try {
						exitDialog.show();
					} catch (Exception e) {
					}

					Thread et = new QuitGroupThread(
							this);
					et.start();


				}
			}
			break;
		case R.id.chat_mr6:
			String name6 = menu[5];
			if (name6.equals("共享位置")) {
				// 共享位置
				if (activity.canSendMessage()) {
					activity.pageIndex = 0;
					activity.bottomLayout.setVisibility(View.GONE);
					Intent it = new Intent(activity
							.getApplicationContext(), LocationOverlayDemo.class);
					// The "chat" extra is passed under the key "chat".
					it.putExtra("chat", "chat");
					Log.d("address", "2");
					// The result comes back under LOCATION_REQUEST.
					activity.startActivityForResult(it, ChatActivity.LOCATION_REQUEST);
				} else {
					Toast.makeText(activity.getApplicationContext(),
							"您尚未允许发送信息", Toast.LENGTH_SHORT)
							.show();
				}
			} else if (name6.equals("背景设置")) {
				// 更改背景设置
				activity.pageIndex = 0;
				activity.bottomLayout.setVisibility(View.GONE);
				Intent in = new Intent(activity
						.getApplicationContext(), MainbgActivity.class);
				// bgflag "1" is passed to the background settings screen.
				in.putExtra("bgflag", "1");
				activity.startActivity(in);
			}
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}
};
