/*
 * Writes the "pageNumber/pageTotal" label, then replaces navigator with a new HodgeItemAdapter set
 * on hodList, so the list rebinds from scratch.
 */
package cn.gartador.more;

final class SetAdapterRunnable implements Runnable {
    final ReloadViewThread loader;

    SetAdapterRunnable(ReloadViewThread loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        this.loader.activity.pageText.setText(this.loader.activity.pageNumber + "/"
                + this.loader.activity.pageTotal);
        this.loader.activity.navigator = new HodgeItemAdapter(this.loader.activity);
        this.loader.activity.hodList.setAdapter(this.loader.activity.navigator);
    }
}
