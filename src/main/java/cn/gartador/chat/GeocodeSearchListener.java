/*
 * Starts a geocode search for the typed address within the typed city. It first checks that
 * neither field is empty and otherwise shows a short toast about the empty field.
 */
package cn.gartador.chat;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.search.MKSearch;

final class GeocodeSearchListener implements View.OnClickListener {
	final LocationOverlayDemo demo;

	GeocodeSearchListener(LocationOverlayDemo demo) {
		this.demo = demo;
	}

	@Override
	public final void onClick(View v) {
		if (demo.cityEdit.getText().toString().length() > 0) {
			if (demo.addressEdit.getText().toString().length() > 0) {
				// The search object is created lazily and kept in demo, so this listener and the
				// transit search reuse one instance bound to demo.searchListener.
				if (demo.mkSearch == null) {
					demo.mkSearch = new MKSearch();
					demo.mkSearch.init(demo.mapManager, demo.searchListener);
				}
				demo.mkSearch.geocode(demo.addressEdit.getText().toString(),
						demo.cityEdit.getText().toString());
			} else
				Toast.makeText(demo.getApplicationContext(), "查询地址不能为空",
						Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(demo.getApplicationContext(), "查询城市不能为空",
					Toast.LENGTH_SHORT).show();
		}
	}
}
