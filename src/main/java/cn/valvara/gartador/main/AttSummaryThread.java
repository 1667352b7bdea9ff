/*
 * Fetches today's attendance summary on a background thread, decodes the reply and builds fresh
 * rows in attsActivity.unusedList. It then posts a result runnable to the activity's handler and,
 * last, a dialog dismissal. An OK reply shows the summary; "timeout", any other reply, a null
 * reply or an exception each post their own toast runnable.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import java.util.ArrayList;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

final class AttSummaryThread extends Thread
{
  final attsActivity owner;

  AttSummaryThread(attsActivity owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    int i = 0;
    try
    {
      String reply = ServerApi.queryImStatus(attsActivity.getTodayDate(), this.owner.getApplicationContext());
      if (reply != null)
      {
        String decoded = CodeCipher.decode(reply);
        Log.d("LT", "考勤汇总:" + decoded);
        if (decoded.startsWith("OK"))
        {
          // Worked example: "OK|3%%5|A~~1%%2$$B~~0%%4" yields a company row [3,5], a department
          // header row, then rows 【A】 [1,2] and 【B】 [0,4].
          String[] parts = decoded.split("\\|");
          this.owner.unusedList = new ArrayList();
          if (parts.length > 1)
          {
            this.owner.unusedList.add(attsActivity.buildColumns("公司统计(单位:人)", parts[1].split("%%", -1)));
          }
          this.owner.unusedList.add(attsActivity.buildColumns("部门统计(单位:人)", null));
          if (parts.length > 2)
          {
            String[] departments = parts[2].split("\\$\\$");
            int j = departments.length;
            for (; i < j; i++)
            {
              // A department entry without "~~" makes fields[1] throw, which lands in the outer
              // catch and posts the failure toast.
              String[] fields = departments[i].split("~~");
              this.owner.unusedList.add(attsActivity.buildColumns("【" + fields[0] + "】", fields[1].split("%%", -1)));
            }
          }
          if (this.owner.unusedList.size() > 0)
            this.owner.handler.post(new ShowSummaryRunnable(this));
          else
            this.owner.handler.post(new EmptyDataToastRunnable(this));
        }
        else if (decoded.equals("timeout"))
        {
          this.owner.handler.post(new SummaryTimeoutToastRunnable(this));
        }
        else
        {
          this.owner.handler.post(new SummaryFailToastRunnable(this));
        }
      }
      else
      {
        this.owner.handler.post(new SummaryFailToastRunnable2(this));
      }
    }
    catch (Exception e)
    {
      Log.e("error", "err", e);
      this.owner.handler.post(new SummaryFailToastRunnable3(this));
    }
    // Posted after the result runnable on every path, exceptions included, so the loading dialog
    // is closed whatever the outcome.
    this.owner.handler.post(new DismissSummaryDialogRunnable(this));
  }
}
