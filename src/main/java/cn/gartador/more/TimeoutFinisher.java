/*
 * Runnable that shows a connection-timeout toast through the holder's activity and then finishes
 * that activity; it must run on a Looper thread for the toast.
 */
package cn.gartador.more;

import android.widget.Toast;

//定义超时处理任务
final class TimeoutFinisher implements Runnable{
		
		/** 所属的登录线程. **/
		final WFLoginThread holder;

		TimeoutFinisher(WFLoginThread wrapped) {
			holder=wrapped;
		}

		@Override
		/**
		 * 活动执行体.
		 */
		public final void run() {
			Toast.makeText(holder.activity.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
			holder.activity.finish();
		}

	}
