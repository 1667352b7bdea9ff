/*
 * Starts the system camera capture activity with request code 3023, so its result returns to
 * SelfActivity's onActivityResult under that code.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class CameraCaptureClickListener implements View.OnClickListener {
    final AvatarOptionsClickListener owner;

    CameraCaptureClickListener(AvatarOptionsClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        owner.activity.startActivityForResult(intent, 3023);
        Log.i("MainAct", "11");
    }
}
