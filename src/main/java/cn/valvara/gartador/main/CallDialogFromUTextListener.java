/*
 * Runs when the call button of the dialog built by UTextClickListener is pressed, holding the
 * number that listener read from the second panel button. A number different from
 * AppConfig.getUserId() is dialled at once through an ACTION_CALL intent with a tel: URI, started
 * from the owner's activity. A number equal to it only shows a short toast.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

final class CallDialogFromUTextListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if (!phone.equals(AppConfig.getUserId()))
        {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse((new StringBuilder("tel:")).append(phone).toString()));
            owner.activity.startActivity(intent);
            return;
        } else
        {
            Toast.makeText(owner.activity.getApplicationContext(), "\u4E0D\u80FD\u62E8\u6253\u81EA\u5DF1\u7684\u7535\u8BDD", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    final UTextClickListener owner;
    private final String phone;

    CallDialogFromUTextListener(UTextClickListener utextclicklistener, String phone)
    {
        owner = utextclicklistener;
        this.phone = phone;
    }
}
