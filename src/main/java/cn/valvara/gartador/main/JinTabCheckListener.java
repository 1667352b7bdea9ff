/*
 * Reacts to tab changes in the activity's groupRadio. Each known tab is checked again on
 * groupRadio. The group tab then only finishes the activity, and the near tab does nothing more.
 * The friend tab starts WeiboActivity and then finishes, while the weibo tab finishes and then
 * starts OptionActivity.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.util.Log;
import android.widget.RadioGroup;

import cn.gartador.more.OptionActivity;
import cn.gartador.weibo.WeiboActivity;
import cn.valvara.gartador.R;

/**
 * 处理标签单选按钮选择事件。
 * 
 * 
 */
final class JinTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	/**
	 * 外部类的引用。
	 */
	private final JinActivity activity;

	/**
	 * 构造器。
	 * 
	 * @param activity 外部类的引用。
	 */
	JinTabCheckListener(final JinActivity activity) {
		this.activity = activity;
	}

	/**
	 * 处理标签单选按钮的选择事件。
	 */
	@Override
	public final void onCheckedChanged(final RadioGroup group,
			final int checkedId) {
		// Calling check with the id that is already checked does not fire this listener again, so
		// these calls do not recurse.
		switch (checkedId) {
		case R.id.mn_group: // 选择群
			// 更新选择项
			activity.groupRadio.check(R.id.mn_group);

			// 销毁当前Activity
			activity.finish();
			break;
		case R.id.mn_near: // 选择附近
			activity.groupRadio.check(R.id.mn_near);
			break;
		case R.id.mn_friend:
		{
			Log.i("here", "1");
			Intent intent = new Intent(activity.getApplicationContext(),
					WeiboActivity.class);
			activity.startActivity(intent);
			activity.groupRadio.check(R.id.mn_friend);

			activity.finish();
			break;
		}
		// finish only schedules the end of the activity, so startActivity afterwards still
		// launches OptionActivity.
		case R.id.mn_weibo: {
			// 更新选择项
			activity.groupRadio.check(R.id.mn_weibo);
			// 销毁当前Activity
			activity.finish();
			// 启动选项界面的Activity
			Intent intent = new Intent(activity, OptionActivity.class);
			// 不等待返回结果
			activity.startActivity(intent);
			break;
		}
		default:
			// Unknown ids are ignored.
			break;
		}
	}
}
