/*
 * Last task UpsaleSubmitThread posts on every path: closes the upload dialog and ignores any
 * exception from dismissing it.
 */
package cn.valvara.gartador.main;

class DismissSubmitDialog implements Runnable {
    final UpsaleSubmitThread task;

    DismissSubmitDialog(UpsaleSubmitThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.activity.uploadDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
