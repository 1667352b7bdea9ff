/*
 * Offers the transit route text for sending. It closes the add dialog, then shows a confirm dialog
 * whose send button hands off to RouteShareConfirmListener, or shows a toast when no route text
 * has been built yet.
 */
package cn.gartador.chat;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class RouteShareListener implements View.OnClickListener {
	final LocationOverlayDemo demo;

	RouteShareListener(LocationOverlayDemo demo) {
		this.demo = demo;
	}

	@Override
	public final void onClick(View v) {
		try {
			demo.addDialog.dismiss();
		} catch (Exception e) {
		}
		// textBuffer stays null or empty until a transit search result has been turned into
		// directions.
		if (demo.textBuffer != null && demo.textBuffer.toString().length() > 0) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(demo);
			dialog.setTitle("路线指引");
			dialog.setMessage(demo.textBuffer.toString());
			dialog.setPositiveButton("发送", new RouteShareConfirmListener(this));
			dialog.setNegativeButton("取消", null);
			demo.selfDialog = dialog.create();
			if (!demo.selfDialog.isShowing()) {
				demo.selfDialog.show();
			}
		} else {
			Toast.makeText(demo.getApplicationContext(), "请先搜索路线再发送",
					Toast.LENGTH_SHORT).show();
		}
	}
}
