package cn.gartador.weibo;

import android.content.Intent;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

/**
 * Tapping the card text in my own space opens wyuploadActivity to edit the card (flag "mp").
 */
final class UploadClickListener2 implements View.OnClickListener {
    final wyinfoActivity activity;

    UploadClickListener2(wyinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.userInfo.getVest().equals(AppConfig.getCategory())) {
            Intent intent = new Intent(activity, wyuploadActivity.class);
            intent.putExtra("flag", "mp");
            intent.putExtra("comm", AppConfig.getUnitName());
            activity.startActivity(intent);
        }
    }
}
