/*
 * Records the tapped list row as the current code: it closes and drops unusedDialog, stores the
 * codeList entry at that position in currentCode and shows it in spinnerText.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.AdapterView;

final class DepartmentItemClickListener implements AdapterView.OnItemClickListener {
    final salesActivity activity;

    DepartmentItemClickListener(salesActivity salesactivity) {
        activity = salesactivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Dismiss is wrapped because unusedDialog may be null; any exception is ignored, and the
        // selection still applies.
        try {
            activity.unusedDialog.dismiss();
            activity.unusedDialog = null;
        } catch (Exception exception) {
        }
        // The position indexes codeList directly, so the rows must be in codeList order.
        activity.currentCode = activity.codeList[position];
        activity.spinnerText.setText(activity.currentCode);
    }
}
