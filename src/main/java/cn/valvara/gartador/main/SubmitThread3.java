/*
 * Worker thread that calls requestDutyRecord with flag "1", where TeamSelectThread passes "0",
 * then dismisses loadingDialog from this thread, swallowing any exception.
 */
package cn.valvara.gartador.main;

final class SubmitThread3 extends Thread {
        final SubmitClickListener3 owner;

        SubmitThread3(SubmitClickListener3 owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            attsActivity.requestDutyRecord(owner.activity, "1");
            try {
                owner.activity.loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
