/*
 * Worker thread that fetches detail for one tapped record. It splits the record, sends a GetHR
 * request, decodes the reply and then either loads the detail records or posts a matching toast.
 * Afterwards it dismisses the loading dialog, whichever branch ran.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class HRPersonDetailThread
  extends Thread
{
  final HRDepartItemClick itemListener;
  private final int index;

  HRPersonDetailThread(HRDepartItemClick itemListener, int index)
  {
    this.itemListener = itemListener;
    this.index = index;
  }

  @Override
  public final void run()
  {
    try
    {
      // Records hold fields joined by "~~"; limit -1 keeps trailing empty fields, so "A~~" gives
      // ["A", ""] instead of ["A"], and parts[1] exists.
      String[] parts = ((String)this.itemListener.activity.records.get(this.index)).split("~~", -1);
      String response = ServerApi.submitSalesRecord(parts[1], parts[0], this.itemListener.activity.selectedName, "", "GetHR", "0", "", this.itemListener.activity.getApplicationContext(), AppConfig.getCompanyId(this.itemListener.activity.getApplicationContext()));
      if (response != null)
      {
        // Replies arrive encoded; only the decoded text is compared below.
        String result = CodeCipher.decode(response);
        Log.d("HR", "个人详细事务:" + result);
        // An OK reply is passed whole to loadGlRecords together with the first record field;
        // timeout and every other reply get separate toasts.
        if (result.startsWith("OK"))
          HRActivity.loadGlRecords(this.itemListener.activity, result, parts[0]);
        else if (result.equals("timeout"))
          this.itemListener.activity.handler.post(new HRTimeoutToast(this));
        else
          this.itemListener.activity.handler.post(new HRDetailFailToast(this));
      }
      else
      {
        this.itemListener.activity.handler.post(new HRDetailNullToast(this));
      }
    }
    catch (Exception e)
    {
      Log.e("error", "e", e);
      this.itemListener.activity.handler.post(new HRDetailErrorToast(this));
    }
    // Outside the try, so the dialog closes after success, failure and caught exceptions alike.
    this.itemListener.activity.handler.post(new HRDetailDismiss(this));
  }
}
