/*
 * Opens or fetches the first workflow attachment on click. attachPath holds server names and path
 * holds the matching local names, both separated by "###" when there are several, and index 0 of
 * each is used. A local copy in StoragePaths.getWfDir opens fileManeger in "read_WF" mode.
 * Otherwise NetImageStore is checked, and unless the stored state already reads 未下载, the state is
 * set to it, a TitlePair is queued on ReceiveMessage.mailMessages and
 * WFinfoActivity.sendStatusRequest is called.
 */
package cn.gartador.more;

import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.friend.fileManeger;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.model.TitlePair;

import java.io.File;

final class DownloadClickListener implements View.OnClickListener {
	public final void onClick(View v) {
		Log.d("WFdown", "file:" + this.infoActivity.attachPath);
		// An attachPath of zero or one character means there is no attachment, and the click does
		// nothing.
		if (this.infoActivity.attachPath.length() > 1) {
			if (this.infoActivity.attachPath.indexOf("###") == -1) {
				File file = new File(StoragePaths.getWfDir().getPath()
						+ "/" + this.infoActivity.path);
				if (!file.exists()) {
					// Stays null when NetImageStore has no row for the attachment, which later
					// selects insert over update.
					String history = null;
					NetImageStore helper = new NetImageStore(
							this.infoActivity.getApplicationContext());
					helper.open();
					Cursor cursor = helper
							.queryHave(this.infoActivity.attachPath);
					if (cursor.getCount() > 0) {
						cursor.moveToNext();
						history = cursor.getString(0);
						// A row already marked 未下载 means a download is pending, so only a toast is
						// shown and nothing is queued again.
						if (history.equals("未下载")) {

							Toast.makeText(
									this.infoActivity.getApplicationContext(),
									"文件下载中", Toast.LENGTH_SHORT).show();
							cursor.close();
							helper.close();
							return;
						}
					}
					cursor.close();
					helper.close();

					Log.d("offline", "离线1");
					NetImageStore helper2 = new NetImageStore(
							this.infoActivity.getApplicationContext());
					helper2.open();
					if (history != null) {
						helper2.updateHave(this.infoActivity.attachPath, "未下载");
					} else {
						helper2.insertNotDownloaded(this.infoActivity.attachPath);
					}
					helper2.close();
					TitlePair tp = new TitlePair(
							this.infoActivity.attachPath,
							this.infoActivity.path);
					ReceiveMessage.mailMessages.add(tp);
					WFinfoActivity.sendStatusRequest(this.infoActivity);
					Toast.makeText(
							this.infoActivity.getApplicationContext(),
							"文件下载中,请稍后", Toast.LENGTH_SHORT).show();
				} else {
					// An existing file opens the file manager screen rather than the file itself.
					Intent intent = new Intent(
							this.infoActivity.getApplicationContext(),
							fileManeger.class);
					intent.putExtra("KEY_TYPE", "read_WF");
					this.infoActivity.startActivity(intent);
				}
			} else {
				// 多个文件
				String[] one = this.infoActivity.attachPath.split("###");
				// Local names are split the same way, so two[0] must line up with one[0].
				String[] two = this.infoActivity.path.split("###");
				// A value made only of separators, such as "######", splits to an empty array and
				// is skipped.
				if (one.length > 0) {
					File file = new File(StoragePaths.getWfDir().getPath()
							+ "/" + two[0]);
					if (!file.exists()) {
						String history = null;
						NetImageStore helper = new NetImageStore(
								this.infoActivity.getApplicationContext());
						helper.open();
						Cursor cursor = helper.queryHave(one[0]);
						if (cursor.getCount() > 0) {
							cursor.moveToNext();
							history = cursor.getString(0);
							if (history.equals("未下载")) {

								Toast.makeText(
										this.infoActivity.getApplicationContext(),
										"文件下载中", Toast.LENGTH_SHORT).show();
								cursor.close();
								helper.close();
								return;
							}
						}
						cursor.close();
						helper.close();

						Log.d("offline", "离线1");
						NetImageStore helper2 = new NetImageStore(
								this.infoActivity.getApplicationContext());
						helper2.open();
						if (history != null) {
							helper2.updateHave(one[0], "未下载");
						} else {
							helper2.insertNotDownloaded(one[0]);
						}
						helper2.close();
						TitlePair tp = new TitlePair(one[0], two[0]);
						ReceiveMessage.mailMessages.add(tp);
						WFinfoActivity.sendStatusRequest(this.infoActivity);
						Toast.makeText(
								this.infoActivity.getApplicationContext(),
								"文件下载中,请稍后", Toast.LENGTH_SHORT).show();
					} else {
						Intent intent = new Intent(
								this.infoActivity.getApplicationContext(),
								fileManeger.class);
						intent.putExtra("KEY_TYPE", "read_WF");
						this.infoActivity.startActivity(intent);
					}
				}
			}
		}

	}

	final WFinfoActivity infoActivity;

	DownloadClickListener(WFinfoActivity infoActivity) {
		super();
		this.infoActivity = infoActivity;
	}
}
