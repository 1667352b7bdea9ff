/*
 * Background save of the profile form from SelfActivity. It reads the form fields and builds a
 * "|"-joined record whose gender comes from sexInput ("男", "女", or empty for anything else). If
 * "OK|" + record + "|" + oldName + "~~" + picName equals the loaded headPath, nothing changed: it
 * sends message 20 and finishes with no server call. Otherwise ServerApi.setPhoneInfo is called. A
 * decoded "OK|" gives saveHeadId, message 10 and finish; "timeout" gives 40; anything else gives
 * 30. Afterwards it stores star through AppConfig.setSurname and posts DismissDialogTask3 to close
 * the progress dialog.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class SaveProfileThread extends java.lang.Thread {
    /**
     * Gives access to both the activity and the progress dialog that DismissDialogTask3 closes.
     */
    final ProfileSaveClickListener clickListener;
	SaveProfileThread(ProfileSaveClickListener clickListener) {
		super();
        this.clickListener = clickListener;
	}
	
	public final void run() {
		Log.i("MainAct", "43");
		// The views are read on this background thread, after the click handler has checked their
		// text.
		String sign = this.clickListener.activity.signInput
				.getText().toString();
		String born = this.clickListener.activity.bornInput
				.getText().toString();
		String old = this.clickListener.activity.oldInput
				.getText().toString();

		String star = this.clickListener.activity.starView
				.getText().toString();
		String fav = this.clickListener.activity.favInput
				.getText().toString();
		String job = this.clickListener.activity.jobInput
				.getText().toString();
		String favPerson = this.clickListener.activity.favPersonInput
				.getText().toString();
		String ming = this.clickListener.activity.mingInput
				.getText().toString();
		// Only the part before the first "~~" is kept: "a~~b" gives oldName = "a". A value like "~~"
		// splits to nothing, hence the empty fallback.
		String[] oldStringFileName = this.clickListener.activity.profileFields[11]
				.split("~~");
		String oldName;

		if (oldStringFileName.length > 0) {
			oldName = oldStringFileName[0];
		} else {
			oldName = "";
		}

		// The three branches below differ only in the gender written into the record and in their
		// log output.
		if (this.clickListener.activity.sexInput
				.getText().toString().equals("男")) {

			String gender = "男";
			// Prefixed with "OK|" and followed by "|" + oldName + "~~" + picName, this has the same
			// 12-part layout as headPath.
			String record = this.clickListener.activity.avatarId
					+ "|" + sign
					+ "|" + gender
					+ "|" + old
					+ "|" + born
					+ "|" + star
					+ "|" + fav
					+ "|" + job
					+ "|" + ming
					+ "|" + favPerson;
			Log.d("TAG", " bruslt3" + record);
			Log.i(
					"MainAct",
					"bruslt:"
							+ record
							+ "|"
							+ oldName
							+ "~~"
							+ this.clickListener.activity.picName);
			Log.i(
					"MainAct",
					"str:"
							+ this.clickListener.activity.headPath);

			// Example: if the loaded 12th field was "a~~b" and picName is still "b", the rebuilt
			// string ends with "|a~~b" just like headPath. So inputs that have not been edited
			// match, and no request is sent.
			if (this.clickListener.activity.headPath
					.equals("OK|"
							+ record
							+ "|"
							+ oldName
							+ "~~"
							+ this.clickListener.activity.picName)) {
				Log.d("MainAct",
						"str=OK|"
								+ record
								+ "|"
								+ oldName
								+ "~~"
								+ this.clickListener.activity.picName);
				// Message 20 reports the unchanged case to uiHandler before the activity finishes.
				this.clickListener.activity.uiHandler
						.sendEmptyMessage(20);
				this.clickListener.activity.finish();
			} else {
				try {
					Log.i(
							"MainAct",
							"ssssssss"
									+ this.clickListener.activity.profileFields[11]);
					// Commas in the record are replaced with full-width commas before sending;
					// picName is sent as a separate argument.
					final String res = ServerApi
							.setPhoneInfo(record.replace(',', '，'),
									this.clickListener.activity.picName);
					// Traffic is counted only after setPhoneInfo returns; if the call throws, this
					// step is skipped.
					AppConfig.addTraffic(
							this.clickListener.activity.getApplicationContext(),
							0.416f);
					Log.i(
							"MainAct",
							"=====3===="
									+ CodeCipher
											.decode(res));
					Log.i(
							"MainAct",
							"picName:"
									+ this.clickListener.activity.picName);
					// Only an exact decoded "OK|" counts as success: the picture name is stored
					// with saveHeadId, message 10 is sent and the activity finishes.
					if (CodeCipher
							.decode(res)
							.equals(
									"OK|")) {
						this.clickListener.activity.saveHeadId(this.clickListener.activity, this.clickListener.activity.picName);
						this.clickListener.activity.uiHandler
								.sendEmptyMessage(10);
						this.clickListener.activity.finish();
					} else {
						// On "timeout" the activity stays open and gets message 40; any other
						// reply gets 30.
						if (CodeCipher
								.decode(res)
								.equals(
										"timeout")) {
							this.clickListener.activity.uiHandler
									.sendEmptyMessage(40);
						} else {
							this.clickListener.activity.uiHandler
									.sendEmptyMessage(30);
						}
					}
				} catch (RuntimeException e1) {
					// Exceptions from the request are only printed and no message is sent, but
					// setSurname and the dialog dismissal at the end still run.
					e1.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		} else if (this.clickListener.activity.sexInput
				.getText()
				.toString()
				.equals("女")) {
			// Same flow as the male branch, with "女" as the gender field.
			String gender = "女";
			String record = this.clickListener.activity.avatarId
					+ "|" + sign
					+ "|" + gender
					+ "|" + old
					+ "|" + born
					+ "|" + star
					+ "|" + fav
					+ "|" + job
					+ "|" + ming
					+ "|" + favPerson;
			Log.d("MainAct",
					"bruslt2"
							+ record);

			if (this.clickListener.activity.headPath
					.equals("OK|"
							+ record
							+ "|"
							+ oldName
							+ "~~"
							+ this.clickListener.activity.picName)) {
				this.clickListener.activity.uiHandler
						.sendEmptyMessage(20);
				this.clickListener.activity.finish();
			} else {
				try {
					Log
							.i(
									"MainAct",
									"ssssssss"
											+ this.clickListener.activity.profileFields[11]);
					final String res = ServerApi
							.setPhoneInfo(record.replace(',', '，'),
									this.clickListener.activity.picName);
					AppConfig.addTraffic(
							this.clickListener.activity.getApplicationContext(),
							0.416f);
					Log
							.i(
									"MainAct",
									"=====2===="
											+ CodeCipher
													.decode(res));
					if (CodeCipher
							.decode(res)
							.equals(
									"OK|")) {
						this.clickListener.activity.saveHeadId(this.clickListener.activity, this.clickListener.activity.picName);
						this.clickListener.activity.uiHandler
								.sendEmptyMessage(10);
						this.clickListener.activity.finish();
					} else {
						if (CodeCipher
								.decode(res)
								.equals(
										"timeout")) {
							this.clickListener.activity.uiHandler
									.sendEmptyMessage(40);
						} else {
							this.clickListener.activity.uiHandler
									.sendEmptyMessage(30);
						}
					}
				} catch (RuntimeException e1) {
					e1
							.printStackTrace();
				} catch (Exception e1) {
					e1
							.printStackTrace();
				}
			}
		} else {
			// Any other sexInput text, empty included, leaves the gender field empty. For example,
			// avatarId "2" with every field blank gives "2" followed by 9 separators.
			String gender = "";
			String record = this.clickListener.activity.avatarId
					+ "|" + sign
					+ "|" + gender
					+ "|" + old
					+ "|" + born
					+ "|" + star
					+ "|" + fav
					+ "|" + job
					+ "|" + ming
					+ "|" + favPerson;
			Log.d("MainAct",
					"bruslt1"
							+ record);

			if (this.clickListener.activity.headPath
					.equals("OK|"
							+ record
							+ "|"
							+ oldName
							+ "~~"
							+ this.clickListener.activity.picName)) {
				this.clickListener.activity.uiHandler
						.sendEmptyMessage(20);
				this.clickListener.activity.finish();
			} else {
				try {
					Log
							.i(
									"MainAct",
									"ssssssss"
											+ this.clickListener.activity.profileFields[11]);

					final String res = ServerApi
							.setPhoneInfo(record.replace(',', '，'),
									this.clickListener.activity.picName);
					AppConfig.addTraffic(
							this.clickListener.activity.getApplicationContext(),
							0.416f);
					Log
							.i(
									"MainAct",
									"=====1===="
											+ CodeCipher
													.decode(res));
					if (CodeCipher
							.decode(res)
							.equals(
									"OK|")) {
						this.clickListener.activity.saveHeadId(this.clickListener.activity, this.clickListener.activity.picName);
						this.clickListener.activity.uiHandler
								.sendEmptyMessage(10);
						this.clickListener.activity.finish();
					} else {
						if (CodeCipher
								.decode(res)
								.equals(
										"timeout")) {
							this.clickListener.activity.uiHandler
									.sendEmptyMessage(40);
						} else {
							this.clickListener.activity.uiHandler
									.sendEmptyMessage(30);
						}
					}
				} catch (RuntimeException e1) {
					e1
							.printStackTrace();
				} catch (Exception e1) {
					e1
							.printStackTrace();
				}
			}
		}

		// Runs after whichever branch above ran, saving the star view's text even when the save
		// failed.
		AppConfig.setSurname(star,this.clickListener.activity.getApplicationContext());

		// The dismissal is posted because dialogs must be touched on the UI thread;
		// DismissDialogTask3 ignores any error from it.
		this.clickListener.activity.uiHandler
				.post(new DismissDialogTask3(this));
	}
}
