/*
 * A Runnable that dismisses questPanActivity's progress dialog, ignores any exception that dismiss
 * throws, and shows nothing else.
 */
package cn.valvara.gartador.main;

final class QuestPanDismissOnly implements Runnable {
   final questPanActivity panActivity;

   QuestPanDismissOnly(questPanActivity panActivity) {
      this.panActivity = panActivity;
   }

   public final void run() {
      try {
         this.panActivity.progressDialog.dismiss();
      } catch (Exception e) {
         ;
      }

   }
}
