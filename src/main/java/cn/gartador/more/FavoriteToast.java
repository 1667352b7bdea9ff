/*
 * Shows the favorite-saved toast, using the activity reached through the click listener's adapter.
 */
package cn.gartador.more;

import android.widget.Toast;

final class FavoriteToast implements Runnable {
	
	FavoriteToast(FavoriteClickListener2 favoriteClickListener2) {
		
		this.clickListener = favoriteClickListener2;
	}

	final FavoriteClickListener2 clickListener;
	
	
	@Override
	public final void run() {
		
		Toast.makeText(clickListener.adapter.activity, "收藏信息成功！", Toast.LENGTH_SHORT).show();
	}
}
