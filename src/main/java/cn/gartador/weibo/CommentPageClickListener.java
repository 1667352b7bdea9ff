/*
 * Opens wyuploadActivity with flag "pl" and the current blog's id, name and content as extras.
 */
package cn.gartador.weibo;

import android.content.Intent;
import android.view.View;

final class CommentPageClickListener implements View.OnClickListener {
    CommentPageClickListener(wyshowActivity wyshowactivity) {
        owner = wyshowactivity;
    }

    public final void onClick(View view) {
        // The extras are read from owner.currentBlog when the click happens, so it must already be
        // set by then.
        Intent intent = new Intent(owner, wyuploadActivity.class);
        intent.putExtra("flag", "pl");
        intent.putExtra("id", owner.currentBlog.getId());
        intent.putExtra("ovest", owner.currentBlog.getName());
        intent.putExtra("comm", owner.currentBlog.getContent());
        owner.startActivity(intent);
    }

    final wyshowActivity owner;
}
