/*
 * Opens WFimgActivity for a row's signature image, passing the two values embedded in the remark.
 */
package cn.gartador.more;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class WFInfoImageClickListener implements View.OnClickListener {
	WFInfoImageClickListener(WFInfoAdapter adapter,String[] parts) {
		this.adapter = adapter;
		this.parts=parts;
		
	}

	public final void onClick(View view) {
		// parts[2] is the remark: for "{signPic:(A)B}", have is A, the text before ')', and down
		// is B, the text between ')' and '}'. Without the marker, a tap does nothing.
		if (parts[2].indexOf("{signPic:(")!=-1) {
			String[] sp = parts[2].split("\\{signPic:\\(");
			Log.d("WF_Info", "sp长:"+sp.length);
			Log.d("WF_Info", "sp0:"+sp[0]);
			int i = sp[1].indexOf("}");
			int j = sp[1].indexOf(")");
			String have = sp[1].substring(0, j);
			String down = sp[1].substring(j + 1, i);
			Intent intent = new Intent(adapter.activity.getApplicationContext(),WFimgActivity.class);
			intent.putExtra("down", down);
			intent.putExtra("have", have);
			adapter.activity.startActivity(intent);
		}
	}
	final WFInfoAdapter adapter;
	private final String[] parts;
}
