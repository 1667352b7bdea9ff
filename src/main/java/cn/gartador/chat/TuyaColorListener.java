/*
 * Shared click handler for the seven colour swatches. It maps the clicked view's id to a colour
 * index from 0 to 6, sets that index as the drawing view's paint colour and refreshes the swatch
 * selection.
 */
package cn.gartador.chat;

import android.view.View;

import cn.valvara.gartador.R;

final class TuyaColorListener implements View.OnClickListener {
    final TuyaActivity activity;

    TuyaColorListener(TuyaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Swatch ids tuya_color_1 to tuya_color_7 map to the index one lower; for example,
        // tuya_color_3 gives 2. The paint colour and the highlighted swatch always get the same
        // index. Any other view id matches no case and changes nothing.
        switch (v.getId()) {
            case R.id.tuya_color_1:
                this.activity.tuyaView.setPaintColor(0);
                TuyaActivity.updateColorSelection(activity, 0);
                return;
            case R.id.tuya_color_2:
                this.activity.tuyaView.setPaintColor(1);
                TuyaActivity.updateColorSelection(activity, 1);
                return;
            case R.id.tuya_color_3:
                this.activity.tuyaView.setPaintColor(2);
                TuyaActivity.updateColorSelection(activity, 2);
                return;
            case R.id.tuya_color_4:
                this.activity.tuyaView.setPaintColor(3);
                TuyaActivity.updateColorSelection(activity, 3);
                return;
            case R.id.tuya_color_5:
                this.activity.tuyaView.setPaintColor(4);
                TuyaActivity.updateColorSelection(activity, 4);
                return;
            case R.id.tuya_color_6:
                this.activity.tuyaView.setPaintColor(5);
                TuyaActivity.updateColorSelection(activity, 5);
                return;
            case R.id.tuya_color_7:
                this.activity.tuyaView.setPaintColor(6);
                TuyaActivity.updateColorSelection(activity, 6);
                return;
        }
    }
}
