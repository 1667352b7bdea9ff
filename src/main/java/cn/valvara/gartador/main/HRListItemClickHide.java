/*
 * Item listener that ignores which row was tapped: any tap on the list it is attached to hides
 * glPanel.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.AdapterView;

final class HRListItemClickHide
  implements AdapterView.OnItemClickListener
{
  final HRActivity activity;

  HRListItemClickHide(HRActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    this.activity.glPanel.setVisibility(View.GONE);
  }
}
