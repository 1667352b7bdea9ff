package cn.valvara.gartador.friend;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Confirms the "新建文件夹" dialog: checks the name typed into folderNameInput and creates the
 * folder, tagged for the current tab, through FolderCreateThread.
 */
class NewFolderClickListener implements DialogInterface.OnClickListener {
	final CSActivity activity;

	NewFolderClickListener(CSActivity activity) {
		this.activity = activity;
	}

	/** The folder being renamed, or null for a new folder. */
	String oldName() {
		return null;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String name = activity.folderNameInput.getText().toString().trim();
		if (name.length() == 0 || !CSActivity.isValidFolderName(name)) {
			Toast.makeText(activity.getApplicationContext(), "文件夹名只能包含中文、字母和数字",
					Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			activity.processingDialog.show();
		} catch (Exception e) {
		}
		new FolderCreateThread(this, name + activity.getTypeTag(), oldName()).start();
	}
}
