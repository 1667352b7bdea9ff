/*
 * Last task SalesFetchThread2 posts on every path: closes the activity's fetch dialog on the
 * handler and swallows any exception the dismiss throws.
 */
package cn.valvara.gartador.main;

class DismissFetchDialog implements Runnable {
    final SalesFetchThread2 fetchTask;

    DismissFetchDialog(SalesFetchThread2 fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void run() {
        try {
            fetchTask.activity.fetchDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
