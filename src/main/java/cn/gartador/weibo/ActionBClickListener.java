package cn.gartador.weibo;

import android.view.View;

/**
 * Delegates the click to performSecondaryAction; the clicked view is ignored.
 */
final class ActionBClickListener implements View.OnClickListener {
    final wyuploadActivity activity;

    ActionBClickListener(wyuploadActivity paramwyuploadActivity) {
        this.activity = paramwyuploadActivity;
    }

  @Override
  public final void onClick(View paramView)
  {
    (this.activity).performSecondaryAction();
  }
}
