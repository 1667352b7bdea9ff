/*
 * Submit button handler that creates and shows a progress dialog, then starts a SubmitThread2; the
 * result tasks later dismiss that dialog through this listener's progress field.
 */
package cn.valvara.gartador.main;

import android.app.ProgressDialog;
import android.view.View;

import cn.valvara.gartador.dialog.DialogUtil;

final class SubmitClickListener2 implements View.OnClickListener
{
  ProgressDialog progress;
  final TeamOpActivity activity;

  SubmitClickListener2(TeamOpActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.progress = DialogUtil.createProgressDialog(this.activity, "提交数据", "提交中,请稍后...");
    try
    {
      // A failure to show the dialog is ignored, so the submit still starts.
      this.progress.show();
    }
    catch (Exception e)
    {
    }
    new SubmitThread2(this).start();
  }
}
