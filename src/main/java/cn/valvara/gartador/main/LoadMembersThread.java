/*
 * Fetches the team's member list in the background, decodes it and stores it through
 * AppConfig.setChannelName. It then always posts MemberListUpdater, which reads that stored value
 * back.
 */
package cn.valvara.gartador.main;

final class LoadMembersThread extends Thread {
    LoadMembersThread(PLNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        super.run();

        try {
            this.result = cn.valvara.gartador.net.ServerApi.getUser(cn.valvara.gartador.util.AppConfig.getPublicTeam(this.activity.getApplicationContext()));
            cn.valvara.gartador.util.AppConfig.addTraffic(this.activity.getApplicationContext(), 0.416F);
            // On a null reply the stored value is left unchanged. On any exception it becomes
            // "timeout", which MemberListUpdater treats as a connection timeout.
            if(this.result != null) {
                this.result = cn.valvara.gartador.util.CodeCipher.decode(this.result);
                cn.valvara.gartador.util.AppConfig.setChannelName(this.result);
            }
        } catch (Exception e) {
            cn.valvara.gartador.util.AppConfig.setChannelName("timeout");
        }

        this.activity.handler.post(new MemberListUpdater(this));
    }

    final PLNewActivity activity;
    String result;
}
