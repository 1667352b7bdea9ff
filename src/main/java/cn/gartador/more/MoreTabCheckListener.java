/*
 * Handles MoreActivity's tab bar. Each of the four tab ids finishes this screen. Two of them also
 * start a new activity, and the other two first set the shared ReceiveMessage.chatMode. Any other
 * id is ignored.
 */
package cn.gartador.more;

import android.content.Intent;
import android.util.Log;
import android.widget.RadioGroup;

import cn.valvara.gartador.R;
import cn.valvara.gartador.main.JinActivity;
import cn.valvara.gartador.service.ReceiveMessage;

final class MoreTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MoreActivity activity;

	MoreTabCheckListener(MoreActivity moreActivity) {
		activity = moreActivity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group,
			int checkedId) {
		switch (checkedId) {
		case R.id.mn_near:
			MoreTabCheckListener.this.activity.tabGroup
					.check(R.id.mn_near);
			MoreTabCheckListener.this.activity.finish();
			// The next activity is started after finish(); finish only schedules closing, so this
			// activity can still launch the next screen.
			Intent jinIntent = new Intent(
					MoreTabCheckListener.this.activity, JinActivity.class);
			MoreTabCheckListener.this.activity
					.startActivity(jinIntent);
			break;
		case R.id.mn_friend:
			Log.i("here", "1");
			// chatMode is static, so the value outlives this screen once it finishes: friend sets
			// 1 and group sets 2.
			ReceiveMessage.chatMode = 1;
			MoreTabCheckListener.this.activity.tabGroup
					.check(R.id.mn_friend);
			MoreTabCheckListener.this.activity.finish();
			break;
		case R.id.mn_group:
			ReceiveMessage.chatMode = 2;
			MoreTabCheckListener.this.activity.tabGroup
					.check(R.id.mn_group);
			MoreTabCheckListener.this.activity.finish();
			break;
		case R.id.mn_weibo:
			MoreTabCheckListener.this.activity.tabGroup
					.check(R.id.mn_weibo);
			MoreTabCheckListener.this.activity.finish();
			Intent optionIntent = new Intent(
					MoreTabCheckListener.this.activity, OptionActivity.class);
			MoreTabCheckListener.this.activity
					.startActivity(optionIntent);
		}
	}
}
