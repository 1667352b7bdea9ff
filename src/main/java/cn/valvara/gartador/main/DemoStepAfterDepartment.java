/*
 * Second step of the timed demo chain: it opens the team picker through showTeamPicker, then one
 * second later posts DemoStepSelectDepartment.
 */
package cn.valvara.gartador.main;

final class DemoStepAfterDepartment implements Runnable {
        final DemoStepGetDepartment owner;

        DemoStepAfterDepartment(DemoStepGetDepartment owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            attsActivity.showTeamPicker(owner.activity);
            owner.activity.handler.postDelayed(new DemoStepSelectDepartment(this), 1000);
        }
    }
