/*
 * A click listener whose onClick does nothing; it only keeps a reference to its MCListAdapter.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
final MCListAdapter adapter;
	
	EmptyClickListener(MCListAdapter adapter){
		this.adapter = adapter;
	}
	
	public void onClick(View v) {
	}
}
