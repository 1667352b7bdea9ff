/*
 * Demo step posted 2000 ms into IntroStepTwoRunnable; types 15 into the second edit text.
 */
package cn.valvara.gartador.main;

class FillScore15Runnable implements Runnable {
    final IntroStepTwoRunnable parent;

    FillScore15Runnable(IntroStepTwoRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.editTexts[1].setText("15");
    }
}
