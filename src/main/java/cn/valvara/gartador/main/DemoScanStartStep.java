/*
 * Second demo step: shows a QR code built from attActivity.punchInfo(activity, 0), then half a
 * second later posts the scanning hint step.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.View;

final class DemoScanStartStep implements Runnable{
                    final DemoStartStep previous;
                    DemoScanStartStep(DemoStartStep previous){
                        super();
                        this.previous = previous;
                    }
                    public void run() {
                        //模拟点击扫描
                        try{
                            attActivity.showQrCode(previous.activity, attActivity.punchInfo(previous.activity, 0));
                        }catch(Exception e){
                            Log.e("error", "err", e);
                            // On failure the demo layout is hidden instead of showing the code.
                            previous.activity.demoLayout.setVisibility(View.GONE);
                        }
                        // Posted even after a failure above, so later steps keep running with the
                        // demo layout already hidden.
                        previous.activity.handler.postDelayed(new DemoScanPromptStep(this), 500L);
                    }
}
