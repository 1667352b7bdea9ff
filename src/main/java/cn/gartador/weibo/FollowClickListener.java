/*
 * Follow button handler for one NewsListAdapter row. It starts a FollowBloggerTask for its
 * position only while the activity's popupEnabled flag is set, and that task clears the flag for
 * the length of its request.
 */
package cn.gartador.weibo;

import android.view.View;

final class FollowClickListener implements android.view.View.OnClickListener {
    final NewsListAdapter owner;
    private final int position;

    FollowClickListener(NewsListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
	public final void onClick(View v) {
         if(owner.owner.popupEnabled)
         {
	         (new FollowBloggerTask(this, this.position)).start();
         }
    }
}
