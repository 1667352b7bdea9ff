package cn.gartador.weibo;

import android.content.Intent;
import android.view.View;

final class UploadClickListener implements View.OnClickListener {
	final wyNewsActivity activity;

	UploadClickListener(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, wyuploadActivity.class);
		intent.putExtra("flag", "wy");
		activity.startActivity(intent);
	}
}
