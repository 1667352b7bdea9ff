/*
 * Handler step for a decoded reply equal to "timeout". It only queues CreateTimeoutToastRunnable
 * on the activity handler.
 */
package cn.valvara.gartador.main;

final class CreateTimeoutRunnable implements Runnable {
    CreateTimeoutRunnable(CreateProjectThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        this.thread.listener.activity.handler.post(new CreateTimeoutToastRunnable(this));
    }

    final CreateProjectThread thread;

}
