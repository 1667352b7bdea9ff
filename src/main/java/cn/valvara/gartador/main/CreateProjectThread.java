/*
 * Sends the new-project request off the UI thread and reports the outcome back through the
 * activity handler. It reads the project name and the selected member keys from the activity and
 * encodes them into one payload. It then decodes the reply and posts one of five result runnables:
 * success, timeout, fail, null response or exception.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import java.util.Iterator;

final class CreateProjectThread extends Thread {
    CreateProjectThread(CreateProjectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Comma-separated list of the selected members
        StringBuffer buffer = new StringBuffer();
        String key;
        // The append is the loop's update step and runs after each key is read, so every key gets
        // a trailing comma: keys A and B give "A,B,".
        for(Iterator iterator = this.listener.activity.seenKeys.iterator(); iterator.hasNext(); buffer.append(key + ",")) {
            key = (String)iterator.next();
        }

        Log.d("PL", "sb:" + buffer.toString());

        try {
            // The last data argument is "-", then the encoded name, then "-", then the encoded
            // member list.
            String response = cn.valvara.gartador.net.ServerApi.submitSalesRecord(cn.valvara.gartador.util.AppConfig.getUserId(), cn.valvara.gartador.util.AppConfig.getBgPath(), cn.valvara.gartador.util.AppConfig.getDepartment(this.listener.activity.getApplicationContext()), "", "AddJob", "2", "-" + cn.valvara.gartador.util.CodeCipher.encodeOrNull(this.listener.activity.groupName) + "-" + cn.valvara.gartador.util.CodeCipher.encodeOrNull(buffer.toString()), this.listener.activity.getApplicationContext(), cn.valvara.gartador.util.AppConfig.getCompanyId(this.listener.activity.getApplicationContext()));
            if(response != null) {
                String decoded = cn.valvara.gartador.util.CodeCipher.decode(response);
                Log.d("PL", "创建项目:" + decoded);
                // Any reply starting with OK counts as success; only the exact string timeout
                // selects the timeout path.
                if(decoded.startsWith("OK")) {
                    this.listener.activity.handler.post(new CreateSuccessRunnable(this));
                } else if(decoded.equals("timeout")) {
                    this.listener.activity.handler.post(new CreateTimeoutRunnable(this));
                } else {
                    this.listener.activity.handler.post(new CreateFailRunnable(this));
                }
            } else {
                this.listener.activity.handler.post(new CreateNullResponseRunnable(this));
            }
        } catch (Exception e) {
            // Errors from the request or from decode land here and take the exception path.
            Log.e("error","err",e);
            this.listener.activity.handler.post(new CreateExceptionRunnable(this));
        }

    }

    final CreateProjectClickListener listener;

}
