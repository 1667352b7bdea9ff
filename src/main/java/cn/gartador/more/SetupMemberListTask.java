package cn.gartador.more;

/**
 * The team name is free and the phone's contacts are read: close the wait dialog and open the
 * member picker.
 */
final class SetupMemberListTask implements Runnable {
    final AddAllTeamThread parent;

    SetupMemberListTask(AddAllTeamThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            parent.parent.activity.verifyDialog.dismiss();
        } catch (Exception e) {
        }
        parent.parent.activity.statusText.setText("");
        AddAllTeamActivity.showMemberPicker(parent.parent.activity);
    }
}
