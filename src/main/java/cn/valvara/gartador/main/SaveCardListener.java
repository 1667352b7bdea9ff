/*
 * Saves the shown card into the local collection database as one text line. The line is built only
 * for a card that has a name, with labeled fields following in a fixed order. A single insert
 * through CollectDbHelper stores it, and a toast then confirms.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.db.CollectDbHelper;
import cn.valvara.gartador.model.CardInfo;

final class SaveCardListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        try
        {
            CardInfo cardinfo = activity.filteredCards.get(activity.resultCount);
            StringBuffer stringbuffer = new StringBuffer();
            // A card with a null or empty name is skipped entirely: nothing is stored and no toast
            // appears.
            if (cardinfo.getName() != null && cardinfo.getName().length() > 0)
            {
                stringbuffer.append((new StringBuilder("\u59D3\u540D:")).append(cardinfo.getName()).toString());
                // Each later field is added only when it is non-null and non-empty, led by a
                // space, a slash and its label, in the order title, org, address, phone, email,
                // url. For a name A and an org B the line reads name label:A /org label:B. The
                // note field is not included.
                if (cardinfo.getTitle() != null && cardinfo.getTitle().length() > 0)
                    stringbuffer.append((new StringBuilder(" /\u804C\u52A1:")).append(cardinfo.getTitle()).toString());
                if (cardinfo.getOrg() != null && cardinfo.getOrg().length() > 0)
                    stringbuffer.append((new StringBuilder(" /\u516C\u53F8:")).append(cardinfo.getOrg()).toString());
                if (cardinfo.getAddress() != null && cardinfo.getAddress().length() > 0)
                    stringbuffer.append((new StringBuilder(" /\u5730\u5740:")).append(cardinfo.getAddress()).toString());
                if (cardinfo.getPhone() != null && cardinfo.getPhone().length() > 0)
                    stringbuffer.append((new StringBuilder(" /\u7535\u8BDD:")).append(cardinfo.getPhone()).toString());
                if (cardinfo.getEmail() != null && cardinfo.getEmail().length() > 0)
                    stringbuffer.append((new StringBuilder(" /\u90AE\u7BB1:")).append(cardinfo.getEmail()).toString());
                if (cardinfo.getUrl() != null && cardinfo.getUrl().length() > 0)
                    stringbuffer.append((new StringBuilder(" /\u7F51\u5740:")).append(cardinfo.getUrl()).toString());
                Log.d("ewm", (new StringBuilder("\u6536\u85CF\u8DEF\u5F84:")).append(stringbuffer.toString()).toString());
                // The helper is opened for this one insert and closed right after.
                CollectDbHelper collectdbhelper = new CollectDbHelper(activity.getApplicationContext());
                collectdbhelper.insertCollect(stringbuffer.toString(), "1", "");
                collectdbhelper.close();
                Toast.makeText(activity.getApplicationContext(), "\u540D\u7247\u5DF2\u6536\u85CF", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception exception)
        {
            // Any exception, including one from reading the card or from the insert, ends in the
            // failure toast instead of the success one.
            Log.e("error", "err", exception);
            Toast.makeText(activity.getApplicationContext(), "\u540D\u7247\u6536\u85CF\u5931\u8D25", Toast.LENGTH_SHORT).show();
        }
    }

    final bcActivity activity;

    SaveCardListener(bcActivity bcactivity)
    {
        activity = bcactivity;
    }
}
