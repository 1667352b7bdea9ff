/*
 * Background thread that fetches the user's blog entry from the server and reports back only
 * through the welcome activity's handler, so that every view change happens on the UI thread. The
 * raw reply is logged, decoded with CodeCipher and split on '|'. An "OK|" reply whose second field
 * is "0" shows the input form. Any other OK value shows the server messages and launches news two
 * seconds later. A null reply, a non-OK reply and any exception each post their own error toast.
 */
package cn.gartador.weibo;

import android.util.Log;

import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.net.ServerApi;

final class BlogLoaderThread extends Thread {
    final wywelActivity activity;

    BlogLoaderThread(wywelActivity activity) {
	    super();
	    this.activity = activity;
	  	}

    @Override
    public final void run() {
      try
    {
        String reply = ServerApi.submitBlog("enterblog", "", "", 
          this.activity.getApplicationContext());

        Log.d("blog", "原始返回:" + reply);

        if (reply != null)
        {
          // Decoding happens only after the null check, so a null reply never reaches CodeCipher.
          reply = CodeCipher.decode(reply);

          if (reply.startsWith("OK|"))
          {
            String[] fields = reply.split("\\|");
            if (fields[1].equals("0"))
            {
              this.activity.handler.post(new BlogInfoDisplayRunnable(this, fields));   
            }
            else  
            {
              // The whole decoded reply, not one field, is split on "~~" to form the message list
              // passed to showServerMessages.
              String[] enterNews = reply.split("~~");
              wywelActivity.showServerMessages(this.activity, enterNews);              
              this.activity.handler.postDelayed(new NewsLaunchRunnable(this), 2000L);
              
            }
            
          }
          else
          {
            this.activity.handler.post(new FetchErrorToast(this));
          
          }
         
        }
        else
        {
            this.activity.handler.post(new FetchErrorToastSecond(this));
        }
      }
      catch (Exception e) {
        // Any failure in the request, decoding or parsing, such as a reply of just "OK|" with no
        // second field, ends here and posts the third error toast.
        Log.e("blog", "err", e);
        this.activity.handler.post(new FetchErrorToastThird(this));
      }

    }
}
