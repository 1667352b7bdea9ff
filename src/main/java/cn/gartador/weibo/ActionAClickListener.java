/*
 * Forwards every click on the attached view to the upload activity's performPrimaryAction method;
 * the view itself is ignored.
 */
package cn.gartador.weibo;

import android.view.View;

final class ActionAClickListener implements View.OnClickListener {
    final wyuploadActivity activity;

    ActionAClickListener(wyuploadActivity activity) {
        this.activity = activity;
    }

  @Override
  public final void onClick(View v)
  {
    (this.activity).performPrimaryAction();
  }
}
