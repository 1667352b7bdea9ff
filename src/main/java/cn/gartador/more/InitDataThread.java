package cn.gartador.more;

final class InitDataThread extends Thread {
    final hodgeActivity activity;

    InitDataThread(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs both access calls in this order on a background thread.
        hodgeActivity.access$1100(this.activity);
        hodgeActivity.access$1200(this.activity);
    }
}
