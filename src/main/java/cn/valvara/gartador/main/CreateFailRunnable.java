/*
 * Handler step for a decoded reply that neither starts with "OK" nor equals "timeout". It only
 * queues CreateFailToastRunnable on the same handler.
 */
package cn.valvara.gartador.main;

final class CreateFailRunnable implements Runnable {
    CreateFailRunnable(CreateProjectThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        this.thread.listener.activity.handler.post(new CreateFailToastRunnable(this));
    }

    final CreateProjectThread thread;

}
