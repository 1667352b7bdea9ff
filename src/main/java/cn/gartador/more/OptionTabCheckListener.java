package cn.gartador.more;

import android.content.Intent;
import android.widget.RadioGroup;

import cn.gartador.weibo.WeiboActivity;
import cn.valvara.gartador.R;
import cn.valvara.gartador.main.JinActivity;

/**
 * The bottom tabs of the settings screen; mn_group goes back to the main screen below.
 */
final class OptionTabCheckListener implements RadioGroup.OnCheckedChangeListener{
	final OptionActivity activity;

	OptionTabCheckListener(OptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.mn_group:
			activity.finish();
			break;
		case R.id.mn_near:
			activity.startActivity(new Intent(activity.getApplicationContext(), JinActivity.class));
			activity.finish();
			break;
		case R.id.mn_friend:
			activity.startActivity(new Intent(activity.getApplicationContext(), WeiboActivity.class));
			activity.finish();
			break;
		default:
			break;
		}
	}
}
