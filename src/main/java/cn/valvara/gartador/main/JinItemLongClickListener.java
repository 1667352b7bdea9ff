package cn.valvara.gartador.main;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valvara.gartador.R;

final class JinItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final JinActivity activity;
	AlertDialog dialog;

	JinItemLongClickListener(final JinActivity activity) {
		this.activity = activity;
	}

	/**
	 * Builds a two-option delete dialog for the pressed row. The dialog is kept in a field so
	 * DeleteOptionClickListener can dismiss it. Returning true reports the long press as
	 * consumed.
	 */
	@Override
	public final boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		final View menuView = LayoutInflater.from(activity.getApplicationContext()).inflate(
				R.layout.teamlist_back, null);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("删除聊天记录");
		builder.setView(menuView);
		final ListView teamList = (ListView) menuView.findViewById(R.id.team_list);
		final DeleteOptionAdapter adapter = new DeleteOptionAdapter(this);
		teamList.setAdapter(adapter);
		final DeleteOptionClickListener itemClick = new DeleteOptionClickListener(this, position);
		teamList.setOnItemClickListener(itemClick);

		dialog = builder.create();
		if (!dialog.isShowing()) {
			dialog.show();
		}
		return true; // 结束
	}
}
