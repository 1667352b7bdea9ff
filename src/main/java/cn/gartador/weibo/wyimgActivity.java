package cn.gartador.weibo;

import android.widget.Button;

import cn.gartador.more.weiboimgActivity;

/**
 * Full-size view of a blog image: the screen of more/weiboimgActivity, loading through
 * LoadImageThread (NetImageStore) instead. Intent extras: opid, time, down (download URL) and
 * have (local path, or "未下载").
 */
public class wyimgActivity extends weiboimgActivity {

	@Override
	protected String registryKey() {
		return "wyimg";
	}

	@Override
	protected void bindButtons(Button returnButton) {
		returnButton.setOnClickListener(new BackClickListener(this));
		imageView.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	protected void startLoading() {
		new LoadImageThread(this).start();
	}
}
