/*
 * Handles a tap in the folder picker. It hides the picker and shows the processing dialog, then
 * starts a MoveFileThread with the stored item string and the tapped position, which picks the
 * destination folder.
 */
package cn.valvara.gartador.friend;

import android.view.View;
import android.widget.AdapterView;

final class FolderItemClickListener implements AdapterView.OnItemClickListener {
	
	FolderItemClickListener(final CSActivity activity, final String itemInfo){	
		this.activity = activity;
		this.folderName = itemInfo;
	}
	
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.folderPicker.setVisibility(View.GONE);
		try {
			this.activity.processingDialog.show();
		} catch (Exception e) {
		}
		String filePath = this.folderName;
		new MoveFileThread(this, filePath, position).start();
	}

	final CSActivity activity;
	private final String folderName;
}
