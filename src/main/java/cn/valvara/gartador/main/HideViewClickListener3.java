/*
 * Click handler that hides the activity's detail layout with GONE, so it also stops taking layout
 * space.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HideViewClickListener3 implements View.OnClickListener
  {
	final VisActivity activity;

     HideViewClickListener3(VisActivity visActivity) {
       this.activity = visActivity;
	}

	public final void onClick(View view) {
	    this.activity.detailLayout.setVisibility(View.GONE);
	 }
  }
