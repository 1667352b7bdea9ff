package cn.gartador.weibo;

import android.util.Log;

import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.net.ServerApi;

final class BlogLoaderThread extends Thread {
    final wywelActivity activity;

    BlogLoaderThread(wywelActivity paramBlogEnterActivity) {
	    super();
	    this.activity = paramBlogEnterActivity;
	  	}

    @Override
    public final void run() {
      try
    {
        String str = ServerApi.submitBlog("enterblog", "", "", 
          this.activity.getApplicationContext());

        Log.d("blog", "原始返回:" + str);

        // A null reply shows FetchErrorToastSecond, a reply not starting "OK|" shows
        // FetchErrorToast, and exceptions show FetchErrorToastThird.
        if (str != null)
        {
          str = CodeCipher.decode(str);

          if (str.startsWith("OK|"))
          {
            String[] arrayOfString = str.split("\\|");
            // Field 1 picks the path: "0" shows the entry form; anything else shows messages and
            // opens news after 2 seconds.
            if (arrayOfString[1].equals("0"))
            {
              this.activity.handler.post(new BlogInfoDisplayRunnable(this, arrayOfString));   
            }
            else  
            {
              // The split runs on the whole reply, so the first message still begins with "OK|".
              String[] enterNews = str.split("~~");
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
      catch (Exception localException) {
        Log.e("blog", "err", localException);
        this.activity.handler.post(new FetchErrorToastThird(this));
      }

    }
}
