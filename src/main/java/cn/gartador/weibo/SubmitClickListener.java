/*
 * Starts the upload on click by passing the upload activity to its static submitUpload method; the
 * clicked view is ignored.
 */
package cn.gartador.weibo;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final wyuploadActivity activity;

    SubmitClickListener(wyuploadActivity activity) {
        this.activity = activity;
    }

  @Override
  public final void onClick(View v)
  {
    wyuploadActivity.submitUpload(this.activity);
  }
}
