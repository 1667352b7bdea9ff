/*
 * Submits the VIP account and password from the login screen on a background thread and posts one
 * result runnable through the activity's handler. On an OK reply with four pipe-separated parts,
 * it saves the account, the password and parts 1 to 3 into AppConfig. It then rebuilds the
 * activity's teamNames list before posting the success runnable, so that runnable sees the new
 * values. Other replies, a null reply and thrown runtime exceptions each map to their own failure
 * runnable.
 */
package cn.gartador.more;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/** 登陆线程
 *
 * */
final class LoginThread extends Thread {
   final LoginClickListener clickListener;

   LoginThread(LoginClickListener clickListener) {
      super();
      this.clickListener = clickListener;
   }

   @Override
   public final void run() {
      // This Thread was built without a Runnable target, so Thread.run does nothing here.
      super.run();
      try {
         // The edit fields are read from this background thread, both for the request and again
         // when the account is saved below.
         final String contents = ServerApi.submitVipLogin(clickListener.activity.vipEdit.getText().toString(), clickListener.activity.psEdit.getText().toString());
        if(contents != null){
            final String decode = CodeCipher.decode(contents);
            Log.d("TAG", "获取管理员" + decode);
            if(decode.startsWith("OK")){
                // The pipe is escaped because split takes a regex; a reply such as OK|3|100|A,B,C
                // gives four parts, with part 0 the OK marker and parts 1 to 3 stored below.
                final String data [] = decode.split("\\|");
                if(data.length == 4){
                    // 保存本次登陆账户
                    AppConfig.setZodiac(clickListener.activity.vipEdit.getText()
                            .toString());
                    AppConfig.setToken(clickListener.activity.psEdit.getText()
                            .toString());
                    AppConfig.setCompanyName(data[1]);
                    AppConfig.setOrgType(data[2]);//设置可转条数
                    AppConfig.setOrgCode(data[3]);//设置拥有的团队名
                    clickListener.activity.teamNames = new ArrayList<String>();
                    // Team names are read back from AppConfig and split on commas, so A,B,C gives
                    // three entries.
                    String[] teams = AppConfig.getOrgCode().split(",");
                    for(String s : teams){
                        clickListener.activity.teamNames.add(s);
                    }
                    clickListener.activity.handler.post(new LoginSuccessRunnable(this));
                }
                else
                    clickListener.activity.handler.post(new LoginDataErrorRunnable(this));//连接数据异常
            }
            else if(decode.equals("timeout")){
                clickListener.activity.handler.post(new LoginTimeoutRunnable(this));
            }
            else if(decode.startsWith("ERROR")){
                clickListener.activity.handler.post(new LoginPasswordErrorRunnable(this));
            }
            else {
                clickListener.activity.handler.post(new LoginServerErrorRunnable(this));
            }
        }
        else{//服务器无响应
            clickListener.activity.handler.post(new LoginNoResponseRunnable(this));
        }
       } catch (final IllegalStateException e) {
           clickListener.activity.handler.post(new LoginProtocolErrorRunnable(this));
       } catch (final RuntimeException e) {
           clickListener.activity.handler.post(new LoginIoErrorRunnable(this));
      }
   }
}
