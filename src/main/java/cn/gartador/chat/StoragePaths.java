/*
 * Builds folders under the external storage root for the app's media, logs and downloads. Each
 * getter joins the storage root with one of the relative paths in the static fields. It creates
 * the folder with mkdirs if the folder does not exist and returns it. The two image getters add a
 * per-user folder and a folder named from an encoded key. The fields are non-final statics, so
 * changing one redirects every later call that reads it.
 */
package cn.gartador.chat;

import android.os.Environment;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.io.File;

public final class StoragePaths {
    /**
     * Each relative path starts with "/", so it can be appended straight to the storage root with
     * no extra separator.
     */
    static String rootDir = "/AudioRecord";
    static String gxDir = "/teamfly/gx";
    static String selfDownloadDir = "/teamfly/selfdownLoad";
    static String offlineDir = "/teamfly/offline";
    static String wfDir = "/teamfly/WF";
    /**
     * These folders sit under rootDir's path, but the prefix is written out as text, so changing
     * rootDir does not move them.
     */
    static String downloadDir = "/AudioRecord/downLoad";
    static String bgDownloadDir = "/AudioRecord/bgdownLoad";
    static String tuyaDir = "/AudioRecord/tuya";
    static String imageDir = "/AudioRecord/Image";
    static String orderDir = "/AudioRecord/Order";
    static String logDir = "/AudioRecord/log";
    static String wyDir = "/AudioRecord/wy";
    static String headPicDir = "/AudioRecord/headpic";
    static String mapDir = "/AudioRecord/map";

    // Falls back to the "0" folder when no user id is set.
    public static File getImageDir(String imageKey) {
        File imageDir;
        // Example: with root /sdcard, user id 42 and key k, the path is
        // /sdcard/AudioRecord/Image/42/ followed by the encoded k. If encodeHexOrNull returns
        // null, StringBuilder appends the text "null" as the folder name.
        if (AppConfig.getUserId() != null) {
            imageDir = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(StoragePaths.imageDir).append("/").append(AppConfig.getUserId()).append("/").append(CodeCipher.encodeHexOrNull(imageKey)).toString());
        } else {
            imageDir = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(StoragePaths.imageDir).append("/0/").append(CodeCipher.encodeHexOrNull(imageKey)).toString());
        }
        // The result of mkdirs is not checked, so the File is returned even when the folder could
        // not be created.
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        return imageDir;
    }

    /**
     * Compares against "mounted", the value of Environment.MEDIA_MOUNTED. Any other state,
     * read-only storage included, returns false.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Builds the same path as getImageDir from the same fields and also creates it, so both return
     * the same folder for the same key and user.
     */
    public static File getImageDirForKey(String imageKey) {
        File file;
        if (AppConfig.getUserId() != null) {
            file = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(imageDir).append("/").append(AppConfig.getUserId()).append("/").append(CodeCipher.encodeHexOrNull(imageKey)).toString());
        } else {
            file = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(imageDir).append("/0/").append(CodeCipher.encodeHexOrNull(imageKey)).toString());
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns only the root path as a string and creates nothing.
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The gx, offline, WF and selfdownLoad folders sit under /teamfly, outside rootDir.
     */
    public static File getGxDir() {
        File gxDir = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(StoragePaths.gxDir).toString());
        if (!gxDir.exists()) {
            gxDir.mkdirs();
        }
        return gxDir;
    }

    public static File getOfflineDir() {
        File offlineDirFile = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(StoragePaths.offlineDir).toString());
        if (!offlineDirFile.exists()) {
            offlineDirFile.mkdirs();
        }
        return offlineDirFile;
    }

    public static File getWfDir() {
        File wfDirFile = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(StoragePaths.wfDir).toString());
        if (!wfDirFile.exists()) {
            wfDirFile.mkdirs();
        }
        return wfDirFile;
    }

    public static File getBgDownloadDir() {
        File bgDownloadDirFile = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(StoragePaths.bgDownloadDir).toString());
        if (!bgDownloadDirFile.exists()) {
            bgDownloadDirFile.mkdirs();
        }
        return bgDownloadDirFile;
    }

    public static File getSelfDownloadDir() {
        File selfDir = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(StoragePaths.selfDownloadDir).toString());
        if (!selfDir.exists()) {
            selfDir.mkdirs();
        }
        return selfDir;
    }

    public static File getTuyaDir() {
        File tuyaDirFile = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(StoragePaths.tuyaDir).toString());
        if (!tuyaDirFile.exists()) {
            tuyaDirFile.mkdirs();
        }
        return tuyaDirFile;
    }

    public static File getLogDir() {
        File logDirFile = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(StoragePaths.logDir).toString());
        if (!logDirFile.exists()) {
            logDirFile.mkdirs();
        }
        return logDirFile;
    }

    public static File getWyDir() {
        File wyDirFile = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(StoragePaths.wyDir).toString());
        if (!wyDirFile.exists()) {
            wyDirFile.mkdirs();
        }
        return wyDirFile;
    }

    /**
     * As with the other getters, each call checks for the folder and may create it, so callers do
     * not need their own mkdirs.
     */
    public static File getHeadPicDir() {
        File headPicDirFile = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(headPicDir).toString());
        if (!headPicDirFile.exists()) {
            headPicDirFile.mkdirs();
        }
        return headPicDirFile;
    }

    public static File getOrderDir() {
        File orderDirFile = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(orderDir).toString());
        if (!orderDirFile.exists()) {
            orderDirFile.mkdirs();
        }
        return orderDirFile;
    }

    public static File getMapDir() {
        File mapDirFile = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append(mapDir).toString());
        if (!mapDirFile.exists()) {
            mapDirFile.mkdirs();
        }
        return mapDirFile;
    }
}
