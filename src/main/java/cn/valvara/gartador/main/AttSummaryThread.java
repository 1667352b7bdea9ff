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
      attsActivity localattsActivity = this.owner;
      String str1 = ServerApi.queryImStatus(attsActivity.getTodayDate(), this.owner.getApplicationContext());
      if (str1 != null)
      {
        String str2 = CodeCipher.decode(str1);
        Log.d("LT", "考勤汇总:" + str2);
        if (str2.startsWith("OK"))
        {
          // Reply layout, e.g. "OK|3%%5|A~~1%%2$$B~~4%%0": company counts [3,5], then departments
          // A [1,2] and B [4,0].
          String[] arrayOfString1 = str2.split("\\|");
          // A fresh list is made per run, so repeated runs do not accumulate rows.
          this.owner.unusedList = new ArrayList();
          if (arrayOfString1.length > 1)
          {
            ArrayList localArrayList1 = this.owner.unusedList;
            attsActivity localattsActivity1 = this.owner;
            localArrayList1.add(attsActivity.buildColumns("公司统计(单位:人)", arrayOfString1[1].split("%%", -1)));
          }
          ArrayList localArrayList2 = this.owner.unusedList;
          attsActivity localattsActivity2 = this.owner;
          // The department header is added even when no department part follows.
          localArrayList2.add(attsActivity.buildColumns("部门统计(单位:人)", null));
          if (arrayOfString1.length > 2)
          {
            String[] arrayOfString2 = arrayOfString1[2].split("\\$\\$");
            int j = arrayOfString2.length;
            for (; i < j; i++)
            {
              // An entry without "~~" throws at index 1, and the whole result is reported as a
              // failure.
              String[] arrayOfString3 = arrayOfString2[i].split("~~");
              ArrayList localArrayList3 = this.owner.unusedList;
              attsActivity localattsActivity3 = this.owner;
              localArrayList3.add(attsActivity.buildColumns("【" + arrayOfString3[0] + "】", arrayOfString3[1].split("%%", -1)));
            }
          }
          if (this.owner.unusedList.size() > 0)
            this.owner.handler.post(new ShowSummaryRunnable(this));
          else
            this.owner.handler.post(new EmptyDataToastRunnable(this));
        }
        else if (str2.equals("timeout"))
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
    // Outside the try, so the loading dialog is dismissed after every outcome.
    this.owner.handler.post(new DismissSummaryDialogRunnable(this));
  }
}
