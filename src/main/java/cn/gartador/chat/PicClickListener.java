package cn.gartador.chat;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 选择图片: 从相册选一张图片上传(结果码 5002)
 */
final class PicClickListener implements View.OnClickListener {
	PicClickListener(LTActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.centerLayout.setVisibility(View.GONE);
		activity.selectLayout.setVisibility(View.GONE);
		Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(i, 5002);
	}

	final LTActivity activity;
}
