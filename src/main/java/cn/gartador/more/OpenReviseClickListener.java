/*
 * A click handler that starts shreviseActivity from shmainActivity, building the intent with the
 * application context.
 */
package cn.gartador.more;

import android.content.Intent;
import android.view.View;

final class OpenReviseClickListener implements View.OnClickListener {
    final shmainActivity activity;

    OpenReviseClickListener(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity.getApplicationContext(), shreviseActivity.class);
        this.activity.startActivity(intent);
    }
}
