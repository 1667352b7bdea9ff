/*
 * Sixth demo step: shows a hint over the personal record entry, then posts the step that loads
 * sample records 1300 ms later.
 */
package cn.valvara.gartador.main;

final class DemoRecordStep implements Runnable{
                                    final DemoHideListStep previous;
                                    DemoRecordStep(DemoHideListStep previous){
                                        super();
                                        this.previous = previous;
                                    }
                                    /**
                                     * Five previous hops reach DemoStartStep's activity.
                                     */
                                    public void run() {
                                        //点击个人考勤情况
                                         previous.previous.previous.previous.previous.activity.demoGuide.animateHint("查看个人记录", -6.0,0.0,-9.0,3.0,1000);
                                        // Passing this lets DemoRecordLoadStep walk one hop
                                        // further back.
                                        previous.previous.previous.previous.previous.activity.handler.postDelayed(new DemoRecordLoadStep(this), 1300L);
                                    }

}
