/*
 * Puts a fixed address into the activity's ad2 field, reaching the activity through three owner
 * links from the guide steps.
 */
package cn.valvara.gartador.main;

final class SetUrlRunnable implements Runnable{
    final GuideStepsRunnable guideSteps;
    SetUrlRunnable(GuideStepsRunnable guideSteps){
        super();
        this.guideSteps = guideSteps;
    }
    public void run() {
        guideSteps.owner.owner.owner.activity.ad2.setText("http://www.microsoft.com");
    }
}
