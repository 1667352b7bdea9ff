/*
 * Demo step posted 3000 ms into IntroStepTwoRunnable; types 27 into the third edit text.
 */
package cn.valvara.gartador.main;

class FillScore27Runnable implements Runnable {
    final IntroStepTwoRunnable parent;

    FillScore27Runnable(IntroStepTwoRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.editTexts[2].setText("27");
    }
}
