package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

/**
 * Opens CameraTestActivity from a CLActivity, then clears the list text through
 * AppConfig.setListText(null).
 */
final class CameraOpenListener
        implements android.view.View.OnClickListener
{

    final CLActivity activity;

    CameraOpenListener(CLActivity clactivity)
    {
        super();
        activity = clactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity.getApplicationContext(), CameraTestActivity.class);
        activity.startActivity(intent);
        AppConfig.setListText(null);
    }
}
