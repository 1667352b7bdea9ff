package cn.valvara.gartador.main;

import android.app.AlertDialog;
import android.view.View;

/**
 * The logout button: asks first, LogoutClickListener then logs out through LogoutThread.
 */
final class MCLogoutClickListener implements View.OnClickListener {
	final MCActivity activity;

	MCLogoutClickListener(MCActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("登出");
		builder.setMessage("是否登出?");
		builder.setPositiveButton("确定", new LogoutClickListener(activity));
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}
}
