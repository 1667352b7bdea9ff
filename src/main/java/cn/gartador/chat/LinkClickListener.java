/*
 * Hides centerLayout and, when the owner has a targetUrl, opens it with a standard ACTION_VIEW
 * intent so the system chooses an app to show it.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

final class LinkClickListener implements View.OnClickListener {
	final LTActivity owner;
	
	LinkClickListener(LTActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		this.owner.centerLayout.setVisibility(View.GONE);
		Log.d("pls", "sxhlog:" + this.owner.targetUrl);
		
		// With a null targetUrl the click only hides the panel.
		if(this.owner.targetUrl != null){
		    Intent webIntent = new Intent();   
		    webIntent.setAction("android.intent.action.VIEW"); 
		    Uri content_url2 = Uri.parse(this.owner.targetUrl);   
		    webIntent.setData(content_url2);   
		    this.owner.startActivity(webIntent);
		}
	}

}
