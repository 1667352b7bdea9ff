/*
 * Copies the clicked entry's content to the clipboard after passing it through
 * wyinfoActivity.unescapeSymbols. It then calls VibrateHelper.vibrate2 with 200 and shows a
 * confirmation toast.
 */
package cn.gartador.weibo;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.model.BlogEntry;
import cn.valvara.gartador.security.crypto.VibrateHelper;

final class CopyClickListener implements View.OnClickListener {
    final InfoListAdapter adapter;
    CopyClickListener(InfoListAdapter adapter,final int position){
    	this.adapter=adapter;
    	 this.position = position;
    }
    private final int position;
	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(View v) {
		BlogEntry blog = adapter.activity.items.get(position);
		// This is android.text.ClipboardManager, the deprecated clipboard class, which is why the
		// warning is suppressed.
		ClipboardManager cmb = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(wyinfoActivity.unescapeSymbols(blog.getContent()));
		new VibrateHelper();
		VibrateHelper.vibrate2(adapter.activity, 200L);
		Toast.makeText(adapter.activity.getApplicationContext(),"复制信息成功！", Toast.LENGTH_SHORT).show();
	}
}
