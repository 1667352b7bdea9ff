package cn.gartador.weibo;

/**
 * Redraws the blogger's card after a follow or unfollow.
 */
final class FollowRefreshRunnable2 implements Runnable {
    final wyinfoActivity activity;

    FollowRefreshRunnable2(wyinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.bindUserInfo();
    }
}
