package cn.valvara.gartador.welcome;

/**
 * Creates a new StatusListAdapter and sets it on the list view.<br/>
 * 创建新的适配器并设置到list view.<br/>
 */
final class AdapterAttacher implements Runnable {
    /**
     * Runnable so it can be posted to the UI thread, which must set the adapter.
     */
    final CustomActivity activity;

    AdapterAttacher(CustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each run replaces any previous adapter with a fresh one.
        activity.adapter = new StatusListAdapter(activity);
        activity.listView.setAdapter(activity.adapter);
    }
}
