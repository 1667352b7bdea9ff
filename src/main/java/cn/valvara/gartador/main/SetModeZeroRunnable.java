/*
 * Demo step that sets the activity's mode to 0 and refreshes its mode buttons, as
 * RequiredFieldsClickListener does, then after 1000 ms posts UploadScoreRunnable.
 */
package cn.valvara.gartador.main;

class SetModeZeroRunnable implements Runnable {
    final ClickPersonalScoreRunnable parent;

    SetModeZeroRunnable(ClickPersonalScoreRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.parent.activity.mode = 0;
        parent.parent.parent.activity.showModeButtons();
        parent.parent.parent.activity.handler.postDelayed(new UploadScoreRunnable(this), 1000);
    }
}
