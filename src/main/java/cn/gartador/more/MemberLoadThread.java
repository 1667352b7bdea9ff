/*
 * Background thread that fetches the member list from cofflinefileActivity and parses it; it
 * touches no views itself, and posts either MemberListPopulator or MemberListClearer to the
 * activity's mHandler.
 */
package cn.gartador.more;

import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

final class MemberLoadThread extends Thread {

                      private String result;
                      final cofflinefileActivity activity;

                      MemberLoadThread(cofflinefileActivity activity) {
                                super();
                                this.activity = activity;
                       }

	public final void run(){
		this.result = activity.fetchMemberList();
		// Any result other than the literal "timeout" or one starting with "ERROR" counts as
		// success.
		if ((!result.equals("timeout")) && (!result.startsWith("ERROR")))
		{
			if (cofflinefileActivity.parseMemberStatus(activity, result)){
				cofflinefileActivity.buildDisplayList(activity);
                            }
				else {
				     // When parsing fails, the cached entry for teamName is stored via
				     // AppConfig.setChannelName and the same result is parsed again; the populator
				     // is posted even if both attempts fail.
				     String s = AppConfig.getCacheItem(activity.teamName);
				     Log.d("TAG", "result:" + s);
				     if (!s.equals("timeout")) {
                                             AppConfig.setChannelName(s);
					     if (cofflinefileActivity.parseMemberStatus(activity, result))
					     {
						  cofflinefileActivity.buildDisplayList(activity);
                                                  }
                                              }
                               }
				activity.mHandler.post(new MemberListPopulator(this));
		} else {
		    activity.mHandler.post(new MemberListClearer(this));
                 }
          }
}
