/*
 * A click listener that finishes questPmActivity, so the screen closes and the activity below it
 * in the back stack returns.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class QuestPmBackClickListener implements View.OnClickListener {
   final questPmActivity pmActivity;

   QuestPmBackClickListener(questPmActivity pmActivity) {
      this.pmActivity = pmActivity;
   }

   public final void onClick(View v) {
      this.pmActivity.finish();
   }
}
