/*
 * Pre-draw hook that sizes the drawing canvas from the view's measured size while either canvas
 * dimension is still zero, then lets the draw go ahead.
 */
package cn.gartador.chat;

import android.view.ViewTreeObserver;

final class TuyaLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    final TuyaActivity activity;

    TuyaLayoutListener(TuyaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        // Once both sizes are non-zero, later passes skip initCanvas and keep the drawing. If the
        // measured size is still zero, the check repeats on the next pass.
        if (this.activity.tuyaView.getCanvasHeight() == 0 || this.activity.tuyaView.getCanvasWidth() == 0) {
            int actualHeight = this.activity.tuyaView.getMeasuredHeight();
            int actualWidth = this.activity.tuyaView.getMeasuredWidth();
            this.activity.tuyaView.setCanvasHeight(actualHeight);
            this.activity.tuyaView.setCanvasWidth(actualWidth);
            this.activity.tuyaView.initCanvas();
        }
        return true;
    }
}
