/*
 * Posted when LoadDataThread3's request throws. Dismisses loadDialog and shows a no-information
 * toast; SetAdapterTask2 still follows it.
 */
package cn.gartador.more;

import android.widget.Toast;

/*
 * Runnable: load failed / no info
 */
final class LoadNoInfoTask implements Runnable {
    final LoadDataThread3 parent;

    LoadNoInfoTask(LoadDataThread3 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.loadDialog.dismiss();
        Toast.makeText(parent.activity, "无信息", Toast.LENGTH_SHORT).show();
    }
}
