/*
 * Listens for the "com.android.flypigeon.hasMsgUpdated" broadcast on behalf of the upload activity
 * and acts on its "err" extra. "wyup" closes the progress dialog and finishes the activity.
 * "wyupfaile" only closes the dialog. Any other value does nothing.
 */
package cn.gartador.weibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UploadResultReceiver extends BroadcastReceiver {
    final wyuploadActivity activity;

    UploadResultReceiver(wyuploadActivity activity) {
        this.activity = activity;
    }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated"))
    {
      // The extra must be present, because getStringExtra returns null when it is missing and the
      // equals calls below need a string.
      String err = intent.getStringExtra("err");
      if (err.equals("wyup"))

      {
        try
        {
          (this.activity).progressDialog.dismiss();

        }
        catch (Exception e)
        {
        }
        (this.activity).finish();
      }
      // The two err checks are independent ifs, but a value can match only one of them.
      if (err.equals("wyupfaile"))

      {
        try
        {
          (this.activity).progressDialog.dismiss();

        }
        catch (Exception e) {
        }
      }
    }
  }
}
