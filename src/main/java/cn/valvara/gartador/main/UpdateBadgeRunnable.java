package cn.valvara.gartador.main;

/**
 * Shows the pending-message count badge only when the list is non-empty.
 */
final class UpdateBadgeRunnable implements Runnable {
    final MessageStatusReceiver owner;

    UpdateBadgeRunnable(MessageStatusReceiver owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.list.size() > 0) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            this.owner.activity.comeText2.setVisibility(0);
        } else {
            this.owner.activity.comeText2.setVisibility(8);
        }
        // The count text is set even when hidden, so it is current the next time it appears.
        this.owner.activity.comeText2.setText(new StringBuilder(String.valueOf(this.owner.activity.list.size())).toString());
    }
}
