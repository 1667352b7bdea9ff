/*
 * Dialog button handler that launches a new WeiboActivity carrying the same url extra, then
 * finishes the current instance so that the new one takes its place instead of stacking above it.
 */
package cn.gartador.weibo;

import android.content.DialogInterface;
import android.content.Intent;

final class RestartWeiboListener implements DialogInterface.OnClickListener {
    final WeiboActivity owner;

    RestartWeiboListener(WeiboActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent restartIntent = new Intent(owner, WeiboActivity.class);
        restartIntent.putExtra("url", owner.url);
        owner.startActivity(restartIntent);
        owner.finish();
    }
}
