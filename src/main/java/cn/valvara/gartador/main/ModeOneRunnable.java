/*
 * Demo step that sets the activity's mode to 1 and redraws the mode buttons, then after 1000 ms
 * posts ExampleDepartRunnable, reaching the activity through nine parent links.
 */
package cn.valvara.gartador.main;

class ModeOneRunnable implements Runnable {
    final ViewRecordRunnable parent;

    ModeOneRunnable(ViewRecordRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.mode = 1;
        parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.showModeButtons();
        parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.handler.postDelayed(new ExampleDepartRunnable(this), 1000);
    }
}
