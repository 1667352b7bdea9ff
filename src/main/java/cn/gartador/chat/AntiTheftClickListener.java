/*
 * Starts LTActivity from the owning PIActivity on click. The intent is built from the application
 * context and carries a "type" string extra of "防窃".
 */
package cn.gartador.chat;

import android.content.Intent;
import android.view.View;

final class AntiTheftClickListener implements View.OnClickListener {
    final PIActivity activity;

    AntiTheftClickListener(PIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), LTActivity.class);
        intent.putExtra("type", "防窃");
        activity.startActivity(intent);

    }
}
