/*
 * Posted by UploadCustomerThread when submitSalesRecord returns null, so there is no reply to
 * decode. Shows a short failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class NullResponseToast
    implements Runnable
{

    @Override
    public final void run()
    {
        Toast.makeText(owner.owner.activity.getApplicationContext(), "\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }

    final UploadCustomerThread owner;

    NullResponseToast(UploadCustomerThread uploadcustomerthread)
    {
        owner = uploadcustomerthread;
    }
}
