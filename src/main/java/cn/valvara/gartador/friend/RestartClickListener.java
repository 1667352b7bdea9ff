/*
 * A dialog handler that restarts the screen: it starts a fresh fileopActivity, then finishes the
 * current instance.
 */
package cn.valvara.gartador.friend;

import android.content.DialogInterface;
import android.content.Intent;

final class RestartClickListener implements DialogInterface.OnClickListener {
  final fileopActivity activity;

  RestartClickListener(fileopActivity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface defaultdialog, int which) {
    // The new instance is started before finish(), so the screen is replaced rather than closed.
    Intent intent = new Intent(activity, fileopActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }
}
