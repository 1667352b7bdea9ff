/*
 * Handles the confirm button of a delete dialog. If the current user may delete the record, it
 * shows the activity's progress dialog and starts DeleteThread2; otherwise it shows a toast saying
 * the user is not the uploader or an admin.
 */
package cn.valvara.gartador.friend;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

final class DeleteClickListener implements DialogInterface.OnClickListener {
  final CSActivity activity;
  private final String itemInfo;

  DeleteClickListener(CSActivity activity, String itemInfo) {
    this.activity = activity;
    this.itemInfo = itemInfo;
  }

  public final void onClick(DialogInterface defaultdialog, int which) {
    // Deletion is allowed when the fifth "~~" field of the record equals the user id, or when the
    // activity's currentPath contains that id; the record needs at least five fields.
    if ((itemInfo.split("~~")[4]).equals(AppConfig.getUserId())
        || activity.currentPath.indexOf(AppConfig.getUserId()) != -1) {

      // Any exception from showing the dialog is ignored, so the delete still starts.
      try {
        if (!activity.deleteDialog.isShowing()) {
          activity.deleteDialog.show();
        }
      } catch (Exception e) {

      }
      new DeleteThread2(this, itemInfo).start();

    } else {
      Toast.makeText(activity.getApplicationContext(), "您不是这个文件的上传者或管理员",
          Toast.LENGTH_SHORT).show();
    }
  }
}
