/*
 * Shows the detail panel on the UI thread: it sets glTipText from the title, creates and attaches
 * an HRGroupAdapter on first use or refreshes it later, then makes glPanel visible.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HRPersonListUpdater
  implements Runnable
{
  final HRActivity activity;
  private final String title;

  HRPersonListUpdater(HRActivity activity, String title)
  {
    this.activity = activity;
    this.title = title;
  }

  @Override
  public final void run()
  {
    // String.valueOf turns a null title into the text "null" instead of throwing.
    this.activity.glTipText.setText(new StringBuilder(String.valueOf(this.title)).append("人事记录").toString());
    if (this.activity.detailAdapter != null)
    {
      this.activity.detailAdapter.notifyDataSetChanged();
    }
    else
    {
      this.activity.detailAdapter = new HRGroupAdapter(this.activity);
      this.activity.glList.setAdapter(this.activity.detailAdapter);
    }
    this.activity.glPanel.setVisibility(View.VISIBLE);
  }
}
