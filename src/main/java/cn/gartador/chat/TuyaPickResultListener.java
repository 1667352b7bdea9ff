package cn.gartador.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;

final class TuyaPickResultListener implements View.OnClickListener {
    final TuyaActivity activity;

    TuyaPickResultListener(TuyaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The image is saved first so its path is known before the result is set. The path goes
        // back under "name" with RESULT_OK.
        String imagePath = this.activity.tuyaView.saveImage(this.activity.peerName);
        Log.d("TAG", "返回值:" + imagePath);
        Intent result = new Intent();
        result.putExtra("name", imagePath);
        this.activity.setResult(Activity.RESULT_OK, result);
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        this.activity.finish();
    }
}
