/*
 * Completion half of a repeating autofocus loop: every callback re-arms the next attempt through
 * the activity's autoFocusHandler and its doAutoFocus runnable.
 */
package cn.valvara.gartador.main;

import android.hardware.Camera;

final class CameraAutoFocusCallback implements Camera.AutoFocusCallback {
    
    final CameraTestActivity activity;
    
    CameraAutoFocusCallback(CameraTestActivity act) {
        this.activity = act;
    }
    
    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        // Success is ignored. doAutoFocus is always posted 1000 ms later.
        this.activity.autoFocusHandler.postDelayed(this.activity.doAutoFocus, 1000L);
    }
}
