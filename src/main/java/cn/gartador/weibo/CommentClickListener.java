/*
 * Click handler for sending a comment. It starts a CommentUploadThread only when no send is in
 * progress and the edit box holds text; otherwise it shows a short toast.
 */
package cn.gartador.weibo;

import android.view.View;
import android.widget.Toast;

final class CommentClickListener implements View.OnClickListener {
    CommentClickListener(wyshowActivity wyshowactivity) {
        owner = wyshowactivity;
    }

    public final void onClick(View view) {
        if (owner.canReply) {
            if (owner.sendEdit.getText().toString().length() > 0) {
                // canReply is cleared before the thread starts, so a second tap during the upload
                // takes the toast branch until the upload thread or CommentResetRunnable sets it
                // back.
                owner.canReply = false;
                (new CommentUploadThread(this)).start();
            } else {
                Toast.makeText(owner.getApplicationContext(), "\u4e0d\u80fd\u53d1\u9001\u7a7a\u8bc4\u8bba", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(owner.getApplicationContext(), "\u8bc4\u8bba\u53d1\u9001\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
        }
    }

    final wyshowActivity owner;
}
