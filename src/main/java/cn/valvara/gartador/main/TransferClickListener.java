/*
 * Starts the upload of the shown card to the server when the card has a name; otherwise shows a
 * short failure toast.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.model.CardInfo;

final class TransferClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        CardInfo cardinfo = activity.filteredCards.get(activity.resultCount);
        if (cardinfo != null && cardinfo.getName() != null && cardinfo.getName().length() > 0)
        {
            try
            {
                // The progress dialog is shown before the thread starts, so the
                // DismissProgressTask3 the thread posts at its end closes it. A failure to show
                // the dialog is ignored, and the upload still runs.
                activity.uploadProgress.show();
            }
            catch (Exception exception) { }
            (new UploadCustomerThread(this)).start();
            return;
        } else
        {
            Toast.makeText(activity.getApplicationContext(), "\u8F6C\u5B58\u5931\u8D25", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    final bcActivity activity;

    TransferClickListener(bcActivity bcactivity)
    {
        activity = bcactivity;
    }
}
