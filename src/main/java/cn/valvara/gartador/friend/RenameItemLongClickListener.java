/*
 * Opens a rename dialog for the long-pressed file, prefilled with its current name, and hands the
 * confirm button to RenameConfirmListener.
 */
package cn.valvara.gartador.friend;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import cn.valvara.gartador.R;

import java.io.File;

final class RenameItemLongClickListener implements AdapterView.OnItemLongClickListener {
	/**
	 * nameInput and selectedFile are overwritten on each long press and read by
	 * RenameConfirmListener when its button is clicked.
	 */
	EditText nameInput;
	File selectedFile;
	final fileManeger owner;

	RenameItemLongClickListener(fileManeger owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes currentFiles, so that array must match the rows the adapter shows.
		selectedFile = owner.currentFiles[position];
		LayoutInflater inflater = LayoutInflater.from(owner.getApplicationContext());
		View entryView = inflater.inflate(R.layout.fm_rename, null);
		nameInput = (EditText) entryView.findViewById(R.id.fm_rename);
		nameInput.setText(selectedFile.getName());
		
		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		builder.setTitle("重命名");
		builder.setView(entryView);
		builder.setPositiveButton("确定", new RenameConfirmListener(this));
		builder.setNegativeButton("取消", null);
		// If show throws, the error is ignored and no dialog appears.
		try {
			builder.show();
		} catch (Exception e) {
		}
		// Returning true reports the long click as consumed.
		return true;
	}
}
