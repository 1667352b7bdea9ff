/*
 * Posted when LoadDataThread3 decodes "timeout". Dismisses loadDialog and shows a timeout toast;
 * SetAdapterTask2 is still posted after it.
 */
package cn.gartador.more;

import android.widget.Toast;

/*
 * Runnable: load timeout
 */
final class LoadTimeoutTask3 implements Runnable {
    final LoadDataThread3 parent;

    LoadTimeoutTask3(LoadDataThread3 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.loadDialog.dismiss();
        Toast.makeText(parent.activity, "加载超时", Toast.LENGTH_SHORT).show();
    }
}
