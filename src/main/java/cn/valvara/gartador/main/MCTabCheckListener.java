package cn.valvara.gartador.main;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import cn.gartador.more.OptionActivity;
import cn.gartador.weibo.WeiboActivity;
import cn.valvara.gartador.R;

/**
 * The bottom tabs of the main screen. The main screen stays below the tab screens, which finish
 * to come back to it.
 */
final class MCTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MCActivity activity;

	MCTabCheckListener(MCActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// onStart's check(mn_group) reports the tab it unchecks too: only a checked tab opens its screen
		if (!((CompoundButton) group.findViewById(checkedId)).isChecked()) {
			return;
		}
		switch (checkedId) {
		case R.id.mn_near:
			activity.startActivity(new Intent(activity, JinActivity.class));
			break;
		case R.id.mn_friend:
			activity.startActivity(new Intent(activity, WeiboActivity.class));
			break;
		case R.id.mn_more:
			activity.startActivity(new Intent(cn.valvara.gartador.dialog.ActivityNames.moreActivity));
			break;
		case R.id.mn_weibo:
			activity.startActivity(new Intent(activity, OptionActivity.class));
			break;
		default:
			break;
		}
	}
}
