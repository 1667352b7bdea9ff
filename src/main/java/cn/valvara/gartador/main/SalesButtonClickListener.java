/*
 * Passes clicks from the four gl buttons to dispatchQuery, using the clicked button's current
 * label as the first argument and null for the other two.
 */
package cn.valvara.gartador.main;

import android.view.View;

import cn.valvara.gartador.R;

final class SalesButtonClickListener implements View.OnClickListener {
    final salesActivity activity;

    SalesButtonClickListener(salesActivity salesactivity) {
        activity = salesactivity;
    }

    @Override
    public final void onClick(View view) {
        // Any view whose id is not one of the four falls to default and does nothing. Labels are
        // read at click time, so a later change to a button's text changes what is sent.
        switch (view.getId()) {
            default:
                break;
            case R.id.sales_gl_b1:
                activity.dispatchQuery(activity.glButton1.getText().toString(), null, null);
                break;
            case R.id.sales_gl_b2:
                activity.dispatchQuery(activity.glButton2.getText().toString(), null, null);
                break;
            case R.id.sales_gl_b3:
                activity.dispatchQuery(activity.glButton3.getText().toString(), null, null);
                break;
            case R.id.sales_gl_b4:
                activity.dispatchQuery(activity.glButton4.getText().toString(), null, null);
                break;
        }
    }
}
