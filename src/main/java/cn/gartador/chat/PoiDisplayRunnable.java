/*
 * Runs on the handler after a fetch, passing the activity to LTActivity.filterPoiByTime, then
 * centres the map on the first parsed point if there is one.
 */
package cn.gartador.chat;

final class PoiDisplayRunnable implements Runnable {
    final PoiFetchThread fetchThread;
    PoiDisplayRunnable(final PoiFetchThread fetchThread) {
        this.fetchThread = fetchThread;
    }
    public final void run() {
        LTActivity.filterPoiByTime(fetchThread.activity);
        if (fetchThread.firstPoint != null) fetchThread.activity.mapController.animateTo(fetchThread.firstPoint);
    }
}
