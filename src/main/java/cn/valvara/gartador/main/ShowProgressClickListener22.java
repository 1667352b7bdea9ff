/*
 * On click shows the data dialog, ignoring any error from show, then starts RefreshAttThread2 to
 * reload records with "1" in the background.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ShowProgressClickListener22
  implements View.OnClickListener
{
  final attActivity owner;

  ShowProgressClickListener22(attActivity owner)
  {
    this.owner = owner;
  }

  public final void onClick(View v)
  {
    try
    {
      this.owner.dataDialog.show();
    }
    catch (Exception e)
    {
    }
    new RefreshAttThread2(this).start();
  }
}
