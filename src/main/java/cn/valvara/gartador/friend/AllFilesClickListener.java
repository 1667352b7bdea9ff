/*
 * Opens the fileManeger screen from the held GRActivity on click, passing "JustForSystem" under
 * KEY_GroupName and "self_all" under KEY_TYPE as intent extras.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.view.View;

final class AllFilesClickListener implements View.OnClickListener
{
    final GRActivity activity;

    AllFilesClickListener(GRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), fileManeger.class);
        intent.putExtra("KEY_GroupName", "JustForSystem");
        intent.putExtra("KEY_TYPE", "self_all");
        activity.startActivity(intent);
	}
}
