package cn.gartador.more;

import android.widget.Toast;

/**
 * Copy-done toast posted by CopyClickListener3. A duration of 0 is Toast.LENGTH_SHORT.
 */
final class CopyToastRunnable implements Runnable {
	final CopyClickListener3 owner;

	CopyToastRunnable(CopyClickListener3 listener) {
		this.owner = listener;
	}

	@Override
	public final void run() {
		Toast.makeText(this.owner.owner.activity, "复制信息成功！", Toast.LENGTH_SHORT).show();
	}
}
