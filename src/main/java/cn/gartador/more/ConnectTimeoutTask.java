package cn.gartador.more;

/**
 * Runs on connect timeout. It closes the loading dialog and shows a timeout message.
 */
final class ConnectTimeoutTask implements Runnable {
    final faceIconsGroup outer;
    ConnectTimeoutTask(faceIconsGroup outer){
        this.outer = outer;
    }
    @Override
    public final void run(){
        // Dismiss failures are swallowed so the status text is still set.
        try {
            outer.owner.activity.loadingDialog.dismiss();
        } catch (Exception ex) { }
        outer.owner.activity.statusText.setText("连接超时,请检查网络");
    }
}
