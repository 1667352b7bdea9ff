package cn.gartador.chat;

final class LoadChatThread extends Thread {

    LoadChatThread(ChatActivity chatActivity) {
        super();
        this.running = true;
        this.activity = chatActivity;
    }

    final ChatActivity activity;
    boolean running;
    String target;

    @Override
    public final void run() {
        super.run();
        ChatActivity chatActivity = this.activity;
        boolean z = this.running;
        String str = this.target;
        // Items load on this background thread. The view update is posted afterwards to the UI
        // thread.
        this.activity.loadChatItems();
        this.activity.uiHandler.post(new ChatLoadRunnable(this));
    }
}
