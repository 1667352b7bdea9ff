/*
 * Uploads the activity's attendance photo and then submits the attendance record off the UI
 * thread, reporting each outcome by posting runnables to the activity's handler. It first saves
 * the file's path, name, size range and an unsent flag to per-user preferences and posts a
 * progress refresh. Next it uploads the file and builds the submit URL from the second "|" field
 * of the upload reply. The submit reply then selects the success, timeout or failure runnable.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;

import cn.valvara.gartador.model.UploadTask;
import cn.valvara.gartador.net.FileUploader;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;

final class AttUploadThread extends Thread
{
  final attActivity owner;

  AttUploadThread(attActivity owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    File file = new File(this.owner.photoPath);
    // The preferences file name includes the user id, so each user keeps a separate pending-upload
    // record.
    SharedPreferences.Editor editor = this.owner.getSharedPreferences("att_up_" + AppConfig.getUserId(), Context.MODE_PRIVATE).edit();
    editor.putString("path", file.getPath());
    editor.putString("name", file.getName());
    editor.putString("minsize", "0");
    editor.putString("maxsize", "" + file.length());
    editor.putString("sendflag", "未发送");
    // commit writes synchronously, so the record is stored before the upload begins.
    editor.commit();
    // refreshUploadProgress gets false here; only the success path later passes true.
    this.owner.handler.post(new ResetAttStateRunnable(this));
    UploadTask uploadTask = new UploadTask(file, file.getName(), "JustForSystem", "jpg", this.owner.handler, this.owner);
    String uploadReply = FileUploader.uploadAttachment(uploadTask, "jpg", "wf", this.owner.getApplicationContext());
    Log.d("att", "上传文件返回:" + uploadReply);
    if (uploadReply.indexOf("timeout") != -1)
    {
      this.owner.handler.post(new UploadTimeoutToastRunnable(this));
    }
    else
    {
      try
      {
        // For an upload reply "OK|abc", "abc" is passed on; a reply without "|" throws here and
        // reaches the catch.
        String submitUrl = this.owner.buildSubmitUrl(this.owner.photoPosition, this.owner.photoWifi, uploadReply.split("\\|")[1]);
        Log.d("att", "str:" + submitUrl);
        String reply = ServerApi.uploadQrCode(submitUrl);
        if (reply != null)
        {
          if (reply.startsWith("OK"))
            this.owner.handler.post(new AttSuccessToastRunnable(this));
          else if (reply.equals("timeout"))
            this.owner.handler.post(new AttTimeoutToastRunnable2(this));
          else
            this.owner.handler.post(new AttFailToastRunnable3(this));
        }
        else
        {
          this.owner.handler.post(new AttFailToastRunnable4(this));
        }
        this.owner.handler.post(new DismissAttProgressRunnable(this));
      }
      catch (Exception e)
      {
        Log.e("error", "err", e);
        this.owner.handler.post(new AttUploadErrorToastRunnable(this));
      }
    }
  }
}
