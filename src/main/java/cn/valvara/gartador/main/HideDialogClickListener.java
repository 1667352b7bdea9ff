/*
 * Click handler that hides the two-button dial layout opened by CallClickListener, using GONE so
 * it no longer takes space.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HideDialogClickListener implements View.OnClickListener {
        final VisActivity activity;
  HideDialogClickListener(VisActivity visActivity) {
       this.activity = visActivity;
  }
  

  public final void onClick(View view) {
    this.activity.playLayout.setVisibility(View.GONE);
   }

   }
