package cn.gartador.weibo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.net.ServerApi;

/**
 * Sends the registration form to the server off the UI thread and posts exactly one outcome
 * runnable to the welcome activity's handler. The reply is decoded and split on '|'. A reply
 * starting with "OK" saves the new id and the form values to per-user preferences and AppConfig
 * before posting RegisterSuccessRunnable. A reply of exactly "timeout" posts the timeout toast,
 * and any other reply posts the already-registered toast. Any exception posts the failure toast.
 */
final class RegisterThread extends Thread {
    final RegisterClickListener listener;

    RegisterThread(RegisterClickListener cl) {
        this.listener = cl;
    }

  @Override
  public final void run() {
    try
    {
      String vest = this.listener.activity.vestEdit.getText().toString();
      // Builds "&paper=<p>&sex=<s>". The paper is formatted by formatPaper and then encoded, and
      // the sex is encoded from getGender. The vest is passed to submitBlog as its own argument,
      // not inside this string.
      String params = new StringBuilder(
        "&paper=").append(
        CodeCipher.encodeOrNull(this.listener.activity.formatPaper(
        this.listener.activity.paperEdit.getText().toString()))).append(
        "&sex=").append(
        CodeCipher.encodeOrNull(this.listener.getGender())).toString();

      String reply = ServerApi.submitBlog("addblogger", vest, params, 
        this.listener.activity.getApplicationContext());

      Log.d("blog", "注册原始返回:" + reply);

      reply = CodeCipher.decode(reply);
      Log.d("blog", "注册返回:" + reply);

      // fields[1] is read only on the OK branch as the new id. An "OK" reply with no '|' throws
      // there, which is caught below and reported as a failure.
      String[] fields = reply.split("\\|");
      if (reply.startsWith("OK"))
      {
        // One preferences file per user, "wy_" plus the user id, in private mode.
        SharedPreferences.Editor editor = this.listener.activity.getApplicationContext()
          .getSharedPreferences("wy_" + AppConfig.getUserId(), 
          Context.MODE_PRIVATE).edit();

        editor.putString("wy_id", fields[1]);
        editor.putString("wy_vest", this.listener.activity.vestEdit.getText()
          .toString());
        editor.putString("wy_sex", this.listener.getGender());
        editor.putString("wy_paper", this.listener.activity
          .formatPaper(this.listener.activity.paperEdit.getText()
          .toString()));
       

        // commit writes synchronously on this background thread, so the preferences are stored
        // before success is posted.
        editor.commit();

        // The same three form values go into AppConfig: the vest as category, the formatted paper
        // as unit name, and the gender as domain.
        AppConfig.setCategory(this.listener.activity.vestEdit
          .getText().toString());
        AppConfig.setUnitName(this.listener.activity
          .formatPaper(this.listener.activity.paperEdit.getText()
          .toString()));
        AppConfig.setDomain(this.listener.getGender());

        this.listener.activity.handler.post(new RegisterSuccessRunnable(this));
      }
      else if (reply.equals("timeout")) {
        this.listener.activity.handler.post(new RegisterTimeoutToast(this));
      }
      else {
        this.listener.activity.handler.post(new RegisterAlreadyToast(this));

      }

    }
    catch (Exception e) 
    {
      Log.e("blog", "err", e);
      this.listener.activity.handler.post(new RegisterFailedToast(this));
    }
  }
}
