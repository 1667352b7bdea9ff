/*
 * Up-vote button handler for one blog row. refreshEnabled acts as a one-task gate: it is cleared
 * here on the main thread before the ForwardBlogTask starts, and that task restores it when it
 * ends.
 */
package cn.gartador.weibo;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
    final BlogListAdapter owner;
    private final int position;

    ForwardClickListener(BlogListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }


	@Override
	public final void onClick(View v) {
        if(owner.activity.refreshEnabled)
        {
	         owner.activity.refreshEnabled = false;
	         (new ForwardBlogTask(this, this.position)).start();
        }
	}

}
