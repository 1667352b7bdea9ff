/*
 * Reveals the record panel and titles it with the owner's password field followed by the
 * this-month attendance label. Each run attaches a new AttsDetailAdapter.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ShowMonthRecordRunnable
  implements Runnable
{
  final attsActivity owner;

  ShowMonthRecordRunnable(attsActivity owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    this.owner.attshowLayout.setVisibility(View.VISIBLE);
    this.owner.tipText.setText(this.owner.password + "本月考勤记录");
    this.owner.unusedHolder = new AttsDetailAdapter(this.owner);
    this.owner.attshowList.setAdapter(this.owner.unusedHolder);
  }
}
