/*
 * A dialog button handler that closes the fileopActivity it was created with, whatever button
 * index is passed.
 */
package cn.valvara.gartador.friend;

import android.content.DialogInterface;

final class FinishClickListener5 implements DialogInterface.OnClickListener {
  final fileopActivity activity;

  FinishClickListener5(fileopActivity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
