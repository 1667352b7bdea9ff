/*
 * Runs on the UI thread after NewPLRefreshThread finishes: it dismisses the progress dialog, flips
 * the owner's enabled flag along with its button image, and refreshes the list.
 */
package cn.valvara.gartador.main;

import cn.valvara.gartador.R;

final class NewPLRefreshDoneRunnable implements Runnable {
    final NewPLRefreshThread thread;

    NewPLRefreshDoneRunnable(NewPLRefreshThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        try {
            if (thread.listener.owner.progressDialog.isShowing()) {
                thread.listener.owner.progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
        // The flag is flipped here, after the thread has branched on its old value, so the next
        // refresh takes the other branch; true becomes false with mgroup_all2.
        if (thread.listener.owner.enabled) {
            thread.listener.owner.allGroupButton.setBackgroundResource(R.drawable.mgroup_all2);
            thread.listener.owner.enabled = false;
        } else {
            thread.listener.owner.allGroupButton.setBackgroundResource(R.drawable.mgroup_all1);
            thread.listener.owner.enabled = true;
        }
        thread.listener.owner.listAdapter.notifyDataSetChanged();
    }
}
