package cn.valvara.gartador.main;

import android.view.View;

final class RefreshBadgeRunnable implements Runnable
{

    final MessageReceiver receiver;

    RefreshBadgeRunnable(MessageReceiver messagereceiver)
    {
        super();
        receiver = messagereceiver;
    }

    /**
     * Same badge update as UpdateCountBadgeRunnable, reached through the receiver: visible only
     * for a non-empty list, with the text always set to the size.
     */
    public final void run()
    {
        if(receiver.activity.quests.size() > 0)
        {
            receiver.activity.comeText.setVisibility(View.VISIBLE);
        } else
        {
            receiver.activity.comeText.setVisibility(View.GONE);
        }
        receiver.activity.comeText.setText((new StringBuilder(String.valueOf(receiver.activity.quests.size()))).toString());
    }
}
