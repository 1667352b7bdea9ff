/*
 * Posted by LoadFilesThread when the server reply is null; shows a short failure toast after any
 * cached list is parsed.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class ListFailToastNull implements Runnable {
    final LoadFilesThread owner;

    ListFailToastNull(LoadFilesThread outer) {
        owner = outer;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.activity.getApplicationContext(), "\u83B7\u53D6\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }
}
