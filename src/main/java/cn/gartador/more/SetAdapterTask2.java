/*
 * Builds a new TimeGalleryAdapter2 for the activity, stores it in teamAdapterA and attaches it to
 * membersList, replacing any earlier adapter.
 */
package cn.gartador.more;

/*
 * Runnable: set adapter
 */
final class SetAdapterTask2 implements Runnable {
    final LoadDataThread3 parent;

    SetAdapterTask2(LoadDataThread3 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.teamAdapterA = new TimeGalleryAdapter2(parent.activity);
        parent.activity.membersList.setAdapter(parent.activity.teamAdapterA);
    }
}
