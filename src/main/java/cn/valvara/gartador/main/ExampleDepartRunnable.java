/*
 * Demo step that runs after mode 1 is shown: displays the department-performance example hint,
 * then after 1200 ms posts LoadAchievementRunnable, reaching the activity through ten parent
 * links.
 */
package cn.valvara.gartador.main;

class ExampleDepartRunnable implements Runnable {
    final ModeOneRunnable parent;

    ExampleDepartRunnable(ModeOneRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.demoGuide.animateHint("例如查看部门业绩", 1.0, 1.0, 8.0, 2.0, 1000);
        parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity.handler.postDelayed(new LoadAchievementRunnable(this), 1200);
    }
}
