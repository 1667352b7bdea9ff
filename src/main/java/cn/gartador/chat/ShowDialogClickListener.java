/*
 * Click listener that shows the AddsendActivity's addDialog unless it is already visible; an
 * exception from show() is ignored.
 */
package cn.gartador.chat;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {

  final AddsendActivity activity;

  ShowDialogClickListener(AddsendActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if (!activity.addDialog.isShowing()) {
      try {
        activity.addDialog.show();
      } catch (Exception e) {
      }
    }
  }
}
