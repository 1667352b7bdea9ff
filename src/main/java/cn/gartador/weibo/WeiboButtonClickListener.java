package cn.gartador.weibo;

import android.view.View;

/**
 * Passes the activity and the clicked view to the static onViewClicked.
 */
final class WeiboButtonClickListener implements View.OnClickListener
{
  final wywelActivity activity;

  WeiboButtonClickListener(wywelActivity paramwywelActivity)
  {
    this.activity = paramwywelActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    wywelActivity.onViewClicked(this.activity, paramView);
  }
}
