/*
 * Starts another autofocus with autoFocusCB only while previewing is set, so the focus loop ends
 * once preview stops.
 */
package cn.valvara.gartador.main;

final class CameraAutoFocusRetry implements Runnable {
    
    final CameraTestActivity activity;
    
    CameraAutoFocusRetry(CameraTestActivity act) {
        this.activity = act;
    }
    
    @Override
    public final void run() {
        if (this.activity.previewing) {
            this.activity.mCamera.autoFocus(this.activity.autoFocusCB);
        }
    }
}
