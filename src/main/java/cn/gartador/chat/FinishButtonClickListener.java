/*
 * Click listener that closes the image activity it was built with; publicimgActivity attaches it
 * to the back button.
 */
package cn.gartador.chat;

import android.view.View;

final class FinishButtonClickListener implements View.OnClickListener {
  final publicimgActivity activity;

  FinishButtonClickListener(publicimgActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.finish();
  }
}
