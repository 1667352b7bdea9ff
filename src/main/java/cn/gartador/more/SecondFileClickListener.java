/*
 * Handles a click on the second workflow attachment, using index 1 of attachPath and path split on
 * "###", and does nothing unless there are at least two server names. A local copy opens
 * fileManeger in "read_WF" mode. Otherwise, unless NetImageStore already marks the file 未下载, it
 * marks it so, queues a TitlePair on ReceiveMessage.mailMessages and calls
 * WFinfoActivity.sendStatusRequest.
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

final class SecondFileClickListener implements View.OnClickListener {
	public final void onClick(View v) {
		Log.d("WFdown", "file:" + this.infoActivity.attachPath);
		if (this.infoActivity.attachPath.length() > 1) {

			String[] one = this.infoActivity.attachPath.split("###");
			String[] two = this.infoActivity.path.split("###");
			// "a###b" splits into two names, so one[1] is "b"; path is indexed the same way, so it
			// needs a second part too.
			if (one.length > 1) {
				File file = new File(StoragePaths.getWfDir().getPath()
						+ "/" + two[1]);
				if (!file.exists()) {
					String history = null;
					NetImageStore helper = new NetImageStore(
							this.infoActivity.getApplicationContext());
					helper.open();
					Cursor cursor = helper.queryHave(one[1]);
					if (cursor.getCount() > 0) {
						cursor.moveToNext();
						history = cursor.getString(0);
						// A pending download only shows a toast, then returns after closing the
						// cursor and the store.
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
					// A null history means no row existed, so a new row is inserted instead of
					// updated.
					if (history != null) {
						helper2.updateHave(one[1], "未下载");
					} else {
						helper2.insertNotDownloaded(one[1]);
					}
					helper2.close();
					TitlePair tp = new TitlePair(one[1], two[1]);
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

	final WFinfoActivity infoActivity;

	SecondFileClickListener(WFinfoActivity infoActivity) {
		super();
		this.infoActivity = infoActivity;
	}
}
