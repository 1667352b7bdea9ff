/*
 * Applies an avatar chosen in the picker grid. It stores the position, shows the matching drawable
 * in selfHeadImage and closes the dialog.
 */
package cn.valvara.gartador.main;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

// Referenced classes of package cn.valvara.gartador.main:
//            TeamActivity

final class IconPickerItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

	private final AlertDialog dialog;
     final TeamActivity activity;
	   IconPickerItemClickListener(TeamActivity activity, AlertDialog dialog
)
	   {
		   this.activity = activity;
		   this.dialog = dialog;
	   }
    public final void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // Kept as a decimal string, so position 3 becomes "3". SubmitTeamInfoThread joins this
        // string into the upload text and the '#' slot list.
        activity.avatarIndexText =String.valueOf(position);
        int imAge = this.activity.avatarIds[position];
        this.activity.selfHeadImage.setImageResource(imAge);
        this.dialog.dismiss();
    }
}
