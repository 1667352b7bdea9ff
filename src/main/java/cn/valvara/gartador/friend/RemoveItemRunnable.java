/*
 * Runs on uiHandler after a successful delete. It removes the deleted record from the current
 * tab's "$$"-joined string in statList, stores the result back, refreshes the tab, then dismisses
 * the progress dialog.
 */
package cn.valvara.gartador.friend;

import android.util.Log;

final class RemoveItemRunnable implements Runnable {
  final DeleteThread2 thread;
  private final String itemInfo;

  RemoveItemRunnable(DeleteThread2 thread, String itemInfo) {
    this.thread = thread;
    this.itemInfo = itemInfo;
  }

  public final void run() {
    String statResults =
        (String) thread.listener.activity.statList.get(thread.listener.activity.tabType);
    // "$" is a regex metacharacter, which is why the separator is escaped for split.
    String[] effectRes = statResults.split("\\$\\$");
    StringBuffer newRes = new StringBuffer();
    // Every entry equal to itemInfo is dropped and the rest are rejoined with "$$"; for example,
    // "a$$b$$c" without "b" becomes "a$$c".
    for (int i = 0; i < effectRes.length; i++) {
      if (!itemInfo.equals(effectRes[i])) {
        if (i == (effectRes.length - 1)) {
          newRes.append(effectRes[i]);
        } else {
          newRes.append(effectRes[i] + "$$");
        }
      }
    }
    Log.d("CS_Http", "sellist:" + newRes.toString());
    thread.listener.activity.statList.set(thread.listener.activity.tabType, newRes
        .toString());
    CSActivity.refreshTab(thread.listener.activity);
    try {
      if (thread.listener.activity.deleteDialog.isShowing()) {
        thread.listener.activity.deleteDialog.dismiss();
      }
    } catch (Exception e) {

    }
  }
}
