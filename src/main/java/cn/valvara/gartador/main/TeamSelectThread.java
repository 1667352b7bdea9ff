/*
 * Worker thread that reads the tapped teamNames entry, stores its two parts as the activity's
 * account and password, then calls requestDutyRecord with flag "0" and dismisses loadingDialog.
 */
package cn.valvara.gartador.main;

final class TeamSelectThread extends Thread {
        final TeamItemClickListener2 owner;
        private final int index;

        TeamSelectThread(TeamItemClickListener2 owner, int index) {
            this.owner = owner;
            this.index = index;
        }

        @Override
        public final void run() {
            String pwd = owner.activity.teamNames.get(index);
            // For "A~~B", account becomes A and password B; each entry must contain "~~", or
            // pwds[1] throws.
            String[] pwds = pwd.split("~~");
            owner.activity.account = pwds[0];
            owner.activity.password = pwds[1];
            attsActivity.requestDutyRecord(owner.activity, "0");
            try {
                owner.activity.loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
