/*
 * Fifth demo step: hides the QR layout as if back had been pressed, then half a second later
 * starts the record-viewing steps.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class DemoHideListStep implements Runnable{
                                final DemoReturnHintStep previous;
                                DemoHideListStep(DemoReturnHintStep previous){
                                    super();
                                    this.previous = previous;
                                }
                                public void run() {
                                    // Four previous hops reach DemoStartStep and its activity.
                                    previous.previous.previous.previous.activity.qrLayout.setVisibility(View.GONE);
                                    // Passing this keeps the chain walkable for DemoRecordStep.
                                    previous.previous.previous.previous.activity.handler.postDelayed(new DemoRecordStep(this), 500L);
                                }
}
