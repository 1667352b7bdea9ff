/*
 * Starts PLNewActivity, using PLActivity's application context, when the bound view is clicked;
 * the intent carries no extras.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;

final class NewPLClickListener implements View.OnClickListener {
    final PLActivity owner;

    NewPLClickListener(PLActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent speicalIntent = new Intent(owner.getApplicationContext(), PLNewActivity.class);
        owner.startActivity(speicalIntent);
    }
}
