/*
 * On click shows the data dialog, ignoring any error from show, then starts RefreshAttThread to
 * reload records with "0" in the background.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ShowProgressClickListener2
  implements View.OnClickListener
{
  final attActivity owner;

  ShowProgressClickListener2(attActivity owner)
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
    new RefreshAttThread(this).start();
  }
}
