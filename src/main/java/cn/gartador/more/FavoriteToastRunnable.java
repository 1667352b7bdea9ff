package cn.gartador.more;

import android.widget.Toast;

/**
 * Favourite-saved toast. A duration of 0 is Toast.LENGTH_SHORT.
 */
final class FavoriteToastRunnable implements Runnable {
	final CustomButtonClickListener owner;

	FavoriteToastRunnable(CustomButtonClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void run() {
		Toast.makeText(this.owner.adapter.activity, "收藏信息成功！", Toast.LENGTH_SHORT).show();
	}
}
