package cn.valvara.gartador.main;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class UploadCustomerLogThread extends Thread {
	@Override
	public final void run() {
		// The network call runs on this thread, and every outcome is posted to the activity's
		// handler. The payload is eight decrypted fields, each prefixed by "-", for example
		// "-a-b-c-d-e-f-g-h" (name, phone, address, org, url, title, note, email, as bcActivity sends
		// them). A field that itself contains "-" would blur the boundaries.
		try {
			String resultStr = ServerApi.submitSalesRecord(
					this.host.activity.phone,
					this.host.activity.name,
					this.host.activity.branch,
					"",
					"UpCustomer",
					"8",
					"-"
							+ CodeCipher.encodeOrNull(this.host.activity.n.getText().toString())
							+ "-"
							+ CodeCipher.encodeOrNull(this.host.activity.ad1.getText().toString())
							+ "-"
							+ CodeCipher.encodeOrNull(this.host.activity.a.getText().toString())
							+ "-"
							+ CodeCipher.encodeOrNull(this.host.activity.c.getText().toString())
							+ "-"
							+ CodeCipher.encodeOrNull(this.host.activity.ad2.getText().toString())
							+ "-"
							+ CodeCipher.encodeOrNull(this.host.activity.p.getText().toString())
							+ "-"
							+ CodeCipher.encodeOrNull(this.host.activity.ad4.getText().toString())
							+ "-"
							+ CodeCipher.encodeOrNull(this.host.activity.ad3.getText().toString()),
					this.host.activity.getApplicationContext(), AppConfig.getCompanyId(this.host.activity.getApplicationContext()));
			if (resultStr != null) {
				// The reply is decoded before any check. A prefix of "OK" counts as success, an
				// exact "timeout" as a timeout, and anything else as a failure.
				resultStr = CodeCipher.decode(resultStr);
				Log.d("cl", "客户日志上传返回:" + resultStr);
				if (resultStr.startsWith("OK")) {
					this.host.activity.handler.post(new UploadSuccessToast(this));
				} else if (resultStr.equals("timeout")) {
					this.host.activity.handler.post(new ConnectTimeoutToast(this));
				} else {
					this.host.activity.handler.post(new ConnectFailToastRunnable(this));
				}
			} else {
				// A null reply gets its own failure runnable, separate from a decoded failure.
				this.host.activity.handler.post(new ShowConnectFailToast(this));
			}
		} catch (Exception e) {
			Log.e("error", "e", e);
			this.host.activity.handler.post(new ConnectFailRunnable(this));
		}
		// Posted last, so the dialog is dismissed only after the outcome runnable queued above,
		// including after an exception.
		this.host.activity.handler.post(new DismissDialogTask(this));
	}

	UploadCustomerLogThread(CustomerNameClickListener customerNameClickListener) {
		this.host = customerNameClickListener;
	}

	final CustomerNameClickListener host;
}
