/*
 * Redraws the QR code from the activity's current raw text, passing the mode nomal to
 * bcActivity.generateQrCode. Any exception is logged under the tag error, and the click otherwise
 * does nothing.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.View;

final class RefreshClickListener5
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        try
        {
            bcActivity.generateQrCode(activity, bcActivity.getRawText(activity), "nomal");
            return;
        }
        catch (Exception exception)
        {
            Log.e("error", "err", exception);
        }
    }

    final bcActivity activity;

    RefreshClickListener5(bcActivity bcactivity)
    {
        activity = bcactivity;
    }
}
