/*
 * Third demo step: shows a hint about scanning the QR code, then after two seconds posts the
 * back-button hint step.
 */
package cn.valvara.gartador.main;

final class DemoScanPromptStep implements Runnable{
                        final DemoScanStartStep previous;
                        DemoScanPromptStep(DemoScanStartStep previous){
                            super();
                            this.previous = previous;
                        }
                        /**
                         * Two previous hops reach DemoStartStep's activity.
                         */
                        public void run() {
                             //扫描提示
                             previous.previous.activity.demoGuide.animateHint("对二维码扫描", -3.0,-2.0,-5.0,-6.0,2000);
                            //模拟点击返回
                            previous.previous.activity.handler.postDelayed(new DemoReturnHintStep(this), 2000L);
                        }
 }
