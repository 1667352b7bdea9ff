/*
 * Flips GroupActivity's isMainGroup flag and the checkbox image to match, each time the checkbox
 * is clicked.
 */
package cn.valvara.gartador.member;

import android.view.View;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

final class CheckToggleListener
  implements View.OnClickListener
{
  final GroupActivity activity;

  CheckToggleListener(GroupActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // The box can become checked only when groupName equals the stored public team and it is
    // currently unchecked. Every other case, including a null team, unchecks it.
    if ((AppConfig.getPublicTeam(this.activity.getApplicationContext()) == null) || (!this.activity.groupName.equals(AppConfig.getPublicTeam(this.activity.getApplicationContext()))) || (this.activity.isMainGroup))
    {
      this.activity.isMainGroup = false;
      this.activity.checkBox.setBackgroundResource(R.drawable.nocheck);
      return;
    }
    this.activity.isMainGroup = true;
    this.activity.checkBox.setBackgroundResource(R.drawable.checked);
  }
}
