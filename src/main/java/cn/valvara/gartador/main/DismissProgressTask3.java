/*
 * Posted by UploadCustomerThread after every outcome, as the last of its posts, to close
 * uploadProgress on the main thread. Any exception from dismiss is swallowed.
 */
package cn.valvara.gartador.main;

final class DismissProgressTask3
    implements Runnable
{

    @Override
    public final void run()
    {
        try
        {
            owner.owner.activity.uploadProgress.dismiss();
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }

    final UploadCustomerThread owner;

    DismissProgressTask3(UploadCustomerThread uploadcustomerthread)
    {
        owner = uploadcustomerthread;
    }
}
