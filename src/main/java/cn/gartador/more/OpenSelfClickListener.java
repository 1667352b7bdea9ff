/*
 * A click handler that opens SelfActivity. Before the new screen starts, it sets needReload on
 * shmainActivity to true, so the activity has that flag set once the new screen is running.
 */
package cn.gartador.more;

import android.content.Intent;
import android.view.View;

import cn.valvara.gartador.main.SelfActivity;

final class OpenSelfClickListener implements View.OnClickListener {
    final shmainActivity activity;

    OpenSelfClickListener(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity.getApplicationContext(), SelfActivity.class);
        this.activity.needReload = true;
        this.activity.startActivity(intent);
    }
}
