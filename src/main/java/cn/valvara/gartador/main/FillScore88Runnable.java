/*
 * Demo step posted 1000 ms into IntroStepTwoRunnable; types 88 into the first edit text.
 */
package cn.valvara.gartador.main;

class FillScore88Runnable implements Runnable {
    final IntroStepTwoRunnable parent;

    FillScore88Runnable(IntroStepTwoRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.editTexts[0].setText("88");
    }
}
