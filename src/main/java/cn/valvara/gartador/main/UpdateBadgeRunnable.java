/*
 * Refreshes the comeText2 counter from activity.list after a reload: with three entries it shows
 * "3", and with none it is hidden, though its text is still set to "0".
 */
package cn.valvara.gartador.main;

import android.view.View;

final class UpdateBadgeRunnable implements Runnable {
    final MessageStatusReceiver owner;

    UpdateBadgeRunnable(MessageStatusReceiver owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.list.size() > 0) {
            this.owner.activity.comeText2.setVisibility(View.VISIBLE);
        } else {
            this.owner.activity.comeText2.setVisibility(View.GONE);
        }
        this.owner.activity.comeText2.setText(new StringBuilder(String.valueOf(this.owner.activity.list.size())).toString());
    }
}
