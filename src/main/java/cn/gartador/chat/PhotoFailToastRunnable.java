/*
 * Shows a short toast asking the user to retake the photo; PhotoCaptureThread posts it when
 * sending the captured picture fails.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class PhotoFailToastRunnable implements Runnable {
    public void run() {
        Toast.makeText(captureThread.chatActivity.getApplicationContext(),
                "拍照出错.请重新尝试", Toast.LENGTH_SHORT).show();
    }

    PhotoFailToastRunnable(PhotoCaptureThread captureThread) {
        this.captureThread = captureThread;
    }

    private final PhotoCaptureThread captureThread;
}
