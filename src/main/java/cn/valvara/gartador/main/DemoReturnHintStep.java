/*
 * Fourth demo step: shows a hint pointing at the back button and, one second later, posts the step
 * that hides the QR layout.
 */
package cn.valvara.gartador.main;

final class DemoReturnHintStep implements Runnable{
                            /**
                             * Link to the step that posted this one; three previous hops reach
                             * DemoStartStep and its activity.
                             */
                            final DemoScanPromptStep previous;
                            DemoReturnHintStep(DemoScanPromptStep previous){
                                super();
                                this.previous = previous;
                            }
                            public void run() {
                                //点击返回按钮提示
                                 previous.previous.previous.activity.demoGuide.animateHint("点击返回关闭", -2.0,-6.0,-6.0,-9.0, 1000);
                                //模拟点击返回
                                previous.previous.previous.activity.handler.postDelayed(new DemoHideListStep(this), 1000L);
                            }
}
