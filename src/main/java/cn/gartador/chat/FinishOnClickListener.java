/*
 * Click listener that finishes its image activity; publicimgActivity attaches it to the displayed
 * image, so tapping the picture closes the screen.
 */
package cn.gartador.chat;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
  final publicimgActivity activity;

  FinishOnClickListener(publicimgActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.finish();
  }
}
