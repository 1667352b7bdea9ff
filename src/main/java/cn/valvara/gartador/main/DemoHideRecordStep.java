/*
 * Ninth demo step: hides the record list as if back had been pressed, then posts the thanks step
 * 300 ms later.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class DemoHideRecordStep implements Runnable{
                                                final DemoCloseHintAfterRecordStep previous;
                                                DemoHideRecordStep(DemoCloseHintAfterRecordStep previous){
                                                    super();
                                                    this.previous = previous;
                                                }
                                                public void run() {
                                                    // Eight previous hops lead back to DemoStartStep's
                                                    // activity; adding or removing a step earlier in the
                                                    // chain changes this count.
                                                    previous.previous.previous.previous.previous.previous.previous.previous.activity.listLayout.setVisibility(View.GONE);
                                                    // The list is hidden before the post, so it is
                                                    // already gone when the thanks hint appears.
                                                    previous.previous.previous.previous.previous.previous.previous.previous.activity.handler.postDelayed(new DemoThanksStep(this), 300L);
                                                }

}
