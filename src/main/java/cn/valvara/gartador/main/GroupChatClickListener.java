/*
 * Opens the group screen by the action string in ActivityNames.groupActivity, passing this
 * activity's groupName as the extra KEY_GroupName.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;

import cn.valvara.gartador.dialog.ActivityNames;

// Referenced classes of package cn.valvara.gartador.main:
//            TeamActivity

final class GroupChatClickListener
    implements android.view.View.OnClickListener
{

     final TeamActivity activity;
     
     GroupChatClickListener(TeamActivity activity) {
    	 this.activity = activity;
     }
     public final void onClick(View view)
    {
        Intent intent = new Intent(ActivityNames.groupActivity);
        // groupName is read at click time, so the value the field holds at that moment is what
        // gets sent.
        intent.putExtra("KEY_GroupName", activity.groupName);
        activity.startActivity(intent);
    }
}
