/*
 * Posted by UploadCustomerThread when the decoded reply equals timeout exactly. Shows a short
 * toast whose text differs from the failure toasts.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class TimeoutToast3
    implements Runnable
{

    @Override
    public final void run()
    {
        Toast.makeText(owner.owner.activity.getApplicationContext(), "\u8FDE\u63A5\u8D85\u65F6", Toast.LENGTH_SHORT).show();
    }

    final UploadCustomerThread owner;

    TimeoutToast3(UploadCustomerThread uploadcustomerthread)
    {
        owner = uploadcustomerthread;
    }
}
