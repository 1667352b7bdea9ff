/*
 * Runnable that shows a no-permission toast using the application context of the holder's activity
 * and then finishes that activity. Toast needs a thread with a Looper, such as the UI thread.
 */
package cn.gartador.more;

import android.widget.Toast;

final class NoPermissionFinisher implements Runnable {

        /** 所属的登录线程. **/
        final WFLoginThread holder;

        NoPermissionFinisher(WFLoginThread wrapped) {
                holder = wrapped;
        }

        @Override
        /**
         * 活动执行体.
         */
        public final void run() {
                Toast.makeText(holder.activity.getApplicationContext(),
                                "您并无权限登陆工作流", Toast.LENGTH_SHORT).show();
                holder.activity.finish();
        }

}
