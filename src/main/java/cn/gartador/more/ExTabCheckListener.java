/*
 * Handles the activity's tab bar. Each of the four tab ids finishes this screen. Two of them also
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

final class ExTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MoreExActivity activity;

	ExTabCheckListener(MoreExActivity moreExActivity) {
		activity = moreExActivity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.mn_near:
			ExTabCheckListener.this.activity.tabGroup.check(R.id.mn_near);
			ExTabCheckListener.this.activity.finish();
			// The next activity is started after finish(); finish only schedules closing, so this
			// activity can still launch the next screen.
			Intent jinIntent = new Intent(ExTabCheckListener.this.activity,
					JinActivity.class);
			ExTabCheckListener.this.activity.startActivity(jinIntent);
			break;
		case R.id.mn_friend:
			Log.i("here", "1");
			// chatMode is static, so the value outlives this screen once it finishes: friend sets
			// 1 and group sets 2.
			ReceiveMessage.chatMode = 1;
			ExTabCheckListener.this.activity.tabGroup.check(R.id.mn_friend);
			ExTabCheckListener.this.activity.finish();
			break;
		case R.id.mn_group:
			ReceiveMessage.chatMode = 2;
			ExTabCheckListener.this.activity.tabGroup.check(R.id.mn_group);
			ExTabCheckListener.this.activity.finish();
			break;
		case R.id.mn_weibo:
			ExTabCheckListener.this.activity.tabGroup.check(R.id.mn_weibo);
			ExTabCheckListener.this.activity.finish();
			Intent optionIntent = new Intent(ExTabCheckListener.this.activity,
					OptionActivity.class);
			ExTabCheckListener.this.activity.startActivity(optionIntent);
		}
	}
}
