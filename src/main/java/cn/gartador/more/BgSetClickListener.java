/*
 * Maps twelve layout ids to appearance settings stored through AppConfig. The first four pick a
 * background theme, the next four a background index and the last four a side background, each
 * with values 0 to 3 in layout order. After any click, including one from a view that matches no
 * case, it calls updateSelection on MainbgActivity so the shown selection follows what was saved.
 */
package cn.gartador.more;

import android.view.View;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

final class BgSetClickListener implements View.OnClickListener {

    final MainbgActivity activity;

    BgSetClickListener(MainbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.bgset_lay1:
                // The value is the layout's position within its group of four, so bgset_lay3
                // stores theme 2.
                AppConfig.setBgTheme(activity.getApplicationContext(), 0);
                break;

            case R.id.bgset_lay2:
                AppConfig.setBgTheme(activity.getApplicationContext(), 1);
                break;

            case R.id.bgset_lay3:
                AppConfig.setBgTheme(activity.getApplicationContext(), 2);
                break;

            case R.id.bgset_lay4:
                AppConfig.setBgTheme(activity.getApplicationContext(), 3);
                break;

            case R.id.bgset_lay5:
                // Values restart at 0 for each group, so bgset_lay8 stores index 3 rather than 7.
                AppConfig.setBgIndex(activity.getApplicationContext(), 0);
                break;

            case R.id.bgset_lay6:
                AppConfig.setBgIndex(activity.getApplicationContext(), 1);
                break;

            case R.id.bgset_lay7:
                AppConfig.setBgIndex(activity.getApplicationContext(), 2);
                break;

            case R.id.bgset_lay8:
                AppConfig.setBgIndex(activity.getApplicationContext(), 3);
                break;

            case R.id.bgset_lay9:
                AppConfig.setSideBg(activity.getApplicationContext(), 0);
                break;

            case R.id.bgset_lay10:
                AppConfig.setSideBg(activity.getApplicationContext(), 1);
                break;

            case R.id.bgset_lay11:
                AppConfig.setSideBg(activity.getApplicationContext(), 2);
                break;

            case R.id.bgset_lay12:
                AppConfig.setSideBg(activity.getApplicationContext(), 3);
                break;
        }

        activity.updateSelection();
    }
}
