/*
 * Bundles a name, a File and an Activity, all set in the constructor and read back through
 * getters, with no setters.
 */
package cn.valvara.gartador.model;

import android.app.Activity;

import java.io.File;

public final class FileTarget {
	private String name;
	public FileTarget(String name, File file, Activity activity) {
		this.name = name;
		this.file = file;
		this.activity = activity;
	}

	public final Activity getActivity() {
		return activity;
	}

	public final String getName() {
		return name;
	}

	public final File getFile() {
		return file;
	}

	private File file;
	private Activity activity;
}
