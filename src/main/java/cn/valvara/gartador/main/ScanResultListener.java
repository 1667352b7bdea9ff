package cn.valvara.gartador.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.StringSlices;
import cn.valvara.gartador.db.CollectDbHelper;

/**
 * 检测扫描结果
 * 
 */
final class ScanResultListener implements View.OnClickListener {

	final bcActivity activity;

	ScanResultListener(bcActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	public final void onClick(View v) {
		if (AppConfig.getListText() != null) {
			if (AppConfig.getListText().startsWith("BEGIN:VCARD")
					|| AppConfig.getListText().startsWith("MECARD:")) {
				// Newline runs, semicolons and the MECARD: prefix all turn into the %,% separator.
				// For example, "MECARD:N:Demo;TEL:123;;" splits into "N:Demo", "TEL:123" and an
				// empty entry.
				String[] lstr = AppConfig.getListText().replaceAll("\n", "#")
						.replaceAll("###", "%,%").replaceAll("##", "%,%")
						.replaceAll("#", "%,%").replaceAll(";", "%,%")
						.replaceAll(";", "%,%").replaceAll("MECARD:", "")
						.split("%,%");
				String name = null;
				// Any entry containing N: counts, including FN: or one with N: in its middle. The
				// last such entry wins.
				for (String num : lstr) {
					if (num.indexOf("N:") != -1) {
						name = StringSlices.substringAfter(num, ":");
					}
				}
				Log.d("ewm", "名字:" + name);
				if (name != null) {
					// A scanned name equal to the value QrCodeGenerateThread stored as the user's
					// own content is treated as the user's own card and is not saved.
					if(name.equals(AppConfig.getBgPath()))
					{
						Toast toast = Toast.makeText(activity.getApplicationContext(), "这是您自己的名片", Toast.LENGTH_SHORT);
						toast.show();
						return;
					}
					SharedPreferences preferences = activity.getApplication()
							.getSharedPreferences(
									"bc_" + AppConfig.getUserId(),
									Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					// "pl" lists the stored names, each followed by "###". A name is added only if
					// it is not already listed as a whole entry. The card text is then stored under
					// the name, so it overwrites any earlier card with that name.
					String pl = preferences.getString("pl", "");
					if (("###" + pl).indexOf("###" + name + "###") == -1) {
						editor.putString("pl", pl + name + "###");
					}
					editor.putString(name, AppConfig.getListText());
					editor.commit();
					Toast toast = Toast.makeText(activity.getApplicationContext(),
							"请注意将名片进行云存储", Toast.LENGTH_SHORT);
					toast.show();
					// Switches to list mode the same way SwitchToSavedClickListener does.
					// loadCards runs after the commit, so the new card appears in the list.
					activity.viewMode = 2;
					activity.editLayout.setVisibility(View.GONE);
					activity.resultLayout.setVisibility(View.GONE);
					AppConfig.setListText(null);
					activity.loadCards();
					activity.listLayout.setVisibility(View.VISIBLE);
				} else {
					Toast toast = Toast.makeText(activity.getApplicationContext(),
							"扫描的二维码中没有包含姓名", Toast.LENGTH_SHORT);
					toast.show();
				}
			} else if (AppConfig.getListText().startsWith("http://")) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(AppConfig.getListText());
				intent.setData(content_url);
				activity.startActivity(intent);
			} else {
				CollectDbHelper collectDbHelper = new CollectDbHelper(activity
						.getApplicationContext());
				String cardText = activity.parseCardText(AppConfig.getListText());
				try{
					// For meeting text, only the part after the last ## is kept. For example, "x
					// meeting##a##b" keeps "b".
					if (cardText.indexOf("meeting##") != -1) {
						String[] rawText = cardText.split("##");
						cardText = rawText[rawText.length - 1];
					}
				}
				catch(Exception e)
				{
					// Any exception during the meeting check resets cardText to the plain parsed
					// text.
					cardText = activity.parseCardText(AppConfig.getListText());
				}
				// The kept text is passed through parseCardText once more before it is inserted,
				// together with the fixed arguments "1" and "".
				collectDbHelper.insertCollect(activity.parseCardText(cardText), "1", "");
				Toast toast = Toast.makeText(activity.getApplicationContext(), "收藏信息成功！", Toast.LENGTH_SHORT);
				toast.show();
				collectDbHelper.close();
			}

		}
	}
}
