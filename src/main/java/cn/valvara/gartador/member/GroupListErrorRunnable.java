/*
 * Posted by QueryGroupThread when the reply's first field is not "OK" or a RuntimeException
 * occurs; it shows a refresh toast.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class GroupListErrorRunnable implements Runnable {
    GroupListErrorRunnable(QueryGroupThread owner) {
        this.owner = owner;
    }
    final QueryGroupThread owner;

    @Override
    public final void run() {
        Toast.makeText(owner.activity, "组列表异常请重新刷新", Toast.LENGTH_SHORT)
                .show();
    }
}
