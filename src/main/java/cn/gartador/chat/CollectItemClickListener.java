/*
 * Tap handler that picks a favourite and returns it to the caller. The tapped entry is split on
 * "###", its title and content are stored on the activity, and the content and type go into the
 * result intent before the activity finishes.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.AdapterView;

final class CollectItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final collect activity;

    CollectItemClickListener(collect activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An entry needs at least four fields; fewer throws ArrayIndexOutOfBoundsException.
        String[] fields = (this.activity.favoriteItems.get(position)).split("###");
        this.activity.title = fields[0];
        this.activity.subtitle = fields[2];
        String msgType = fields[3];
        Intent intent = new Intent();
        intent.putExtra("text", this.activity.subtitle);
        intent.putExtra("type", msgType);
        // Returns the content and its type to the caller with RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        this.activity.finish();
    }
}
