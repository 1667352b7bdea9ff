/*
 * Gates the department upload. A user at level "0" gets a no-permission toast. Otherwise every
 * edit field, one per row name, must be non-empty. Then mode is set to 2 and the mode buttons are
 * shown; if not, a fill-in-the-form toast appears.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

final class SubmitFormClickListener
  implements View.OnClickListener
{
  final upsaleActivity activity;

  SubmitFormClickListener(upsaleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (!AppConfig.getLevel(activity.getApplicationContext()).equals("0"))
    {
      // When rowNames is null the click does nothing, with no toast.
      if (activity.rowNames != null)
      {
        // Every field must be filled in before the upload starts
        int i = 0;
        int filled;
        while (true)
        {
          // filled becomes 1 only when the scan passes the last row. For example, with 3 rows and
          // the second field empty, the loop stops at i = 1 with filled 0.
          if (i >= activity.rowNames.length)
          {
            filled = 1;
            break;
          }
          try
          {
            if (activity.editTexts[i].getText().toString().length() > 0)
            {
              i++;
              continue;
            }
            filled = 0;
          }
          catch (Exception e)
          {
            Log.e("error", "e", e);
            filled = 0;
          }
          break;
        }
        if (filled != 0)
        {
          // Mode 2 makes the shared sale and task buttons run their department upload branches.
          activity.mode = 2;
          activity.showModeButtons();
          return;
        }
        Toast.makeText(activity.getApplicationContext(), "请填写资料", Toast.LENGTH_SHORT).show();
      }
    }
    else
      Toast.makeText(activity.getApplicationContext(), "您没有权限上传部门业绩", Toast.LENGTH_SHORT).show();
  }
}
