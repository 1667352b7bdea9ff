/*
 * Eighth step of the demo chain: it shows a hint over the back button and, one second later, posts
 * the step that hides the record list.
 */
package cn.valvara.gartador.main;

final class DemoCloseHintAfterRecordStep implements Runnable{
                                            /**
                                             * The step that posted this one; the activity is
                                             * reached by walking previous links back to
                                             * DemoStartStep, seven hops.
                                             */
                                            final DemoRecordLoadStep previous;
                                            DemoCloseHintAfterRecordStep(DemoRecordLoadStep previous){
                                                super();
                                                this.previous = previous;
                                            }
                                            /**
                                             * The next step gets this instance, so each later
                                             * step's walk back is one hop longer.
                                             */
                                            public void run() {
                                                //关闭提示
                                                 previous.previous.previous.previous.previous.previous.previous.activity.demoGuide.animateHint("点击返回关闭", 0.0,-6.0,3.0,-9.0, 1000);
                                                //模拟点击返回
                                                previous.previous.previous.previous.previous.previous.previous.activity.handler.postDelayed(new DemoHideRecordStep(this), 1000L);
                                            }

}
