/*
 * Validates the add-team form when its button is pressed and, if every check passes, shows a
 * progress dialog and starts an AddTeamThread to submit it. The six edit fields are first copied
 * into the activity's unusedText1 to unusedText6 fields, and the thread later reads them from
 * there through this listener's activity reference. The listener also owns the progress dialog
 * that the thread's result runnables dismiss, so the dialog must be assigned before the thread
 * starts. The checks run in field order, and the first one that fails shows a single toast and
 * stops, so only that problem is reported.
 */
package cn.gartador.more;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.valvara.gartador.dialog.DialogUtil;

/** 添加团队点击事件处理器 */
final class AddTeamClickListener implements View.OnClickListener {
   /**
    * Activity whose edit fields are read and whose string fields are filled here; AddTeamThread
    * and its result runnables reach the activity through this reference.
    */
   final AddTeamActivity activity;

   /** 添加时使用的进度条
    *
    * */
   ProgressDialog progressDialog;

   AddTeamClickListener(AddTeamActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final View v) {
      // Clears the previous result message so an old success or failure text does not stay visible
      // while a new attempt is validated.
      activity.conErrText.setText("");
      // Copies each field into the activity before validation; AddTeamThread submits these copies
      // rather than the live fields, so edits made after the click do not change the request.
      activity.unusedText1 = activity.editField1.getText().toString();
      activity.unusedText2 = activity.editField2.getText().toString();
      activity.unusedText3 = activity.editField3.getText().toString();
      activity.unusedText4 = activity.editField4.getText().toString();
      activity.unusedText5 = activity.editField5.getText().toString();
      activity.unusedText6 = activity.editField6.getText().toString();
      // Digits-only pattern; it also matches an empty string, which is why the length checks above
      // it must pass before this matcher is consulted.
      Pattern pattern = Pattern.compile("^[0-9]*$");
      Matcher matcher = pattern.matcher(activity.unusedText3);

      //在进行加群时合法性验证
      if(activity.unusedText1 != null && activity.unusedText2 != null&& activity.unusedText3 != null&& activity.unusedText4 != null&& activity.unusedText5 != null&& activity.unusedText6 != null){
          if(activity.unusedText1.length()>0)
          {
              if(activity.unusedText2.length()>0)
              {
                  if(activity.unusedText3.length()>0)
                  {
                      // The administrator phone must be exactly 11 characters, all digits, and
                      // start with 13, 14, 15 or 18. For example, 13912345678 passes, 17012345678
                      // fails the prefix test and 1391234567 fails the length test, and all three
                      // failures show the same toast.
                      if(activity.unusedText3.length()==11)//移动的电话作为群管
                      {
                          if(matcher.matches()){
                              if(activity.unusedText3.startsWith("13")||activity.unusedText3.startsWith("14")||activity.unusedText3.startsWith("15") || activity.unusedText3.startsWith("18"))
                              {
                                  if(activity.unusedText4.length()>0)
                                  {
                                      if(activity.unusedText5.length()>0)
                                      {
                                          // Password and confirmation are compared with equals, so
                                          // case and spaces count.
                                          if(activity.unusedText4.equals(activity.unusedText5))
                                          {
                                              // The allocation count only has to be non-empty
                                              // here; it is not checked to be numeric, and
                                              // AddTeamThread later parses it inside a try block.
                                              if(activity.unusedText6.length()>0){
                                                  /* 已通过验证，准备添加 */
                                                  activity.conErrText.setText("");
                                                  // Assigned before the thread starts, because every
                                                  // result runnable dismisses this dialog through the
                                                  // listener.
                                                  progressDialog = DialogUtil.createProgressDialog(activity, "添加中", "添加中...");
                                                  // A failure to show the dialog is swallowed, so the
                                                  // submission still starts.
                                                  try {
                                                      progressDialog.show();
                                                  } catch (Exception e) {
                                                  }
                                                  // 开始添加线程
                                                  final AddTeamThread addTeamThread = new AddTeamThread(this);
                                                  // The network call runs off the UI thread; its
                                                  // outcome comes back as a runnable posted to the
                                                  // activity's handler.
                                                  addTeamThread.start();
                                              }
                                              else{
                                                  Toast.makeText(activity.getApplicationContext(),
                                                          "请输入分配条数", Toast.LENGTH_SHORT).show();
                                              }
                                          }
                                          else{
                                              Toast.makeText(activity.getApplicationContext(),
                                                      "两次输入的密码不相同", Toast.LENGTH_SHORT).show();
                                          }
                                      }
                                      else{
                                          Toast.makeText(activity.getApplicationContext(),
                                                  "请再次输入密码", Toast.LENGTH_SHORT).show();
                                      }
                                  }
                                  else{
                                      Toast.makeText(activity.getApplicationContext(),
                                              "请输入团队密码", Toast.LENGTH_SHORT).show();
                                  }
                              }
                              else
                              {
                                  Toast.makeText(activity.getApplicationContext(),
                                          "输入的电话格式不正确", Toast.LENGTH_SHORT).show();
                              }

                          }
                          else
                          {
                              Toast.makeText(activity.getApplicationContext(),
                                      "输入的电话格式不正确", Toast.LENGTH_SHORT).show();
                          }

                      }
                      else
                      {
                          Toast.makeText(activity.getApplicationContext(),
                                  "输入的电话格式不正确", Toast.LENGTH_SHORT).show();
                      }
                  }
                  else
                  {
                      Toast.makeText(activity.getApplicationContext(),
                              "请输入管理员电话号码", Toast.LENGTH_SHORT).show();
                  }
              }
              else
              {
                  Toast.makeText(activity.getApplicationContext(),
                          "请输入管理员名字", Toast.LENGTH_SHORT).show();
              }

          }
          else
          {
              Toast.makeText(activity.getApplicationContext(),
                      "请输入团队名", Toast.LENGTH_SHORT).show();
          }
      }
      else{
          Toast.makeText(activity.getApplicationContext(),
                  "请输入需要添加团队的信息", Toast.LENGTH_SHORT).show();
      }

   }

}
