/*
 * Demo step that sets the activity's password to AppConfig.getBgPath(), feeds
 * attsActivity.getDemoRecordData() to parseRecords, then posts DemoStepClose after one second. The
 * seven owner hops lead back to DemoStepGetDepartment, which holds the activity.
 */
package cn.valvara.gartador.main;

import cn.valvara.gartador.util.AppConfig;

final class DemoStepBack implements Runnable {
        final DemoStepTapDetail owner;

        DemoStepBack(DemoStepTapDetail owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            owner.owner.owner.owner.owner.owner.owner.activity.password = AppConfig
                    .getBgPath();
            owner.owner.owner.owner.owner.owner.owner.activity.parseRecords(attsActivity
                    .getDemoRecordData());
            owner.owner.owner.owner.owner.owner.owner.activity.handler.postDelayed(new DemoStepClose(this), 1000);
        }
    }
