package cn.valvara.gartador.welcome;

/**
 * Sets the sales label to today's score.<br/>
 * 设置业绩标题为今日业绩
 */
final class ShowTodayScoreLabel implements Runnable {
    /**
     * Runnable so the label can be set through the handler on the UI thread.
     */
    final DemoActivity activity;

    ShowTodayScoreLabel(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.salesTip1.setText("今日业绩");
    }
}
