/*
 * Routes clicks from the chat screen's controls to their actions and opens or closes a message
 * popup over the chat. onClick checks the clicked view's id against the send, back, avatar,
 * record, second cancel and more views in turn. activity.scrollEnabled is the popup switch:
 * togglePopup opens when it is true and closes when it is false. Opening a fresh popup sets it to
 * false, and PopupCancelListener or PopupDismissListener set it back to true and clear popupWindow
 * and messageAdapter.
 */
package cn.gartador.chat;

import android.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class ChatClickListener implements View.OnClickListener {
    final ChatActivity activity;
    /**
     * Cancel button of the most recently wired popup; its listener closes the popup through the
     * shared activity fields.
     */
    private Button cancelButton;

    ChatClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    private void togglePopup(View view) {
        if (activity.scrollEnabled) {
            Log.d("TAG", "1");
            try {
                // If loading the messages throws, the error is logged and the popup still opens
                // with whatever chatMessages already held. The badge refresh is posted to
                // uiHandler.
                activity.chatMessages = ReceiveMessage.loadMembersList("0", "0", "0", activity.getApplicationContext());
                activity.uiHandler.post(new UnreadBadgeUpdater(this));
            } catch (Exception e) {
                ChatActivity.logError("Chat4", e);
                Log.d("error", "读取缓存出错");
            }
            // The layout is inflated on every open, but the list, cancel button and adapter are
            // wired only while no popupWindow exists.
            View popupView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.pop, null);
            if (activity.popupWindow == null) {
                // Clearing the flag makes the next toggle close this popup rather than open
                // another one.
                activity.scrollEnabled = false;
                activity.chatListView = (ListView) popupView.findViewById(R.id.pop_list);
                cancelButton = (Button) popupView.findViewById(R.id.pop_cancel);
                cancelButton.setOnClickListener(new PopupCancelListener(this));
                activity.chatListView.setVisibility(View.VISIBLE);
                activity.messageAdapter = new MessageAdapter(activity, activity.getApplicationContext());
                activity.chatListView.setAdapter(activity.messageAdapter);
                activity.chatListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            }
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            int height = activity.getWindowManager().getDefaultDisplay().getHeight();
            // The popup spans the full display width and 70% of its height, truncated to int; a
            // 1280-pixel-tall display gives 896.
            activity.popupWindow = new PopupWindow(popupView, width, (int) ((double) height * 0.7));
            // Focusable plus outside-touchable lets a tap outside close the popup, which runs
            // PopupDismissListener and restores the shared state.
            activity.popupWindow.setFocusable(true);
            activity.popupWindow.setOutsideTouchable(true);
            activity.popupWindow.setOnDismissListener(new PopupDismissListener(this));
            activity.popupWindow.update();
            activity.popupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
        } else {
            Log.d("TAG", "2");
            if (activity.popupWindow != null) {
                activity.popupWindow.dismiss();
                activity.popupWindow = null;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == activity.sendButton.getId()) {
            // Empty input shows a "message cannot be empty" alert. Non-empty input is sent only
            // when canSendMessage allows; otherwise a toast shows and the text stays in the box.
            activity.inputText = activity.inputEditText.getText().toString();
            try {
                if (!activity.inputText.equals("")) {
                    if (activity.canSendMessage()) {
                        activity.sendAsync(ChatActivity.escapeMessageText(activity.inputText));
                        // The box is cleared only after sendAsync returns normally; an exception
                        // leaves the text in place and is logged as "Chat22".
                        activity.inputEditText.setText("");
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(R.drawable.icon);
                    builder.setTitle("信息不能为空");
                    builder.setMessage("信息不能为空");
                    builder.setPositiveButton("", null);
                    AlertDialog dialog = builder.create();
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            } catch (Exception e) {
                ChatActivity.logError("Chat22", e);
            }
        } else if (view.getId() == activity.backButton.getId()) {
            // Back first hides an open funcLayout; the activity finishes only when that layout is
            // absent or already hidden.
            if (activity.funcLayout != null) {
                if (activity.funcLayout.isShown()) {
                    activity.funcLayout.setVisibility(View.GONE);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        } else if (view.getId() == activity.avatarView.getId()) {
            ChatActivity.toggleHeadPanel(activity);
        } else if (view.getId() == activity.recordLayout.getId()) {
            togglePopup(view);
        } else if (view.getId() == activity.cancelButton2.getId()) {
            togglePopup(view);
        } else if (view.getId() == activity.moreButton.getId()) {
            ChatActivity.loadOlderMessages(activity);
        }
    }
}
