/*
 * Last step of the demo chain: it hides the demo layout and posts nothing further, so the demo
 * ends here.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class DemoFinishStep implements Runnable{
                                                        /**
                                                         * Ten previous hops lead back to DemoStartStep, the
                                                         * only step that holds the activity.
                                                         */
                                                        final DemoThanksStep previous;
                                                         DemoFinishStep(DemoThanksStep previous){
                                                             super();
                                                             this.previous = previous;
                                                         }
                                                        /**
                                                         * Adding up every delay from DemoStartStep
                                                         * (1000+500+2000+1000+500+1300+2000+1000+300+1500),
                                                         * this runs at least 11,100 ms after the chain
                                                         * starts.
                                                         */
                                                        public void run() {
                                                            //隐藏界面
                                                            previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.activity.demoLayout.setVisibility(View.GONE);
                                                        }

}
