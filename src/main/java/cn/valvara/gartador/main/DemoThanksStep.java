package cn.valvara.gartador.main;

final class DemoThanksStep implements Runnable{
                                                    final DemoHideRecordStep previous;
                                                    DemoThanksStep(DemoHideRecordStep previous){
                                                        super();
                                                        this.previous = previous;
                                                    }
                                                    public void run() {
                                                        //演示完毕，致谢
                                                         previous.previous.previous.previous.previous.previous.previous.previous.previous.activity.demoGuide.animateHint("谢谢观看演示", -6.0,0.0,-9.0,1.0,1000);
                                                        // 1500 ms lets the 1000 ms thanks hint finish, with
                                                        // 500 ms to spare before the demo layout is hidden
                                                        // at about 11.1 s.
                                                        previous.previous.previous.previous.previous.previous.previous.previous.previous.activity.handler.postDelayed(new DemoFinishStep(this), 1500L);
                                                    }

}
