/*
 * Copy button handler for one list row. It takes the row's content, turns each <BR> or <br> into
 * CRLF, passes the result through formatCopyText, puts it on the clipboard, vibrates for 200 ms
 * and posts a success toast.
 */
package cn.gartador.more;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import cn.valvara.gartador.security.crypto.VibrateHelper;
import cn.valvara.gartador.model.WeiboItem;

final class CopyClickListener implements View.OnClickListener {
	
	CopyClickListener(WeiboListAdapter weiboListAdapter, int position) {
		
		this.adapter = weiboListAdapter;
		this.position = position;
	}

	final WeiboListAdapter adapter;
	private final int position;
	
	@Override
	public final void onClick(View view) {
		
		    // 得到剪贴板管理器
			 ClipboardManager clip = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
			 
			 clip.setText(WBActivity.formatCopyText(((WeiboItem) adapter.activity.dataList.get(position)).getContent().replaceAll("<BR>", "\r\n").replaceAll("<br>", "\r\n")));
			 
			 new VibrateHelper();
			 VibrateHelper.vibrate2(adapter.activity, 200L);
			 
			 // The toast is posted through the activity's handler rather than shown inline.
			 adapter.activity.handler.post(new CopyToast(this));
	}
}
