/*
 * Load-more handler: it shows the loading row, hides the more button and send bar, then calls
 * fetchComments with the id of the last item in blogList, or "0" when the list is empty.
 */
package cn.gartador.weibo;

import android.view.View;

import cn.valvara.gartador.model.CommentItem;

final class RefreshClickListener2 implements View.OnClickListener {
    RefreshClickListener2(wyshowActivity wyshowactivity) {
        owner = wyshowactivity;
    }

    public final void onClick(View view) {
        owner.moreLoadLayout.setVisibility(View.VISIBLE);
        owner.moreButton.setVisibility(View.GONE);
        owner.sendUploadLayout.setVisibility(View.GONE);
        // Example: with three items it passes the id of blogList.get(2).
        if (owner.blogList.size() > 0)
            owner.fetchComments(((CommentItem)owner.blogList.get(-1 + owner.blogList.size())).getId());
        else
            owner.fetchComments("0");
    }

    final wyshowActivity owner;
}
