/*
 * Finishes a file search on the owner's handler: it shows the found files, closes the progress
 * dialog, hides the soft keyboard and hides the background layout.
 */
package cn.valvara.gartador.friend;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchDoneRunnable implements Runnable{
    final SearchWorkerThread owner;

    SearchDoneRunnable(SearchWorkerThread owner){
        this.owner=owner;
    }

    @Override
    public final void run() {
        // Runs on the handler's thread: the worker's found files replace currentFiles just before
        // the adapter is told.
        owner.owner.owner.currentFiles = owner.found;
        owner.owner.owner.fileAdapter.notifyDataSetChanged();
        // If dismiss throws, the outer catch skips both the keyboard step and the layout step.
        try {
            owner.owner.owner.progressDialog.dismiss();
            // The inner catch also covers a null focus view, so the background layout is still
            // hidden when nothing has focus.
            try
            {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) owner.owner.owner.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(owner.owner.owner.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            catch (Exception e)
            {
            }

            owner.owner.owner.backgroundLayout.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
}
