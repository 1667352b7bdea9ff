/*
 * Opens the SelfActivity's avatar options panel and binds each of its five buttons to a listener.
 * The self_tian button hides the panel, syshead hides it and calls showAvatarGrid, the camera
 * button starts a capture, the gallery button goes to PictureClickListener, and cancel hides it.
 * Each child listener gets this object and reaches the activity through its activity field.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import cn.valvara.gartador.R;

final class AvatarOptionsClickListener implements View.OnClickListener {
    /**
     * Read by the button listeners as owner.activity.
     */
    final SelfActivity activity;

    AvatarOptionsClickListener(SelfActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls markPickerShown, shows the panel, then rebinds all five buttons on every click;
     * setOnClickListener replaces earlier listeners, so repeat clicks don't stack them.
     */
    public final void onClick(View v) {
        SelfActivity.markPickerShown(activity);
        activity.pickerLayout.setVisibility(View.VISIBLE);
        Button camera = (Button) activity.findViewById(R.id.photograph01);
        Button gallery = (Button) activity.findViewById(R.id.picture101);
        Button cancel = (Button) activity.findViewById(R.id.cancel01);
        Button systemHead = (Button) activity.findViewById(R.id.syshead);
        Button selfTian = (Button) activity.findViewById(R.id.self_tian);
        selfTian.setOnClickListener(new HidePanelClickListener(this));
        systemHead.setOnClickListener(new HidePanelAndSyncClickListener(this));
        Log.i("MainAct", "10");
        camera.setOnClickListener(new CameraCaptureClickListener(this));
        gallery.setOnClickListener(new PictureClickListener(this));
        // Cancel sets INVISIBLE, so the panel keeps its layout space; self_tian and syshead use
        // GONE, which frees that space.
        cancel.setOnClickListener(new HidePanelInvisibleClickListener(this));
    }
}
