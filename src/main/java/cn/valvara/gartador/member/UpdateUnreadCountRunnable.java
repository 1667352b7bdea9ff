package cn.valvara.gartador.member;

import cn.valvara.gartador.service.ReceiveMessage;

final class UpdateUnreadCountRunnable implements Runnable {
    final MemberActivity activity;

    UpdateUnreadCountRunnable(MemberActivity memberactivity) {
        activity = memberactivity;
    }

    public final void run() {
        activity.cachedMembers = ReceiveMessage.loadMembersList("0", "0", "0",
                        activity);
        if (activity.cachedMembers.size() > 0) {
            activity.comeView.setVisibility(0);
        } else {
            activity.comeView.setVisibility(8);
        }
        activity.comeView.setText((new StringBuilder(String
                .valueOf(activity.cachedMembers.size()))).toString());
    }
}
