/*
 * Click handler for one blog row. It copies the row's content to the system clipboard after
 * wyNewsActivity.unescapeSymbols has unescaped it, vibrates for 200 ms and shows a short success
 * toast.
 */
package cn.gartador.weibo;

import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.security.crypto.VibrateHelper;
import cn.valvara.gartador.model.BlogEntry;

final class CopyContentListener implements View.OnClickListener {
    final BlogListAdapter owner;
    private final int position;

    CopyContentListener(BlogListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {
 	    // 复制到系统剪贴板
        BlogEntry blogEntry = (BlogEntry) owner.activity.displayItems.get(this.position) ;
        // Uses the older android.text.ClipboardManager. The row read above comes from displayItems
        // at the position fixed when the listener was made, so that position must still be in
        // range at click time.
        android.text.ClipboardManager cmb = (android.text.ClipboardManager) owner.activity.getSystemService(WeiboActivity.CLIPBOARD_SERVICE);
        cmb.setText(wyNewsActivity.unescapeSymbols(blogEntry.getContent()));
        new VibrateHelper();
        VibrateHelper.vibrate2(owner.activity, 200L);
        Toast.makeText(owner.activity.getApplicationContext(), "复制信息成功！", Toast.LENGTH_SHORT).show();
    }
}
