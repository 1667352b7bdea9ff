/*
 * Opens fileManeger on click with group name "JustForSystem" and type "self_all".
 * UploadFilesClickListener differs only by passing "self_upload" as the type.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.view.View;

final class AllFilesClickListener2 implements View.OnClickListener {
	AllFilesClickListener2(GRgetActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),fileManeger.class);
        intent.putExtra("KEY_GroupName", "JustForSystem");
        intent.putExtra("KEY_TYPE", "self_all");
        activity.startActivity(intent);
	}
	final GRgetActivity activity;
}
