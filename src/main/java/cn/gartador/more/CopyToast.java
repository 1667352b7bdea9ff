/*
 * Shows the copy-success toast, using the activity reached through the click listener's adapter.
 */
package cn.gartador.more;

import android.widget.Toast;

final class CopyToast implements Runnable
{
	
	CopyToast(CopyClickListener copyClickListener) {
		
		this.clickListener = copyClickListener;
	}
	
	final CopyClickListener clickListener;

	@Override
	public final void run() {
		
		
		Toast.makeText(clickListener.adapter.activity, "复制信息成功！", Toast.LENGTH_SHORT).show();
	
	}
}
