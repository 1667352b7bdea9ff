// Stand-in for the Baidu map SDK's com.baidu.mapapi.BMapManager (the engine's key check and
// start-up). There is no engine here: init only records the key.
package com.baidu.mapapi;

import android.app.Application;

public class BMapManager {
	private final Application application;
	private String key;

	public BMapManager(Application application) {
		this.application = application;
	}

	/** The listener (MKGeneralListener in the SDK) is passed as null by every caller. */
	public boolean init(String key, Object listener) {
		this.key = key;
		return true;
	}
}
