/*
 * Closes the owning fileManeger screen when the view this listener is attached to is clicked.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener{

	final fileManeger owner;

	BackClickListener2(fileManeger owner){
		this.owner=owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
