/*
 * Click handler that starts a geocode search from the activity's place and city fields. The city
 * is checked first, so an empty city is the message shown even when the place is empty too; each
 * empty field only raises a short toast.
 */
package cn.gartador.chat;

import android.view.View;
import android.widget.Toast;

final class AddsendGeocodeListener implements View.OnClickListener {
    final AddsendActivity activity;

    AddsendGeocodeListener(AddsendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.cityEdit.getText().toString().length() > 0) {
            if (this.activity.placeEdit.getText().toString().length() > 0) {
                // The place text is passed first and the city text second.
                activity.search.geocode(this.activity.placeEdit.getText().toString(), this.activity.cityEdit.getText().toString());
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "查询地址不能为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "查询城市不能为空", Toast.LENGTH_SHORT).show();
        }
    }
}
