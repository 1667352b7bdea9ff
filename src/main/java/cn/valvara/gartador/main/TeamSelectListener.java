/*
 * Handles a tap on a team in the picker: it closes and clears the dialog, stores and shows the
 * chosen team, shows progress, and starts TeamFetchThread.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.AdapterView;

final class TeamSelectListener implements AdapterView.OnItemClickListener {
    final PLActivity owner;

    TeamSelectListener(PLActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // A failure to dismiss the dialog is ignored so the selection still goes through.
            owner.dialog1.dismiss();
            owner.dialog1 = null;
        } catch (Exception e) {
        }
        // selectedTeam must be set before the thread starts, because TeamFetchThread reads it.
        owner.selectedTeam = owner.teamArr[position];
        owner.teamText.setText(owner.selectedTeam);
        try {
            owner.progDialog.show();
        } catch (Exception e) {
        }
        new TeamFetchThread(this).start();
    }
}
