/*
 * Click handler that shows the progress dialog, ignoring any error from show. It then starts a
 * MaxLoadThread so the record load runs off the UI thread.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ShowProgressClickListener implements View.OnClickListener {
        final VisActivity activity;
  ShowProgressClickListener(VisActivity visActivity) {
       this.activity = visActivity;
  }
  

  public final void onClick(View view) {
	      try {
	        this.activity.progressDialog.show();
	      } catch (Exception e) {
	      }

	      new MaxLoadThread(this).start();
}

   }
