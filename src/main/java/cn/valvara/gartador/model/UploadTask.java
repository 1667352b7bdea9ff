package cn.valvara.gartador.model;

import java.io.File;

import android.app.Activity;
import android.os.Handler;

/**
 * A file waiting to be uploaded by the service or FileUploader: the file, its name, the team it
 * goes to, the type tag, and the screen (with its handler) that hears the outcome. Shared files
 * also carry who may list them and the folder they go in.
 */
public final class UploadTask {
	private File file;
	private String name;
	private String team;
	private String extTag;
	private Handler handler;
	private Activity activity;
	private String canList;
	private String folder;

	public UploadTask(File file, String name, String team, String extTag, Handler handler, Activity activity) {
		this.file = file;
		this.name = name;
		this.team = team;
		this.extTag = extTag;
		this.handler = handler;
		this.activity = activity;
	}

	public final File getFile() {
		return file;
	}

	public final String getPath() {
		return file.getPath();
	}

	public final String getName() {
		return name;
	}

	public final String getTeam() {
		return team;
	}

	public final String getExtTag() {
		return extTag;
	}

	public final Handler getHandler() {
		return handler;
	}

	public final Activity getActivity() {
		return activity;
	}

	public final String getCanList() {
		return canList;
	}

	public final void setCanList(String canList) {
		this.canList = canList;
	}

	public final String getFolder() {
		return folder;
	}

	public final void setFolder(String folder) {
		this.folder = folder;
	}
}
