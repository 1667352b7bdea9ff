/*
 * Posted by LoadFilesThread when the server reply equals "timeout"; shows a short toast after any
 * cached list is parsed.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class TimeoutToastTask2 implements Runnable {
    final LoadFilesThread owner;

    TimeoutToastTask2(LoadFilesThread outer) {
        owner = outer;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.activity.getApplicationContext(), "\u83B7\u53D6\u8D85\u65F6", Toast.LENGTH_SHORT).show();
    }
}
