/*
 * Copy entry of the long-press menu: it closes the copy popup if it is showing and dismisses the
 * copy menu. It then copies the row's content with line-break tags turned into CRLF, vibrates for
 * 200 ms and shows a toast directly.
 */
package cn.gartador.more;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.security.crypto.VibrateHelper;
import cn.valvara.gartador.model.WeiboItem;

final class CopyMenuClickListener implements View.OnClickListener {
	
	CopyMenuClickListener(ItemLongClickListener itemLongClickListener, int position) {
		
		this.longClickListener = itemLongClickListener;
		this.position = position;
	}

	final ItemLongClickListener longClickListener;
	private final int position;
	
	@Override
	public final void onClick(View view) {
		
		
			
			 // Both conditions are needed: the popup is dismissed and its reference cleared only
			 // when it exists and is showing, so ItemLongClickListener builds a fresh one next
			 // time.
			 if ((longClickListener.adapter.activity.copyPopup != null)&&longClickListener.adapter.activity.copyPopup.isShowing()) {
				 longClickListener.adapter.activity.copyPopup.dismiss();
				 longClickListener.adapter.activity.copyPopup = null;
			 }
			 WBActivity.dismissCopyMenu(longClickListener.adapter.activity);
			 ClipboardManager clip = (ClipboardManager) longClickListener.adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
			 clip.setText(WBActivity.formatCopyText(((WeiboItem) longClickListener.adapter.activity.dataList.get(position)).getContent().replaceAll("<BR>", "\r\n").replaceAll("<br>", "\r\n")));
			 new VibrateHelper();
			 VibrateHelper.vibrate2(longClickListener.adapter.activity, 200L);
			 
			 Toast.makeText(longClickListener.adapter.activity, "复制信息成功！", Toast.LENGTH_SHORT).show();
			 
			
			
			
		
	}
}
