/*
 * Handler step for a create request that returned null. It queues CreateNullResponseToastRunnable
 * on the activity handler instead of acting directly.
 */
package cn.valvara.gartador.main;

final class CreateNullResponseRunnable implements Runnable {
    CreateNullResponseRunnable(CreateProjectThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        this.thread.listener.activity.handler.post(new CreateNullResponseToastRunnable(this));
    }

    final CreateProjectThread thread;

}
