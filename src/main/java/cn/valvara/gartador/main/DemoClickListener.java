/*
 * Opens DemoActivity with the string extra "type" set to "sales"; the current activity is not
 * finished, so it stays underneath.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;

import cn.valvara.gartador.welcome.DemoActivity;

final class DemoClickListener implements View.OnClickListener {
    final salesActivity activity;

    DemoClickListener(salesActivity salesactivity) {
        activity = salesactivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), DemoActivity.class);
        intent.putExtra("type", "sales");
        activity.startActivity(intent);
    }
}
