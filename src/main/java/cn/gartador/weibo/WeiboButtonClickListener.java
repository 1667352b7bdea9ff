/*
 * Forwards every click to the welcome activity's static onViewClicked, passing along the clicked
 * view so that one method can handle several buttons.
 */
package cn.gartador.weibo;

import android.view.View;

final class WeiboButtonClickListener implements View.OnClickListener
{
  final wywelActivity activity;

  WeiboButtonClickListener(wywelActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    wywelActivity.onViewClicked(this.activity, v);
  }
}
