/*
 * Checks the welcome screen's registration form on click. Only when every check passes does it
 * show the register dialog and start a RegisterThread. The checks run in a fixed order: agreement
 * box, non-empty vest, non-empty paper, vest characters, paper characters, then gender. The first
 * check that fails shows its own toast and stops the rest. getGender is shared with
 * RegisterThread, which calls it again while sending and saving.
 */
package cn.gartador.weibo;

import android.view.View;
import android.widget.Toast;

final class RegisterClickListener
  implements View.OnClickListener
{
  final wywelActivity activity;

  RegisterClickListener(wywelActivity activity)
  {
    this.activity = activity;
	}

  /**
   * Returns "男" when manRadio is checked, otherwise "女" when womanRadio is checked, and null when
   * neither is; manRadio wins if both are somehow checked.
   */
  final String getGender()
  {
    String gender = null;
    if (this.activity.manRadio.isChecked()) {
      gender = "男";
    }
    else if (this.activity.womanRadio.isChecked()) {
      gender = "女";
    }

    return gender;
  }

  @Override
  public final void onClick(View v)
  {
    if (this.activity.agreeCheck.isChecked())
    {
      if (this.activity.vestEdit.getText().toString().length() > 0)
      {
        if (this.activity.paperEdit.getText().toString().length() > 0)
        {
          // Besides passing isValidName, the vest must contain no ASCII space and no full-width
          // space (U+3000); for example, "ab c" fails here with the vest special-symbol toast.
          if ((this.activity.isValidName(this.activity.vestEdit.getText().toString())) && 
            (this.activity.vestEdit.getText().toString().indexOf(" ") == -1) && 
            (this.activity.vestEdit.getText().toString().indexOf("　") == -1))
          {
           
            // The paper text gets the same rules as the vest, but with its own toast.
            if ((this.activity.isValidName(this.activity.paperEdit.getText().toString())) && 
              (this.activity.paperEdit.getText().toString().indexOf(" ") == -1) && 
              (this.activity.paperEdit.getText().toString().indexOf("　") == -1))
            {
             
              if (getGender() != null)
              {
                try
                {
                  // The isShowing check avoids calling show on a dialog that is already visible;
                  // show errors are ignored so the thread still starts.
                  if (!this.activity.registerDialog.isShowing())
                    this.activity.registerDialog.show();
                }
                catch (Exception e) {
                }
                // The thread reads vestEdit, paperEdit and the radios again when it runs, not the
                // values checked here.
                new RegisterThread(this).start();
              }
              else
              {
                Toast.makeText(this.activity.getApplicationContext(), 
                  "请选择性别", 
                  Toast.LENGTH_SHORT).show();
              }
             
            }
            else
            {
              Toast.makeText(this.activity.getApplicationContext(), 
                "名片不能有特殊符号", 
                Toast.LENGTH_SHORT).show();
            }
           

          }
          else
          {
            Toast.makeText(this.activity.getApplicationContext(), 
              "马甲不能有特殊符号", 
              Toast.LENGTH_SHORT).show();
          }
         

        }
        else
        {
          Toast.makeText(this.activity.getApplicationContext(), 
            "名片不能为空", 
            Toast.LENGTH_SHORT).show();
        }
       
      }
      else
      {
        Toast.makeText(this.activity.getApplicationContext(), 
          "马甲不能为空", 
          Toast.LENGTH_SHORT).show();
      }
     
    }
    else
    {
      Toast.makeText(this.activity.getApplicationContext(), 
        "请阅读协议并接受协议后再进入微言", 
        Toast.LENGTH_SHORT).show();
    }
  }
}
