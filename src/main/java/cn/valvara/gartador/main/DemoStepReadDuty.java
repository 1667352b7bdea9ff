/*
 * Demo step that writes the first achiParts entry into teamText, hides demoPanel and after 500 ms
 * posts DemoStepLoadRecord. achiParts[0] is read without a length check, so it must hold at least
 * one entry here.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class DemoStepReadDuty implements Runnable {
        final DemoStepSelectDepartment owner;

        DemoStepReadDuty(DemoStepSelectDepartment owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            owner.owner.owner.activity.teamText.setText(owner.owner.owner.activity.achiParts[0]);
            owner.owner.owner.activity.demoPanel.setVisibility(View.GONE);
            owner.owner.owner.activity.handler.postDelayed(new DemoStepLoadRecord(this), 500);
        }
    }
