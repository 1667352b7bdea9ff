package cn.gartador.more;

import android.content.Intent;
import android.view.View;

/**
 * A row of the settings screen that opens another screen.
 */
final class OptionOpenClickListener implements View.OnClickListener{
	final OptionActivity activity;
	private final Class<?> target;

	OptionOpenClickListener(OptionActivity activity, Class<?> target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.getApplicationContext(), target));
	}
}
