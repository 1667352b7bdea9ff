package cn.valvara.gartador.net;

import android.content.Context;
import android.util.Log;

import cn.valvara.gartador.model.UploadTask;
import cn.valvara.gartador.util.AppConfig;

import java.io.File;

/**
 * Uploads a file to the company web service (Service.asmx, method UpFile) as Base64 text, the way
 * SelfActivity sends its head picture with UpHeadPic. The reply is the service's text: "OK|<url>"
 * when the file is stored, "ERROR|..." when the service refuses it, "timeout|" when it does not
 * answer in time.
 */
public final class FileUploader {
    private static final String METHOD = "UpFile";
    private static final String[] KEYS = { "fileDate", "strPhone", "strPwd", "FileType", "FileName",
            "Folder", "Team", "Memo" };

    private FileUploader() {
    }

    // 微博图片
    public static String uploadFileDirect(UploadTask task, String folder, String ext, String kind) {
        return upload(task.getFile(), task.getName(), ext, folder, task.getTeam(), kind, null);
    }

    // 考勤拍照
    public static String uploadAttachment(UploadTask task, String ext, String folder, Context context) {
        return upload(task.getFile(), task.getName(), ext, folder, task.getTeam(), task.getExtTag(), context);
    }

    // 工作流附件和签名
    public static String uploadSystemFile(UploadTask task, String tag, String folder, Context context) {
        return upload(task.getFile(), task.getName(), extensionOf(task.getName()), folder, task.getTeam(), tag,
                context);
    }

    // 企业文档
    public static String uploadCustomerService(UploadTask task, String path, String folder, Context context) {
        File file = new File(path);
        String result = upload(file, file.getName(), extensionOf(file.getName()), folder, task.getTeam(),
                orEmpty(task.getFolder()) + "," + orEmpty(task.getCanList()), context);
        if (context != null && result != null && result.startsWith("OK")) {
            // the whole file is sent: the company disk's progress (prefs csup_) reaches it
            context.getSharedPreferences("csup_" + AppConfig.getUserId(), Context.MODE_PRIVATE).edit()
                    .putString("minsize", String.valueOf(file.length())).commit();
            new CsUpNotifier(context).run();
        }
        return result;
    }

    // 个人文件 (folder "gr"), 团队共享 ("gx") and 离线文件 ("lx")
    public static String uploadGroupFile(UploadTask task, String path, String folder, Context context) {
        File file = new File(path);
        String result = upload(file, file.getName(), extensionOf(file.getName()), folder, task.getTeam(),
                orEmpty(task.getFolder()) + "," + orEmpty(task.getCanList()), context);
        if (folder.equals("gr") && context != null && result != null && result.startsWith("OK")) {
            // the whole file is sent: the personal disk's progress (prefs grbup_) reaches it
            context.getSharedPreferences("grbup_" + AppConfig.getUserId(), Context.MODE_PRIVATE).edit()
                    .putString("minsize", String.valueOf(file.length())).commit();
            new GrbUpNotifier(context).run();
        }
        return result;
    }

    // 即时通讯的图片、语音和视频
    public static String uploadImMedia(UploadTask task, String path, Context context, String lockMessage,
            String first, String second, String deviceId) {
        File file = new File(path);
        return upload(file, file.getName(), extensionOf(file.getName()), "im", task.getTeam(),
                lockMessage + "," + first + "," + second + "," + deviceId, context);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String extensionOf(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * With a context the call goes through the server of key "s3" (callServiceWithCarrier, up to
     * 60 s); without one through the cloud service (callWebService, up to 120 s).
     */
    private static String upload(File file, String name, String ext, String folder, String team, String memo,
            Context context) {
        String data = ServiceClient.readFileText(file);
        if (data == null) {
            return "ERROR|" + name;
        }
        String[] values = { data, AppConfig.getUserId(), AppConfig.getProvince(), ext, name, folder,
                team == null ? "" : team, memo == null ? "" : memo };
        String result;
        if (context != null) {
            result = ServiceClient.callServiceWithCarrier(METHOD, KEYS, values, context, 60, "s3");
        } else {
            result = ServiceClient.callWebService(METHOD, KEYS, values);
        }
        Log.d("upload", name + ":" + result);
        return result;
    }
}
