/*
 * Turns upload result messages into short toasts on the SelfActivity. msg.what values 10, 20, 30
 * and 40 each get their own fixed text, and any other value is ignored.
 */
package cn.valvara.gartador.main;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class UploadResultHandler extends Handler {
    final SelfActivity activity;

    /**
     * The no-Looper Handler constructor binds to the Looper of the thread that builds it, so the
     * toasts run on that thread.
     */
    UploadResultHandler(SelfActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 10:
            Toast.makeText(activity, "上传完成", Toast.LENGTH_SHORT).show();
            break;
        case 30:
            Toast.makeText(activity, "上传出错", Toast.LENGTH_SHORT).show();
            break;
        case 40:
            Toast.makeText(activity, "上传超时", Toast.LENGTH_SHORT).show();
            break;
        case 20:
            Toast.makeText(activity, "无更新", Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }
}
