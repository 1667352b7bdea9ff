/*
 * A Runnable that closes questPanActivity's progress dialog, ignoring any exception, then shows a
 * short toast saying the submit failed and to retry later or check the network.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class QuestPanSubmitFailNotifier implements Runnable {
   final questPanActivity panActivity;

   QuestPanSubmitFailNotifier(questPanActivity panActivity) {
      this.panActivity = panActivity;
   }

   public final void run() {
      try {
         this.panActivity.progressDialog.dismiss();
      } catch (Exception e) {
         ;
      }

      Toast.makeText(this.panActivity.getApplicationContext(), "提交失败,请稍后重试或者检查网络", Toast.LENGTH_SHORT).show();
   }
}
