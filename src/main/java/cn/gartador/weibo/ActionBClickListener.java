/*
 * Forwards every click on the attached view to the upload activity's performSecondaryAction
 * method; the view itself is ignored.
 */
package cn.gartador.weibo;

import android.view.View;

final class ActionBClickListener implements View.OnClickListener {
    final wyuploadActivity activity;

    ActionBClickListener(wyuploadActivity activity) {
        this.activity = activity;
    }

  @Override
  public final void onClick(View v)
  {
    (this.activity).performSecondaryAction();
  }
}
