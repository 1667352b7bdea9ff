/*
 * Refreshes the welcome activity's title text with the size of cachedMessages, and is meant to run
 * on the UI thread.
 */
package cn.gartador.weibo;

import android.view.View;

final class BlogCountBadgeUpdater
  implements Runnable
{
  final wywelActivity activity;

  BlogCountBadgeUpdater(wywelActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // Zero messages hides the text with GONE so it takes no space, but the count "0" is still
    // written.
    if (this.activity.cachedMessages.size() > 0)
    {
      this.activity.titleText.setVisibility(View.VISIBLE);
    }
    else 
      this.activity.titleText.setVisibility(View.GONE);

    this.activity.titleText.setText(new StringBuilder(String.valueOf(this.activity.cachedMessages
      .size())).toString());
  }
}
