/*
 * Uploads the contact list in the background. It joins the owner's parallel name and phone lists
 * into one string and sends it through ServerApi.syncPhoneData with the savephone argument. The
 * reply is decoded with CodeCipher, and exactly one result task is posted to the activity handler,
 * which closes the progress dialog and shows a toast.
 */
package cn.gartador.more;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

final class UploadPhoneListThread extends Thread {
    final UploadClickListener owner;

    UploadPhoneListThread(UploadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            StringBuffer sb = new StringBuffer();
            if (owner.owner.contactPhones.size() > 0) {
                for (int i = 0; i < owner.owner.contactPhones.size(); i++) {

                    // Each entry becomes name~~phone$$, so two entries give A~~1$$B~~2$$; names go
                    // through stripSpecialChars, while phones are sent as stored.
                    sb.append(synActivity.stripSpecialChars(owner.owner.contactNames.get(i)) + "~~" + owner.owner.contactPhones.get(i) + "$$");

                }
            } else {
                // An empty list sends an empty string, so the request is still made.
                sb.append("");
            }
            String response = ServerApi.syncPhoneData("savephone", sb.toString());
            Log.d("syn", "上传原始返回:" + response);
            if (response != null) {
                response = CodeCipher.decode(response);
                Log.d("syn", "上传返回:" + response);
                // A reply starting with OK counts as success, exactly timeout as a timeout, and
                // anything else as failure.
                if (response.startsWith("OK")) {
                    owner.owner.handler.post(new UploadSuccessTask(this));
                } else if (response.equals("timeout")) {
                    owner.owner.handler.post(new UploadTimeoutTask(this));
                } else {
                    owner.owner.handler.post(new UploadFailedTask(this));
                }
            } else {
                owner.owner.handler.post(new UploadFailedTaskSecond(this));
            }
        } catch (Exception e) {
            // Any exception from building, sending or decoding is logged and reported through
            // UploadErrorTask, which also closes the progress dialog.
            Log.e("syn", "err", e);
            owner.owner.handler.post(new UploadErrorTask(this));
        }
    }
}
