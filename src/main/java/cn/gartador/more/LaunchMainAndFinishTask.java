/*
 * Posted by ResponseTimeoutThread when its minute runs out; unless the activity's reloginPending
 * flag is set, it opens the login screen and finishes the activity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class LaunchMainAndFinishTask implements Runnable {
    final ResponseTimeoutThread owner;

    LaunchMainAndFinishTask(ResponseTimeoutThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if(!owner.owner.reloginPending){
            Intent intent = new Intent(ActivityNames.loginActivity);
            owner.owner.startActivity(intent);
            owner.owner.finish();}
    }
}
