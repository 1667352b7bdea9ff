/*
 * First demo step and root of the chain: it alone holds the activity, shows the opening hint and
 * posts the scan step after one second.
 */
package cn.valvara.gartador.main;

final class DemoStartStep implements Runnable{
                final attActivity activity;
                DemoStartStep(attActivity activity){
                    super();
                    this.activity = activity;
                }
                public void run() {
                    activity.demoGuide.animateHint("选择考勤类型", 0.0,-3.0,0.0,-5.0, 1000);
                    //模拟展开菜单项
                    activity.handler.postDelayed(new DemoScanStartStep(this), 1000L);
                }
}
