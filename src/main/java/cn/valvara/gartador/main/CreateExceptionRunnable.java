/*
 * Runs on the activity handler after the create request throws. It queues
 * CreateExceptionToastRunnable on that same handler, so the message appears on a later pass.
 */
package cn.valvara.gartador.main;

final class CreateExceptionRunnable implements Runnable {
    CreateExceptionRunnable(CreateProjectThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        this.thread.listener.activity.handler.post(new CreateExceptionToastRunnable(this));
    }

    final CreateProjectThread thread;

}
