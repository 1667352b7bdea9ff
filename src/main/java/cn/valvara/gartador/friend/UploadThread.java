/*
 * Acts on the chosen file according to the owner's mode. Modes 1 and 3 queue an UploadTask, open
 * the channel and post a toast; mode 5 saves one offline-upload record; mode 7 appends the file to
 * per-user path and name lists; mode 9 defers to postViewUpdate; every other mode saves a per-user
 * record in "grbup_" preferences. Each preference branch commits before calling finish() on the
 * owner. Of the modes in which FileListAdapter3 attaches the upload listener, the final branch
 * handles mode 11.
 */
package cn.valvara.gartador.friend;

import android.content.Context;
import android.content.SharedPreferences;

import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.UploadTask;

/**
 * Runs off the UI thread. Every branch reads owner.selectedFile, mode and the other fields at run time,
 * not at click time.
 */
final class UploadThread extends Thread {
  /**
   * The link back to the click listener, through which the adapter and its owner activity are
   * reached.
   */
  final UploadClickListener3 listener;

  UploadThread(UploadClickListener3 listener) {
    super();
    this.listener = listener;
  }

  @Override
  public final void run() {

    if (listener.adapter.owner.mode == 1 || listener.adapter.owner.mode == 3) {

      // Passes the file size in whole kilobytes; for example, 5000 bytes gives 4 by integer
      // division.
      AppConfig.setBgTheme(listener.adapter.owner.getApplicationContext(),
          (int) (listener.adapter.owner.selectedFile.length() / 1024));
      // The task carries the file, its name, the owner's groupName, the type from getFileType, and
      // the owner's handler and activity.
      UploadTask task =
          new UploadTask(listener.adapter.owner.selectedFile, listener.adapter.owner.selectedFile
              .getName(), listener.adapter.owner.groupName, fileManeger
              .getFileType(listener.adapter.owner.selectedFile.getName()),
              listener.adapter.owner.handler, listener.adapter.owner);
      // The task is added to the static list ReceiveMessage.audioMessages before openImageChannel
      // is called, so it is already queued when the channel opens.
      ReceiveMessage.audioMessages.add(task);

      fileManeger.openImageChannel(listener.adapter.owner);
      // The toast is posted to the owner's handler instead of being shown from this worker thread.
      listener.adapter.owner.handler.post(new UploadingToastRunnable(this));

    } else if (listener.adapter.owner.mode == 5) {
      // A single fixed set of keys lives in "offline_up", so a new selection overwrites the
      // previous record. A minsize of "0" and a maxsize equal to the full length in bytes describe
      // the whole file.
      SharedPreferences preferences =
          listener.adapter.owner.getSharedPreferences("offline_up", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      editor.putString("team", listener.adapter.owner.groupName);
      editor.putString("phone", listener.adapter.owner.phone);
      editor.putString("logname", listener.adapter.owner.logName);
      editor.putString("path", listener.adapter.owner.selectedFile.getPath());
      editor.putString("name", listener.adapter.owner.selectedFile.getName());
      editor.putString("minsize", "0");
      editor.putString("maxsize", String.valueOf(listener.adapter.owner.selectedFile.length()));
      editor.putString("type", fileManeger.getFileType(listener.adapter.owner.selectedFile.getName()));
      editor.putString("sendflag", "未发送");
      // commit() writes synchronously, so the record is stored before the activity is finished.
      editor.commit();
      listener.adapter.owner.finish();
    } else if (listener.adapter.owner.mode == 7) {
      SharedPreferences preferences =
          listener.adapter.owner.getSharedPreferences("wf_up_" + AppConfig.getUserId(),
              Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      StringBuffer backpath = new StringBuffer();
      StringBuffer backname = new StringBuffer();
      // Each entry is appended with "###" after it. Starting empty, "/sd/a.txt" gives
      // "/sd/a.txt###", and a later "/sd/b.txt" gives "/sd/a.txt###/sd/b.txt###".
      backpath.append(preferences.getString("back", "") + listener.adapter.owner.selectedFile.getPath()
          + "###");
      backname.append(preferences.getString("backname", "")
          + listener.adapter.owner.selectedFile.getName() + "###");
      editor.putString("back", backpath.toString());
      editor.putString("backname", backname.toString());
      editor.commit();
      listener.adapter.owner.finish();
    } else if (listener.adapter.owner.mode == 9) {
      // Mode 9 hands off entirely to postViewUpdate.
      fileManeger.postViewUpdate(listener.adapter.owner);
    } else {
      // Uses the same record layout as mode 5, but without phone, in a per-user file name, and
      // with sendflag "0".
      SharedPreferences preferences =
          listener.adapter.owner.getSharedPreferences("grbup_" + AppConfig.getUserId(),
              Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      editor.putString("team", listener.adapter.owner.groupName);
      editor.putString("logname", listener.adapter.owner.logName);
      editor.putString("path", listener.adapter.owner.selectedFile.getPath());
      editor.putString("name", listener.adapter.owner.selectedFile.getName());
      editor.putString("minsize", "0");
      editor.putString("maxsize", String.valueOf(listener.adapter.owner.selectedFile.length()));
      editor.putString("type", fileManeger.getFileType(listener.adapter.owner.selectedFile.getName()));
      editor.putString("sendflag", "0");
      // The record is committed before finish() so it is stored when the screen closes.
      editor.commit();
      listener.adapter.owner.finish();
    }
  }
}
