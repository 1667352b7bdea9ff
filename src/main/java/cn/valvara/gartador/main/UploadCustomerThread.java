/*
 * Uploads the shown card to the server off the main thread and decodes the reply. All toasts and
 * the progress dismissal are posted to mainHandler, since this thread must not touch views.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.CardInfo;

final class UploadCustomerThread extends Thread
{
    @Override
    public final void run()
    {
        try
        {
            CardInfo cardinfo = owner.activity.filteredCards.get(owner.activity.resultCount);
            // The payload holds eight CodeCipher-encoded fields, each led by a dash: name, phone,
            // address, org, url, title, note and email. It therefore begins with a dash. A null
            // from encodeOrNull is appended as the text null.
            String reply = ServerApi.submitSalesRecord(AppConfig.getUserId(), AppConfig.getBgPath(), AppConfig.getDepartment(owner.activity.getApplicationContext()), "", "UpCustomer", "8", (new StringBuilder("-")).append(CodeCipher.encodeOrNull(cardinfo.getName())).append("-").append(CodeCipher.encodeOrNull(cardinfo.getPhone())).append("-").append(CodeCipher.encodeOrNull(cardinfo.getAddress())).append("-").append(CodeCipher.encodeOrNull(cardinfo.getOrg())).append("-").append(CodeCipher.encodeOrNull(cardinfo.getUrl())).append("-").append(CodeCipher.encodeOrNull(cardinfo.getTitle())).append("-").append(CodeCipher.encodeOrNull(cardinfo.getNote())).append("-").append(CodeCipher.encodeOrNull(cardinfo.getEmail())).toString(), owner.activity.getApplicationContext(), AppConfig.getCompanyId(owner.activity.getApplicationContext()));
            if (reply != null)
            {
                String decoded = CodeCipher.decode(reply);
                Log.d("cl", (new StringBuilder("\u5BA2\u6237\u65E5\u5FD7\u4E0A\u4F20\u8FD4\u56DE:")).append(decoded).toString());
                // Only a reply starting with OK counts as success. The exact text timeout gets its
                // own toast, and any other reply gets the connection-failure toast.
                if (decoded.startsWith("OK"))
                    owner.activity.mainHandler.post(new UploadSuccessToast2(this));
                else
                if (decoded.equals("timeout"))
                    owner.activity.mainHandler.post(new TimeoutToast3(this));
                else
                    owner.activity.mainHandler.post(new ConnectFailToast2(this));
            } else
            {
                owner.activity.mainHandler.post(new NullResponseToast(this));
            }
        }
        catch (Exception exception)
        {
            Log.e("error", "e", exception);
            owner.activity.mainHandler.post(new ExceptionToast(this));
        }
        // This sits outside the try, so the progress dialog is closed after success, failure or an
        // exception alike.
        owner.activity.mainHandler.post(new DismissProgressTask3(this));
    }

    final TransferClickListener owner;

    UploadCustomerThread(TransferClickListener transferclicklistener)
    {
        owner = transferclicklistener;
    }
}
