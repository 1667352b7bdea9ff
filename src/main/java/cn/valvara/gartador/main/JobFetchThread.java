package cn.valvara.gartador.main;

import cn.valvara.gartador.util.AppConfig;

final class JobFetchThread extends Thread {
    final JobFetchClickListener listener;

    JobFetchThread(JobFetchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // loadProjectLogs runs off the main thread. Dismissal is posted back afterwards whatever the
        // result.
        PLActivity.loadProjectLogs(listener.owner, AppConfig.getUserId(), AppConfig.getBgPath(), listener.owner.selectedTeam, "GetJob");
        listener.owner.handler.post(new JobFetchDismissRunnable(this));
    }
}
