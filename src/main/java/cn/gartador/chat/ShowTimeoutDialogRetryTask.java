/*
 * Posted by the loader when a JPG-path download returns "timeout". It closes the loading dialog
 * and shows an alert whose single button ends the screen through TimeoutRetryOkListener.
 */
package cn.gartador.chat;

import android.app.AlertDialog;
import android.widget.Toast;

import cn.valvara.gartador.R;

/**
 * Timeout retry task.
 */
final class ShowTimeoutDialogRetryTask implements Runnable {
    /**
     * The image loader thread.
     */
    final ImageLoaderThread loader;

    /**
     *
     * @param loader Image loader thread instance.
     */
    ShowTimeoutDialogRetryTask(ImageLoaderThread loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        ChatShowImg.dismissDialog(loader.activity.loadingDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(loader.activity);
        builder.setIcon(R.drawable.icon);
        builder.setTitle("下载超时");
        builder.setMessage("下载超时,请重试...");
        builder.setPositiveButton("确定", new TimeoutRetryOkListener(this));
        // If show throws, the loading dialog is dismissed again and a short toast reports the
        // timeout instead, leaving the screen open.
        try {
            builder.show();
        } catch (Exception e) {
            ChatShowImg.dismissDialog(loader.activity.loadingDialog);
            Toast.makeText(loader.activity, "下载超时...", Toast.LENGTH_SHORT).show();
        }
    }
}
