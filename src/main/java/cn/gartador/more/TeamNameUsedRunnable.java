/*
 * Reports a taken team name: closes the verify dialog reached through holder.parent, ignoring
 * failures, then sets the matching message in statusText.
 */
package cn.gartador.more;

final class TeamNameUsedRunnable implements Runnable {
    final AddAllTeamThread holder;

    TeamNameUsedRunnable(AddAllTeamThread holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        try {
            holder.parent.activity.verifyDialog.dismiss();
        } catch (Exception e) {
        }
        holder.parent.activity.statusText.setText("团队名已经被使用");
    }
}
