/*
 * Opens PLShowActivity for a tapped project. The chosen ProjectLog is handed over through
 * AppConfig.setAccount, and the intent itself carries no extras.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.valvara.gartador.model.ProjectLog;
import cn.valvara.gartador.util.AppConfig;

final class ProjectOpenListener implements AdapterView.OnItemClickListener {
    final PLActivity owner;

    ProjectOpenListener(PLActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null entry is skipped, so tapping it does nothing.
        if (owner.list.get(position) != null) {
            AppConfig.setAccount((ProjectLog) owner.list.get(position));
            Intent logsIntent = new Intent(owner.getApplicationContext(), PLShowActivity.class);
            owner.startActivity(logsIntent);
        }
    }
}
