/*
 * Opens the fileManeger screen from the GRActivity with "JustForSystem" as KEY_GroupName and
 * "self_upload" as KEY_TYPE; only the type differs from the all-files listener.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.view.View;

final class UploadClickListener2 implements View.OnClickListener
{
    final GRActivity activity;

    UploadClickListener2(GRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), fileManeger.class);
        intent.putExtra("KEY_GroupName", "JustForSystem");
        intent.putExtra("KEY_TYPE", "self_upload");
        activity.startActivity(intent);
	}
}
