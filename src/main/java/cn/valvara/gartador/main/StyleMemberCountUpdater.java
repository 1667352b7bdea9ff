package cn.valvara.gartador.main;

// Referenced classes of package cn.valvara.gartador.main:
//            TeamGetStyleActivity

final class StyleMemberCountUpdater
    implements Runnable
{

    final TeamGetStyleActivity activity;

    StyleMemberCountUpdater(TeamGetStyleActivity activity)
    {
       this.activity = activity;
    }

    public final void run()
    {
        // 0 is VISIBLE and 8 is GONE, so the badge hides when receivedMessages is empty.
        if(this.activity.receivedMessages.size() > 0)
        {
            this.activity.titleCome.setVisibility(0);
        } else
        {
            this.activity.titleCome.setVisibility(8);
        }
        // The count text is set even while the badge is hidden.
        this.activity.titleCome.setText((new StringBuilder(String.valueOf(this.activity.receivedMessages.size()))).toString());
    }
}
