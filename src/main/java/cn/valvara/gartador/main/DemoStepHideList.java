/*
 * Demo step that hides attshowLayout, then posts DemoStepThanks after a shorter 200 ms delay; nine
 * owner hops walk back to DemoStepGetDepartment for the activity.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class DemoStepHideList implements Runnable {
        final DemoStepClose owner;

        DemoStepHideList(DemoStepClose owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            owner.owner.owner.owner.owner.owner.owner.owner.owner.activity.attshowLayout.setVisibility(View.GONE);
            owner.owner.owner.owner.owner.owner.owner.owner.owner.activity.handler.postDelayed(new DemoStepThanks(this), 200);
        }
    }
