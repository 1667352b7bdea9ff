package cn.gartador.weibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Acts on the "err" extra: "wyup" dismisses the dialog and finishes, "wyupfaile" only dismisses.
 */
final class UploadResultReceiver extends BroadcastReceiver {
    final wyuploadActivity activity;

    UploadResultReceiver(wyuploadActivity paramwyuploadActivity) {
        this.activity = paramwyuploadActivity;
    }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    if (paramIntent.getAction().equals("com.android.flypigeon.hasMsgUpdated"))
    {
      String str = paramIntent.getStringExtra("err");
      // The broadcast must carry an "err" extra; a null value would throw here.
      if (str.equals("wyup"))

      {
        try
        {
          (this.activity).progressDialog.dismiss();

        }
        catch (Exception localException)
        {
        }
        (this.activity).finish();
      }
      if (str.equals("wyupfaile"))

      {
        try
        {
          (this.activity).progressDialog.dismiss();

        }
        catch (Exception localException) {
        }
      }
    }
  }
}
