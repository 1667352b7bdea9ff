/*
 * Demo step that calls parseTeamList with the activity's getTodayDate() result, then waits a
 * longer 2000 ms before posting DemoStepTapDetail; five owner hops reach the root step's activity.
 */
package cn.valvara.gartador.main;

final class DemoStepOpenDetail implements Runnable {
        final DemoStepLoadRecord owner;

        DemoStepOpenDetail(DemoStepLoadRecord owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            owner.owner.owner.owner.owner.activity.parseTeamList(owner.owner.owner.owner.owner.activity
                    .getTodayDate());
            owner.owner.owner.owner.owner.activity.handler.postDelayed(new DemoStepTapDetail(this), 2000);
        }
    }
