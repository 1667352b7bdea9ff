/*
 * Posted by UploadCustomerThread when the decoded reply starts with OK. Shows a short success
 * toast through the activity, reached via the owner chain.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class UploadSuccessToast2
    implements Runnable
{

    @Override
    public final void run()
    {
        Toast.makeText(owner.owner.activity.getApplicationContext(), "\u60A8\u5DF2\u7ECF\u6210\u529F\u4E0A\u4F20\u8D44\u6599", Toast.LENGTH_SHORT).show();
    }

    final UploadCustomerThread owner;

    UploadSuccessToast2(UploadCustomerThread uploadcustomerthread)
    {
        owner = uploadcustomerthread;
    }
}
