/*
 * Loads the member list into teamInfoB on a background thread and reports through uiHandler. A
 * "timeout" or ERROR reply resets team state, posts MembersTimeoutTask and then tries the team
 * info cached under teamId. Any other reply posts ShowLoadingTask and checks the list. If that
 * check fails, the cached info sets the channel name and the check runs again. The normal path
 * always ends with ApplyMembersTask. The fallback path posts ApplyMembersRetryTask only when a
 * usable cached value was found.
 */
package cn.gartador.more;

import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

/*
 * Load team members (spinner)
 */
final class LoadMembersThread extends Thread {
    final ctgActivity activity;

    LoadMembersThread(ctgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.teamInfoB = activity.loadMemberList();
        if (activity.teamInfoB.equals("timeout") || activity.teamInfoB.startsWith("ERROR")) {
            ctgActivity.resetTeamState(activity);
            activity.uiHandler.post(new MembersTimeoutTask(this));
            try {
                // Any exception in this fallback is swallowed, which leaves the UI in the state
                // MembersTimeoutTask set.
                if (AppConfig.getCacheItem(activity.teamId) != null) {
                    activity.teamInfoA = AppConfig.getCacheItem(activity.teamId);
                    Log.d("TAG", "result:" + activity.teamInfoA);
                    if (!activity.teamInfoA.equals("timeout")) {
                        AppConfig.setChannelName(activity.teamInfoA);
                        // If the check fails, the cache is read again and the check is retried
                        // once. A "timeout" value on the second read skips that retry.
                        if (ctgActivity.checkTeamInfo(activity, activity.teamInfoB)) {
                            ctgActivity.loadTeamMembers(activity);
                        } else {
                            activity.teamInfoA = AppConfig.getCacheItem(activity.teamId);
                            Log.d("TAG", "result:" + activity.teamInfoA);
                            if (!activity.teamInfoA.equals("timeout")) {
                                AppConfig.setChannelName(activity.teamInfoA);
                                if (ctgActivity.checkTeamInfo(activity, activity.teamInfoB)) {
                                    ctgActivity.loadTeamMembers(activity);
                                }
                            }
                        }
                        // This is posted whether or not either check passed, as long as the first
                        // cached value was not "timeout".
                        activity.uiHandler.post(new ApplyMembersRetryTask(this));
                    }
                }
            } catch (Exception e) {
            }
        } else {
            activity.uiHandler.post(new ShowLoadingTask(this));
            if (ctgActivity.checkTeamInfo(activity, activity.teamInfoB)) {
                ctgActivity.loadTeamMembers(activity);
            } else {
                // If this value is null or "timeout", the retry is skipped, but ApplyMembersTask
                // is still posted below.
                activity.teamInfoA = AppConfig.getCacheItem(activity.teamId);
                Log.d("TAG", "result:" + activity.teamInfoA);
                if (activity.teamInfoA != null && !activity.teamInfoA.equals("timeout")) {
                    AppConfig.setChannelName(activity.teamInfoA);
                    if (ctgActivity.checkTeamInfo(activity, activity.teamInfoB)) {
                        ctgActivity.loadTeamMembers(activity);
                    }
                }
            }
            activity.uiHandler.post(new ApplyMembersTask(this));
        }
    }
}
