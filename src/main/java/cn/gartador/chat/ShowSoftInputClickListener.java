/*
 * Click handler that focuses the chat input field when it lacks focus and then asks the input
 * method service to show the soft keyboard for it.
 */
package cn.gartador.chat;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 强制输入键盘
 */
final class ShowSoftInputClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ShowSoftInputClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Log.d("TAG", "isfo:" + this.activity.inputEditText.isFocused());
        // Focus moves to the input field before the keyboard is requested.
        if (!this.activity.inputEditText.isFocused()) {
            this.activity.inputEditText.requestFocus();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, instead of an
        // implicit request that the system may close by itself.
        inputMethodManager.showSoftInput(this.activity.inputEditText, InputMethodManager.SHOW_FORCED);
    }
}
