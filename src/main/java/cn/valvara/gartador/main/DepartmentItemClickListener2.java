/*
 * Handles a tap in the department picker: it closes the picker dialog, stores the chosen achiParts
 * entry as selectedTeam and shows it in teamText, shows loadingDialog, then loads that
 * department's records on a DepartmentLoadThread so the request runs off the UI thread.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.AdapterView;

/**
 * 部门选择列表点击
 */
final class DepartmentItemClickListener2 implements AdapterView.OnItemClickListener {
    final attsActivity activity;

    DepartmentItemClickListener2(attsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // If dismiss throws, for example when unusedDialog is null, the catch swallows it so the
        // selection still goes ahead; nulling the field leaves TeamDialogClickListener3 to build a
        // fresh dialog.
        try {
            activity.unusedDialog.dismiss();
            activity.unusedDialog = null;
        } catch (Exception e) {
        }

        // position is the tapped row and indexes achiParts directly.
        activity.selectedTeam = activity.achiParts[position];
        activity.teamText.setText(activity.selectedTeam);
        try {
            activity.loadingDialog.show();
        } catch (Exception e) {
        }
        new DepartmentLoadThread(this).start();
    }
}
