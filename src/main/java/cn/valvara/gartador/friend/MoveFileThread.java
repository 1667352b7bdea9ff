/*
 * Moves one file entry into another folder on a worker thread and reports back through the
 * activity's uiHandler. The destination comes from activity.folderNames at the tapped position,
 * and the request goes out through ServerApi.changeFolder; the reply is decoded with CodeCipher.
 * On success the matching entry in the current tab's statList string is rewritten before
 * RefreshListRunnable is posted. Each failure path posts one toast runnable, and
 * DismissMoveProgressRunnable follows every outcome.
 */
package cn.valvara.gartador.friend;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

final class MoveFileThread extends Thread {
	MoveFileThread(final FolderItemClickListener listener, final String itemInfo, final int position) {
		this.clickListener = listener;
		this.itemInfo = itemInfo;
		this.position = position;
	}
	public final void run() {
		try {
			// A limit of -1 keeps trailing empty fields, so the last element is the old folder
			// name even when it is empty; keys[5] is sent as the id, so fewer than six fields
			// sends control to the catch path.
			String[] keys = this.itemInfo.split("~~", -1);
			
			Log.d("CST", "str:" + this.itemInfo);
			String toName = "";
			
			// 根目录 (root directory) is sent as an empty folder name.
			if(((String) clickListener.activity.folderNames.get(position)).equals("根目录")){
				toName = "";
			}
			else{
				toName = (String) clickListener.activity.folderNames.get(position);
			}
			String resultOut = ServerApi.changeFolder(keys[5], clickListener.activity.team, toName, keys[keys.length -1]);
			
			Log.d("CST", "id:" + keys[5]);
			Log.d("CST", "newname:" + toName);
			Log.d("CST", "oldname:" + keys[keys.length -1]);
			Log.d("CST", "team:" + this.clickListener.activity.team);
			
			if (resultOut != null) {
				resultOut = CodeCipher.decode(resultOut);
				Log.d("CST", "转移返回:" + resultOut);
				if (resultOut.startsWith("OK")) {
					// Swaps the last field for the new name: "x~~...~~old" with "old" cut from the
					// end becomes "x~~...~~", and appending "new" gives "x~~...~~new".
					String strchanged = this.itemInfo.substring(0, this.itemInfo.length() - keys[keys.length -1].length());
					
					strchanged = strchanged + toName ;
					
					StringBuffer buffer = new StringBuffer();
					// statList holds one "$$"-joined string per tab; every piece equal to itemInfo
					// is replaced, and the pieces are rejoined with "$$" between them and none
					// after the last.
					String jointStr = ((String)clickListener.activity.statList.get(clickListener.activity.tabType));
					String[] strArray = jointStr.split("\\$\\$");
					for(int i = 0; i < strArray.length; i++){
						String tmp = strArray[i];
						if(!this.itemInfo.equals(tmp)){
							if (i == (strArray.length -1))
								buffer.append(tmp);
							else
								buffer.append(tmp + "$$");
						}
						else{
							if (i == (strArray.length -1))
								buffer.append(strchanged);
							else
								buffer.append(strchanged + "$$");
						}
					}
					Log.d("CST", "处理后:" + buffer.toString());
					clickListener.activity.statList.set(clickListener.activity.tabType, buffer.toString());
					this.clickListener.activity.uiHandler.post(new RefreshListRunnable(this));
				} else if (resultOut.equals("ERROR|004")) {
					this.clickListener.activity.uiHandler.post(new NoFolderToast(this));
				} else {
					this.clickListener.activity.uiHandler.post(new MoveFailToastOne(this));
				}
			} else {
				this.clickListener.activity.uiHandler.post(new MoveFailToastTwo(this));
			}
		} catch (Exception e) {
			Log.e("error", "err", e);
			this.clickListener.activity.uiHandler.post(new MoveFailToastThree(this));
		}
		this.clickListener.activity.uiHandler.post(new DismissMoveProgressRunnable(this));
	}

	final FolderItemClickListener clickListener;
	private final String itemInfo;
	private final int position;
}
