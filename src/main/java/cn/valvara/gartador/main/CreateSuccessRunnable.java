/*
 * Handler step for a reply starting with "OK". It queues CreateSuccessToastRunnable on the
 * activity handler, which does the visible work.
 */
package cn.valvara.gartador.main;

final class CreateSuccessRunnable implements Runnable {
    CreateSuccessRunnable(CreateProjectThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        this.thread.listener.activity.handler.post(new CreateSuccessToastRunnable(this));
    }

    final CreateProjectThread thread;

}
