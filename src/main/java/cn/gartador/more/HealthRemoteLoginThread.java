package cn.gartador.more;

import cn.gartador.weibo.ReloginThread;

/**
 * 异地登陆: 60 s after the dialog, the login screen opens unless the thread was stopped.
 */
final class HealthRemoteLoginThread extends ReloginThread {

	HealthRemoteLoginThread(healthActivity activity) {
		super(activity, activity.handler);
	}
}
