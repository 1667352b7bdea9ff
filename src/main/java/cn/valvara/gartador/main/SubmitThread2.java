/*
 * Background thread that joins the activity's settings into one comma-terminated string and sends
 * it with userAccName through ServerApi.setGroup. It then adds a fixed amount to the traffic count
 * and posts one of three result tasks to the activity's handler: success, fail or error.
 */
package cn.valvara.gartador.main;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class SubmitThread2 extends Thread
{
  final SubmitClickListener2 listener;

  SubmitThread2(SubmitClickListener2 listener)
  {
    this.listener = listener;
  }

  public void run()
  {
    StringBuffer buffer = new StringBuffer();
    // Keys are read as "0" up to size-1, so settings needs consecutive position keys; e.g.
    // {"0":"1","1":"0"} gives "1,0,", and a missing key appends "null,".
    for (int i = 0; i < this.listener.activity.settings.size(); i++)
    {
      buffer.append(this.listener.activity.settings.get("" + i) + ",");
    }
    try
    {
      String str = ServerApi.setGroup(this.listener.activity.userAccName, buffer.toString());
      //加相应的距离
      AppConfig.addTraffic(listener.activity.getApplicationContext(),(float) 0.264);                    
      // A null reply posts the error task; otherwise the reply is decoded and its "OK" prefix
      // decides between success and failure.
      if (str != null)
      {
        if (CodeCipher.decode(str).startsWith("OK"))
          this.listener.activity.handler.post(new SubmitSuccessTask2(this));
        else
          this.listener.activity.handler.post(new SubmitFailTask2(this));
      }
      else
      {
        this.listener.activity.handler.post(new SubmitErrorTask2(this));
      }
    }
    catch (RuntimeException e)
    {
      // On an exception the error task is posted, so the progress dialog is closed.
      e.printStackTrace();
      this.listener.activity.handler.post(new SubmitErrorTask2(this));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any other exception also ends in the error task, so the progress dialog is closed on every
      // path.
      this.listener.activity.handler.post(new SubmitErrorTask2(this));
    }
  }
}
