package cn.valvara.gartador.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.model.ProjectLog;
import cn.valvara.gartador.model.BeaconRecord;
import cn.valvara.gartador.model.BlogEntry;
import cn.valvara.gartador.model.ChannelInfo;
import cn.valvara.gartador.model.ChatMessage4;
import cn.valvara.gartador.model.ImageInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Process-wide state held in static fields, plus helpers over SharedPreferences. Nothing here is
 * synchronized. Per-user preference files are named with the userId current at call time, so
 * setUserId must run before any of those helpers. Every write uses commit(), which blocks until
 * the data is on disk.
 */
public final class AppConfig {
    private static String sysAddress;
    private static String cloudHost;
    private static String cloudPath;
    private static String cloudServer;
    private static ProjectLog account;
    private static String spsConfig;
    private static String names;
    private static String titleText;
    private static String listText;
    private static ChannelInfo member;
    private static String cloudServerPath;
    private static String cloudServerPort;
    private static String cloudServerDomain;
    private static String cloudServerNamespace;
    private static ChatMessage4 corpInfo;
    private static ImageInfo profile;
    private static String cloudVoicePath;
    private static ArrayList searchList;
    private static String lastRecord;
    private static com.weibo.sdk.android.Oauth2AccessToken weiboAuth;
    private static String pendingFrom;
    private static String pendingTo;
    private static String lockMessage;
    private static String orgType;
    private static String orgCode;
    private static HashMap memoryCache;
    private static String category;
    private static String rank;
    private static String userId;
    private static String title;
    private static String companyName;
    private static String dialogTitle;
    private static String subtitle;
    private static BlogEntry teamInfo;
    private static String email;
    private static String gender;
    private static String domain;
    private static String appVersion;
    private static String fileName;
    private static BeaconRecord settings;
    private static String lastLogin;
    public static String token;
    private static String unitName;
    private static String channelName;
    private static String folderName;
    private static String sessionKey;
    private static String idenArray;
    private static String idenCode;
    private static String province;
    private static String city;
    private static String headText;
    private static String nickname;
    private static float mobileTraffic;
    private static float wifiTraffic;
    private static String deviceId;
    private static String userRole;
    private static String bgPath;
    private static String phoneNumber;
    private static String zodiac;
    private static String accountName;
    private static String avatarUrl;
    private static String lastAction;
    private static String requestId;
    private static String mainBg;
    public static double ratioA = 1.0000568461567492;
    public static double ratioB = 1.0002012762190962;
    /**
     * Each feature name is followed by "###". getFeatureIcon and getFeatureDescription recognize
     * these names.
     */
    public static String featureList = "\u4f01\u4e1a\u7f51\u76d8###\u4e2a\u4eba\u7f51\u76d8###\u6587\u4ef6\u4f20\u9001###\u53f7\u7801\u5907\u4efd###\u56e2\u961f\u5171\u4eab###\u65b0\u5efa\u56e2\u961f###\u638c\u98de\u5feb\u8baf###\u516c\u4f17\u8d26\u53f7###\u65b0\u6d6a\u5fae\u535a###\u817e\u8baf\u5fae\u535a###\u5546\u6d77\u7fa4\u82f1###\u4f4d\u7f6e\u5bfc\u822a###\u667a\u529b\u6311\u6218###\u5999\u8bed\u96c6\u9526###\u52b1\u5fd7\u683c\u8a00###\u517b\u751f\u77e5\u8bc6###\u706b\u8f66\u9884\u8ba2###\u822a\u73ed\u9884\u8ba2###\u9152\u5e97\u9884\u8ba2###\u8fdd\u7ae0\u67e5\u8be2###\u667a\u80fd\u8003\u52e4###\u667a\u80fd\u626b\u63cf###\u4e8b\u52a1\u63d0\u9192###\u8003\u52e4\u8bb0\u5f55###\u8bbf\u5ba2\u8bb0\u5f55###\u4eba\u4e8b\u8bb0\u5f55###\u7ee9\u6548\u8bb0\u5f55###\u53d1\u8d77\u4f1a\u8bae###\u4e8b\u52a1\u65e5\u5fd7###\u4e1a\u7ee9\u65e5\u5fd7###\u6d4f\u89c8\u65e5\u5fd7###\u5ba2\u6237\u65e5\u5fd7###\u5de5\u4f5c\u6d41\u7a0b###\u9879\u76ee\u65e5\u5fd7###\u4f4d\u7f6e\u8bb0\u5f55###\u667a\u80fd\u5b89\u9632###\u968f\u8eab\u9632\u7a83###";
    public static String defaultSps = "0-1-2-3-4-5-6-7";
    public static String defaultNames = "\u8d34\u5fc3\u79d8\u4e66-\u91d1\u65f6\u95f4\u5eca-\u56e2\u5730\u6fc0\u52b1-\u5999\u8bed\u96c6\u9526-\u517b\u751f\u5929\u5730-\u65b0\u6d6a\u5fae\u535a-\u817e\u8baf\u5fae\u535a-\u5546\u6d77\u7cbe\u82f1";
    /**
     * Case-insensitive match for http, https and ftp links.
     */
    public static String urlPattern = "(?i)(http|https|ftp):(\\/\\/|\\\\){0,}((\\w)+[.]{1,}([\\~]*))(.*[\\x00-\\xff])";
    /**
     * Indexed as [theme][index], both read from the per-user "bgset_" preferences.
     */
    public static int[][] bgSetImages = {
            {R.drawable.bgset1_1, R.drawable.bgset1_2, R.drawable.bgset1_3, R.drawable.bgset1_4},
            {R.drawable.bgset2_1, R.drawable.bgset2_2, R.drawable.bgset2_3, R.drawable.bgset2_4},
            {R.drawable.bgset3_1, R.drawable.bgset3_2, R.drawable.bgset3_3, R.drawable.bgset3_4},
            {R.drawable.bgset4_1, R.drawable.bgset4_2, R.drawable.bgset4_3, R.drawable.bgset4_4}};
    public static int[] sideBgImages = {R.drawable.bgsetl1, R.drawable.bgsetl2, R.drawable.bgsetl3,
            R.drawable.bgsetl4,};
    public static boolean useCloudServer = false;
    public static int launchCount = 0;
    private static boolean useTestServer = false;
    private static boolean loginEnabled = true;
    private static double touchX = 0.0;
    private static double touchY = 0.0;
    private static double downX = 0.0;
    private static double downY = 0.0;
    private static double scale = 0.0;
    private static double rotation = 0.0;
    private static long lastTime = 0L;
    private static boolean tipsEnabled = true;
    private static boolean vibrate = false;
    private static boolean sound = false;
    private static boolean notifyEnabled = false;
    private static int scrollPos = 0;
    private static int scrollPosY = 0;
    private static boolean autoLogin = true;
    private static boolean locked = false;
    private static boolean syncing = false;
    private static boolean addBackPending = false;
    /**
     * Starts true. The first read of either touch coordinate clears it, and nothing in this class
     * sets it back. After that read, setTouchX and setTouchY have no effect.
     */
    private static boolean touchUpdatable = true;
    private static boolean aiEnabled = false;

    public static com.weibo.sdk.android.Oauth2AccessToken getWeiboAuth() {
        return weiboAuth;
    }

    public static void setIdenCode(String idenCode) {
        AppConfig.idenCode = idenCode;
    }

    public static String getLastRecord() {
        return lastRecord;
    }

    public static void setIdenArray(String idenArray) {
        AppConfig.idenArray = null;
        AppConfig.idenArray = idenArray;
    }

    public static ArrayList getSearchList() {
        return searchList;
    }

    public static void setSessionKey(String sessionKey) {
        AppConfig.sessionKey = sessionKey;
    }

    public static String getCloudVoicePath() {
        return cloudVoicePath;
    }

    public static void setFolderName(String folderName) {
        AppConfig.folderName = folderName;
    }

    public static String getCloudServerNamespace() {
        return cloudServerNamespace;
    }

    public static void setChannelName(String channelName) {
        AppConfig.channelName = channelName;
    }

    public static ImageInfo getProfile() {
        return profile;
    }

    public static void setOrgType(String orgType) {
        AppConfig.orgType = orgType;
    }

    public static String getDialogTitle() {
        return dialogTitle;
    }

    /**
     * Returns null for a key that was never put.
     */
    public static String getCacheItem(String key) {
        return memoryCache == null ? null : (String) memoryCache.get(key);
    }

    public static String getCloudServerDomain() {
        return cloudServerDomain;
    }

    public static void setCategory(String category) {
        AppConfig.category = category;
    }

    public static ChatMessage4 getCorpInfo() {
        return corpInfo;
    }

    public static void setUserId(String userId) {
        AppConfig.userId = userId;
    }

    public static String getCloudServerPort() {
        return cloudServerPort;
    }

    public static void setRank(String rank) {
        AppConfig.rank = rank;
    }

    public static String getCloudServerPath() {
        return cloudServerPath;
    }

    public static void setTitle(String title) {
        AppConfig.title = title;
    }

    public static void setLockMessage(String lockMessage) {
        AppConfig.lockMessage = lockMessage;
    }

    public static boolean isLoginAllowed() {
        Log.d("TAG", "LockFlag:" + locked);
        Log.d("TAG", "\u767b\u9646Flag:" + loginEnabled);
        // The lock takes priority: while locked, login is refused whatever loginEnabled says.
        return locked ? false : loginEnabled;
    }

    public static ChannelInfo getMember() {
        return member;
    }

    public static void setOrgCode(String orgCode) {
        AppConfig.orgCode = orgCode;
    }

    public static String getNames() {
        return names;
    }

    public static void setUnitName(String unitName) {
        AppConfig.unitName = unitName;
    }

    /**
     * The two names tested together share one icon. The first name has its own icon, and any
     * unlisted name gets the fallback. The feature must not be null.
     */
    public static int getFeatureIcon(String feature) {
        return feature.equals("\u638c\u98de\u5ba2\u670d") ? R.drawable.mainautohead
                : !feature.equals("\u4f01\u4e1a\u7f51\u76d8") && !feature.equals("\u56e2\u961f\u5171\u4eab")
                ? feature.equals("\u4e2a\u4eba\u7f51\u76d8") ? R.drawable.morex_3
                : feature.equals("\u6587\u4ef6\u4f20\u9001") ? R.drawable.morex_20
                : feature.equals("\u53f7\u7801\u5907\u4efd") ? R.drawable.morex_5
                : feature.equals("\u65b0\u5efa\u56e2\u961f") ? R.drawable.newcreate
                : feature.equals("\u638c\u98de\u5feb\u8baf") ? R.drawable.neworder
                : feature.equals("\u65b0\u6d6a\u5fae\u535a") ? R.drawable.morex_8
                : feature.equals("\u817e\u8baf\u5fae\u535a") ? R.drawable.morex_9
                : feature.equals("\u5546\u6d77\u7fa4\u82f1") ? R.drawable.morex_7
                : feature.equals("\u516c\u4f17\u8d26\u53f7") ? R.drawable.publictx
                : feature.equals("\u4f4d\u7f6e\u5bfc\u822a") ? R.drawable.morex_18
                : feature.equals("\u667a\u529b\u6311\u6218") ? R.drawable.morex_17
                : feature.equals("\u5999\u8bed\u96c6\u9526") ? R.drawable.morex_10
                : feature.equals("\u52b1\u5fd7\u683c\u8a00") ? R.drawable.morex_11
                : feature.equals("\u517b\u751f\u77e5\u8bc6") ? R.drawable.morex_12
                : feature.equals("\u706b\u8f66\u9884\u8ba2") ? R.drawable.morex_14
                : feature.equals("\u822a\u73ed\u9884\u8ba2") ? R.drawable.morex_15
                : feature.equals("\u9152\u5e97\u9884\u8ba2") ? R.drawable.morex_16
                : feature.equals("\u8fdd\u7ae0\u67e5\u8be2") ? R.drawable.morex_13
                : feature.equals("\u667a\u80fd\u8003\u52e4") ? R.drawable.chu5_1
                : feature.equals("\u667a\u80fd\u626b\u63cf") ? R.drawable.chu5_2
                : feature.equals("\u4e8b\u52a1\u63d0\u9192") ? R.drawable.morex_4
                : feature.equals("\u8003\u52e4\u8bb0\u5f55") ? R.drawable.chu5_3
                : feature.equals("\u4eba\u4e8b\u8bb0\u5f55") ? R.drawable.chu5_4
                : feature.equals("\u7ee9\u6548\u8bb0\u5f55") ? R.drawable.chu5_5
                : feature.equals("\u8bbf\u5ba2\u8bb0\u5f55") ? R.drawable.chu5_6
                : feature.equals("\u53d1\u8d77\u4f1a\u8bae") ? R.drawable.chu5_7
                : feature.equals("\u4e8b\u52a1\u65e5\u5fd7") ? R.drawable.chu6_1
                : feature.equals("\u4e1a\u7ee9\u65e5\u5fd7") ? R.drawable.chu6_2
                : feature.equals("\u6d4f\u89c8\u65e5\u5fd7") ? R.drawable.chu6_3
                : feature.equals("\u5ba2\u6237\u65e5\u5fd7") ? R.drawable.chu6_4
                : feature.equals("\u5de5\u4f5c\u6d41\u7a0b") ? R.drawable.mc_2
                : feature.equals("\u9879\u76ee\u65e5\u5fd7") ? R.drawable.chu6_5
                : feature.equals("\u4f4d\u7f6e\u8bb0\u5f55") ? R.drawable.chu5_8
                : feature.equals("\u667a\u80fd\u5b89\u9632") ? R.drawable.chu5_9
                : feature.equals("\u968f\u8eab\u9632\u7a83") ? R.drawable.chu5_10
                : R.drawable.m000 : R.drawable.morex_2;
    }

    public static String getTitleText() {
        return titleText;
    }

    public static String getListText() {
        return listText;
    }

    /**
     * The two names grouped in the outer test get separate descriptions in the final branch. An
     * unlisted name gets the placeholder text.
     */
    public static String getFeatureDescription(String feature) {
        return feature.equals("\u638c\u98de\u5ba2\u670d") ? "\u638c\u98de\u5ba2\u670d"
                : !feature.equals("\u4f01\u4e1a\u7f51\u76d8") && !feature.equals("\u56e2\u961f\u5171\u4eab")
                ? feature.equals("\u4e2a\u4eba\u7f51\u76d8") ? "\u4e2a\u4eba\u4e91\u5b58\u6587\u4ef6\u8d44\u6e90"
                : feature.equals("\u6587\u4ef6\u4f20\u9001") ? "\u7ec8\u7aef\u4e4b\u95f4\u4f20\u9001\u6587\u4ef6"
                : feature.equals("\u53f7\u7801\u5907\u4efd") ? "\u5907\u4efd\u60a8\u7684\u624b\u673a\u53f7\u7801"
                : feature.equals("\u65b0\u5efa\u56e2\u961f") ? "\u4ece\u901a\u8baf\u5f55\u81ea\u5efa\u56e2\u961f"
                : feature.equals("\u638c\u98de\u5feb\u8baf") ? "\u638c\u98de\u4ea7\u54c1\u4fe1\u606f\u901f\u9012"
                : feature.equals("\u65b0\u6d6a\u5fae\u535a") ? "\u65b0\u6d6a\u5fae\u535a\u7684\u5ba2\u6237\u7aef"
                : feature.equals("\u817e\u8baf\u5fae\u535a") ? "\u817e\u8baf\u70ed\u95e8\u5fae\u535a\u9605\u8bfb"
                : feature.equals("\u5546\u6d77\u7fa4\u82f1") ? "\u5546\u6d77\u7cbe\u82f1\u4ea4\u6d41\u5e73\u53f0"
                : feature.equals("\u516c\u4f17\u8d26\u53f7") ? "\u6765\u81ea\u516c\u4f17\u8d26\u53f7\u4fe1\u606f"
                : feature.equals("\u4f4d\u7f6e\u5bfc\u822a") ? "\u67e5\u8be2\u4f4d\u7f6e\u4ee5\u53ca\u8def\u7ebf"
                : feature.equals("\u667a\u529b\u6311\u6218") ? "\u667a\u529b\u6d4b\u8bd5\u63d0\u5347\u667a\u5546"
                : feature.equals("\u5999\u8bed\u96c6\u9526") ? "\u6536\u85cf\u96c6\u9526\u667a\u6167\u5999\u8bed"
                : feature.equals("\u52b1\u5fd7\u683c\u8a00") ? "\u6536\u85cf\u96c6\u9526\u52b1\u5fd7\u683c\u8a00"
                : feature.equals("\u517b\u751f\u77e5\u8bc6") ? "\u6536\u85cf\u96c6\u9526\u517b\u751f\u77e5\u8bc6"
                : feature.equals("\u706b\u8f66\u9884\u8ba2") ? "\u67e5\u8be2\u9884\u8ba2\u706b\u8f66\u8f66\u7968"
                : feature.equals("\u822a\u73ed\u9884\u8ba2") ? "\u67e5\u8be2\u9884\u8ba2\u98de\u673a\u822a\u73ed"
                : feature.equals("\u9152\u5e97\u9884\u8ba2") ? "\u67e5\u8be2\u9884\u8ba2\u9152\u5e97\u4f4f\u5bbf"
                : feature.equals("\u8fdd\u7ae0\u67e5\u8be2") ? "\u67e5\u8be2\u60a8\u7684\u8fdd\u7ae0\u8bb0\u5f55"
                : feature.equals("\u667a\u80fd\u8003\u52e4") ? "\u65e0\u7ebf\u667a\u80fd\u8003\u52e4"
                : feature.equals("\u667a\u80fd\u626b\u63cf") ? "\u4e8c\u7ef4\u7801\u548c\u6761\u7801"
                : feature.equals("\u4e8b\u52a1\u63d0\u9192") ? "\u81ea\u52a8\u63d0\u9192\u4e8b\u52a1"
                : feature.equals("\u8003\u52e4\u8bb0\u5f55") ? "\u4f01\u4e1a\u8003\u52e4\u8bb0\u5f55"
                : feature.equals("\u4eba\u4e8b\u8bb0\u5f55") ? "\u4f01\u4e1a\u4eba\u4e8b\u8bb0\u5f55"
                : feature.equals("\u7ee9\u6548\u8bb0\u5f55") ? "\u4e0a\u62a5\u7ee9\u6548\u8bb0\u5f55"
                : feature.equals("\u8bbf\u5ba2\u8bb0\u5f55") ? "\u4f01\u4e1a\u8bbf\u5ba2\u8bb0\u5f55"
                : feature.equals("\u53d1\u8d77\u4f1a\u8bae") ? "\u53d1\u8d77\u5728\u7ebf\u4f1a\u8bae"
                : feature.equals("\u4e8b\u52a1\u65e5\u5fd7") ? "\u64b0\u5199\u6bcf\u65e5\u5de5\u4f5c\u65e5\u5fd7"
                : feature.equals("\u4e1a\u7ee9\u65e5\u5fd7") ? "\u4e0a\u62a5\u4e2a\u4eba\u8ba1\u5212\u4e1a\u7ee9"
                : feature.equals("\u5ba2\u6237\u65e5\u5fd7") ? "\u8bb0\u5f55\u6240\u8054\u7cfb\u7684\u5ba2\u6237"
                : feature.equals("\u6d4f\u89c8\u65e5\u5fd7") ? "\u67e5\u770b\u8bc4\u8bba\u5de5\u4f5c\u65e5\u5fd7"
                : feature.equals("\u5de5\u4f5c\u6d41\u7a0b") ? "\u5b9e\u65f6\u53d1\u8d77\u5ba1\u6279\u6d41\u7a0b"
                : feature.equals("\u9879\u76ee\u65e5\u5fd7") ? "\u64b0\u5199\u7279\u5b9a\u9879\u76ee\u65e5\u5fd7"
                : feature.equals("\u4f4d\u7f6e\u8bb0\u5f55") ? "\u5728\u5c97\u671f\u95f4\u4f4d\u7f6e"
                : feature.equals("\u667a\u80fd\u5b89\u9632") ? "\u76d1\u63a7\u9065\u611f\u5de1\u89c6"
                : feature.equals("\u968f\u8eab\u9632\u7a83") ? "\u968f\u8eab\u76d1\u63a7\u9632\u7a83" : "\u7a7a"
                : feature.equals("\u4f01\u4e1a\u7f51\u76d8") ? "\u4f01\u4e1a\u4e91\u5b58\u6587\u4ef6\u8d44\u6e90"
                : "\u56e2\u961f\u5171\u4eab\u6587\u4ef6\u8d44\u6e90";
    }

    public static ProjectLog getAccount() {
        return account;
    }

    // Only Chinese characters, digits and letters; no half- or full-width spaces
    public static boolean isValidName(String name) {
        return Pattern.compile("^[\u4e00-\u9fa5 0-9 a-z A-Z ]+$").matcher(name).matches() && name.indexOf(" ") == -1
                && name.indexOf("\u3000") == -1;
    }

    public static String getCloudHost() {
        return cloudHost;
    }

    public static String getCloudPath() {
        return cloudPath;
    }

    public static String getCloudServer() {
        return cloudServer;
    }

    public static String getUserRole() {
        return userRole;
    }

    public static String getSysAddress() {
        return sysAddress;
    }

    public static String getServerUrl() {
        return useTestServer ? "http://203.0.113.9:12250/"
                : useCloudServer ? "http://cloud.example:12250/" : "http://cloud.example:12250/";
    }

    public static String getHostUrl() {
        return useTestServer ? "http://203.0.113.9:12250/" : "http://cloud.example:12250/";
    }

    public static boolean isUseTestServer() {
        return useTestServer;
    }

    public static float getMobileTraffic() {
        return mobileTraffic;
    }

    public static double getScale() {
        return scale;
    }

    private static Bitmap decodeBitmap(byte[] data) {
        Bitmap bitmap;
        try {
            // BitmapFactory returns null for data it cannot decode. The following getHeight call
            // then throws, and the catch turns that into a null result.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Log.d("test", "\u9ad8:" + bitmap.getHeight() + " \u5bbd:" + bitmap.getWidth());
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    public static String getDisplayList(Context context) {
        // Reads as "" when nothing has been stored for the current user.
        return context.getSharedPreferences("xslist_" + userId, Context.MODE_PRIVATE).getString("xl", "");
    }

    public static String getMainAddEntry(Context context, String exitType) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Mainadd_" + userId, Context.MODE_PRIVATE);
        String entries;
        if (exitType.equals("\u6b63\u5e38\u9000\u51fa")) {
            entries = sharedPreferences.getString("add", "");
        } else {
            entries = sharedPreferences.getString("addBack", "");
        }
        // Returns only the first "###"-terminated entry. For example, "a$$b###c$$d###" yields
        // "a$$b". For add, this is the earliest pair still stored. A store without "###" yields
        // "". Any exitType other than the exact tested string reads addBack instead.
        return entries.indexOf("###") != -1 ? entries.split("###")[0] : "";
    }

    // Keeps only the "$$"-separated parts of each entry that contain the keyword
    public static ArrayList filterList(ArrayList list, String keyword) {
        ArrayList result = new ArrayList<>();
        // Keywords shorter than two characters, including "", return a copy of the whole list.
        // Otherwise the result has the same size and order as the input. Each entry becomes its
        // matching "$$" parts, each followed by "$$", or "" when nothing matches or the entry is
        // shorter than two characters. Elements must be Strings.
        if (!keyword.equals("") && keyword.length() > 1) {
            for (String entry : (ArrayList<String>) list) {
                Log.d("CS_Http", "\u88ab\u641c\u7d22\u5217\u8868:" + entry);
                if (entry.length() > 1) {
                    // The limit of -1 keeps trailing empty parts. An empty part never contains a
                    // keyword of two or more characters, so it is never kept.
                    String[] parts = entry.split("\\$\\$", -1);
                    StringBuffer buffer = new StringBuffer();
                    for (String part : parts) {
                        if (part.indexOf(keyword) != -1) {
                            // Matching is a case-sensitive substring test. For example,
                            // "ab$$cd$$abx" with keyword "ab" gives "ab$$abx$$".
                            buffer.append(new StringBuilder(String.valueOf(part)).append("$$").toString());
                        }
                    }
                    // Any match produces at least the keyword plus "$$", so this test fails only
                    // when nothing matched.
                    if (buffer.toString().length() > 1) {
                        result.add(buffer.toString());
                        continue;
                    }
                    result.add("");
                    continue;
                }
                result.add("");
            }
            return result;
        }
        Log.d("CS_Http", "\u88ab\u641c\u7d22\u5217\u8868:\u590d\u539f");
        result.addAll(list);
        return result;
    }

    public static void setScale(double scale) {
        AppConfig.scale = scale;
    }

    /**
     * Float counters accumulate until reset. Large totals lose precision in small increments.
     */
    public static void addMobileTraffic(float amount) {
        mobileTraffic += amount;
    }

    public static void setScrollPos(int scrollPos) {
        AppConfig.scrollPos = scrollPos;
    }

    public static void setLastTime(long lastTime) {
        AppConfig.lastTime = lastTime;
    }

    // Books half of the amount on the mobile or the wifi counter, depending on the active network
    public static void addTraffic(Context context, float amount) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                .getActiveNetworkInfo();
        int networkType;
        // With no active network, nothing is counted. Subtype 0 is booked as wifi, and any other
        // subtype as mobile.
        if (activeNetworkInfo == null) {
            networkType = 0;
        } else if (activeNetworkInfo.getSubtype() != 0) {
            networkType = 2;
        } else {
            networkType = 1;
        }
        if (networkType == 2) {
            // Only half the amount is booked. For example, addTraffic(10) adds 5 to the counter.
            addMobileTraffic(amount / 2.0F);
        } else if (networkType == 1) {
            addWifiTraffic(amount / 2.0F);
        }
    }

    /**
     * bgset1 selects the row of bgSetImages. bgset2 (setBgIndex) selects the column, and bgset3
     * (setSideBg) selects the side image.
     */
    public static void setBgTheme(Context context, int index) {
        SharedPreferences.Editor editor = context.getSharedPreferences("bgset_" + userId, Context.MODE_PRIVATE).edit();
        editor.putInt("bgset1", index);
        editor.commit();
    }

    /**
     * The account must be loaded first, for example through loadAccount. A Vip of "0" uses the
     * built-in logo. Any other value is taken as a file name in the Order directory. When that
     * file is missing, the background is left unchanged.
     */
    public static void applyVipBackground(ImageView view) {
        if (member.getKey().equals("0")) {
            view.setBackgroundResource(R.drawable.main_bglogo);
            // Alpha 100 out of 255 makes the background partly transparent.
            view.getBackground().setAlpha(100);
        } else {
            File file = new File(StoragePaths.getOrderDir() + "/" + member.getKey());
            if (file.exists()) {
                try {
                    Log.d("test", "1");
                    // decodeBitmap returns null on any exception. That includes a null byte array
                    // from readFile and the size log on an undecodable image.
                    Bitmap bitmap = decodeBitmap(readFile(file));
                    Log.d("test", "2");
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    Log.d("test", "3");
                    view.setBackgroundDrawable(drawable);
                    Log.d("test", "4");
                    view.getBackground().setAlpha(100);
                } catch (Exception e) {
                    Log.e("error", "err", e);
                    writeErrorLog("error", e.getStackTrace(), e.toString());
                }
            }
        }
    }

    /**
     * Stored indexes are used without range checks. Theme and index must be 0–3 for the 4×4
     * bgSetImages, and side must be 0–3 for sideBgImages. Unset values read as 0.
     */
    public static void applyBackgrounds(RelativeLayout layout, RelativeLayout sideLayout, Context context) {
        int theme = getBgTheme(context);
        int index = getBgIndex(context);
        int side = getSideBg(context);
        if (layout != null) {
            layout.setBackgroundResource(bgSetImages[theme][index]);
        }
        if (sideLayout != null) {
            sideLayout.setBackgroundResource(sideBgImages[side]);
        }
    }

    public static void setAccount(ProjectLog account) {
        AppConfig.account = account;
    }

    public static void setSettings(BeaconRecord settings) {
        AppConfig.settings = settings;
    }

    public static void setTeamInfo(BlogEntry teamInfo) {
        AppConfig.teamInfo = teamInfo;
    }

    public static void setMember(ChannelInfo member) {
        AppConfig.member = member;
    }

    public static void setCorpInfo(ChatMessage4 corpInfo) {
        AppConfig.corpInfo = corpInfo;
    }

    public static void setProfile(ImageInfo profile) {
        AppConfig.profile = profile;
    }

    public static void setWeiboAuth(com.weibo.sdk.android.Oauth2AccessToken weiboAuth) {
        AppConfig.weiboAuth = weiboAuth;
    }

    public static void setAppVersion(String appVersion) {
        AppConfig.appVersion = appVersion;
    }

    public static void setDisplayList(String list, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("xslist_" + userId, Context.MODE_PRIVATE).edit();
        editor.putString("xl", list);
        editor.commit();
    }

    /**
     * Creates the map on the first put. An existing key gets the new value. Only this method
     * creates memoryCache; before it getCacheItem answers null.
     */
    public static void putCacheItem(String key, String value) {
        if (memoryCache != null) {
            Iterator iterator = memoryCache.keySet().iterator();
            int notFound;
            while (true) {
                if (!iterator.hasNext()) {
                    notFound = 1;
                    break;
                }
                if (((String) iterator.next()).equals(key)) {
                    memoryCache.remove(key);
                    memoryCache.put(key, value);
                    notFound = 0;
                    break;
                }
            }
            if (notFound != 0) {
                memoryCache.put(key, value);
            }
            return;
        }
        (memoryCache = new HashMap<>()).put(key, value);
    }

    /**
     * Appends to "<errorDir>/<name>.txt". Mode "rwd" writes file content synchronously. writeChars
     * writes two bytes per char, high byte first, so the file is UTF-16BE without a byte-order
     * mark. A failure is only printed.
     */
    public static void writeErrorLog(String name, StackTraceElement[] elements, String message) {
        File file = new File(StoragePaths.getLogDir() + "/" + name + ".txt");
        try {
            RandomAccessFile logFile = new RandomAccessFile(file, "rwd");
            logFile.seek(logFile.length());
            logFile.writeChars("-----------------------------------\r\n");
            logFile.writeChars(new StringBuilder(String.valueOf(message)).append("\r\n").toString());
            if (elements != null) {
                for (StackTraceElement element : elements) {
                    logFile.writeChars(new StringBuilder(String.valueOf(element.toString())).append("\r\n").toString());
                }
            }
            logFile.writeChars("-----------------------------------\r\n");
            logFile.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setSearchList(ArrayList searchList) {
        AppConfig.searchList = searchList;
    }

    public static void setSyncing(boolean syncing) {
        AppConfig.syncing = syncing;
    }

    /**
     * Only ever stores true, and only if it is not stored yet. Passing false does nothing, so this
     * class never clears the saved lock.
     */
    public static void saveLock(boolean lock, Context context) {
        if (lock) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("lock", Context.MODE_PRIVATE);
            if (!sharedPreferences.getBoolean("lock", false)) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("lock", lock);
                editor.commit();
            }
        }
    }

    /**
     * Reads the whole file in 1 KB chunks. Returns null on any I/O error.
     */
    private static byte[] readFile(File file) {
        try {
            if (!file.exists()) {
                new File(file.getParent()).mkdirs();
            }
            FileInputStream stream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            while (true) {
                int read = stream.read(buffer);
                if (read == -1) {
                    stream.close();
                    Log.d("TAG", new StringBuilder(String.valueOf(output.toByteArray().length)).toString());
                    return output.toByteArray();
                }
                output.write(buffer, 0, read);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static File[] filterFiles(File[] files, String keyword) {
        // An empty keyword returns the same array object. Any other keyword returns a new array of
        // the files whose names contain it, possibly empty. Unlike filterList, a one-character
        // keyword already filters here.
        if (!keyword.equals("") && keyword.length() > 0) {
            ArrayList list = new ArrayList<>();
            for (File file : files) {
                if (file.getName().indexOf(keyword) != -1) {
                    list.add(file);
                }
            }
            return list.size() > 0 ? (File[]) list.toArray(new File[0]) : new File[0];
        }
        // Same log text as filterList's pass-through case.
        Log.d("CS_Http", "\u88ab\u641c\u7d22\u5217\u8868:\u590d\u539f");
        return files;
    }

    public static void resetMobileTraffic() {
        mobileTraffic = 0.0F;
    }

    public static float getWifiTraffic() {
        return wifiTraffic;
    }

    public static void resetWifiTraffic() {
        wifiTraffic = 0.0F;
    }

    public static String getHeadText() {
        return headText;
    }

    public static String getProvince() {
        return province;
    }

    public static String getCity() {
        return city;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static String getFolderName() {
        return folderName;
    }

    public static String getChannelName() {
        return channelName;
    }

    public static String getOrgType() {
        return orgType;
    }

    public static String getCategory() {
        return category;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getRank() {
        return rank;
    }

    public static String getTitle() {
        return title;
    }

    public static String getOrgCode() {
        return orgCode;
    }

    public static String getUnitName() {
        return unitName;
    }

    /**
     * Build.VERSION.SDK is the string form of the API level. An unparsable value gives 0.
     */
    public static int getSdkVersion() {
        int version;
        try {
            version = Integer.parseInt(Build.VERSION.SDK);
            Log.d("ibea_th", "sdk:" + version);
        } catch (Exception e) {
            version = 0;
        }
        return version;
    }

    public static boolean isAiEnabled() {
        return aiEnabled;
    }

    public static double getRotation() {
        return rotation;
    }

    public static void setRotation(double rotation) {
        AppConfig.rotation = rotation;
    }

    public static void addWifiTraffic(float amount) {
        wifiTraffic += amount;
    }

    public static void setScrollPosY(int scrollPosY) {
        AppConfig.scrollPosY = scrollPosY;
    }

    public static void setBgIndex(Context context, int index) {
        SharedPreferences.Editor editor = context.getSharedPreferences("bgset_" + userId, Context.MODE_PRIVATE).edit();
        editor.putInt("bgset2", index);
        editor.commit();
    }

    public static void setFileName(String fileName) {
        AppConfig.fileName = fileName;
    }

    // Counts the use of a feature and keeps it at the front of the three most recent ones
    public static void recordFeatureUse(String feature, Context context) {
        int i = 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("rank_" + userId, Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt(feature, 0);
        String recentFeatures = sharedPreferences.getString("jin", "");
        StringBuffer buffer = new StringBuffer();
        buffer.append(new StringBuilder(String.valueOf(feature)).append("###").toString());
        // The argument of replaceAll is a regular expression, so the feature name is matched as
        // regex text. This removes earlier occurrences so the feature appears once, at the front.
        String rest = recentFeatures.replaceAll(new StringBuilder(String.valueOf(feature)).append("###").toString(), "");
        if (rest.length() > 0) {
            String[] recent = rest.split("###");
            // Example with stored "A###B###C###". Using B leaves rest "A###C###", which splits
            // into two parts; rest is appended whole, giving "B###A###C###". Using D leaves three
            // parts; only A and B are kept, giving "D###A###B###".
            if (recent.length > 2) {
                for (; i < 2; i++) {
                    buffer.append(new StringBuilder(String.valueOf(recent[i])).append("###").toString());
                }
            } else {
                // Appended verbatim, so a trailing "###" from the stored string is kept.
                buffer.append(rest);
            }
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The usage count lives in the same preference file as "jin", keyed by the feature name
        // itself.
        editor.putInt(feature, count + 1);
        Log.d("TAG", "\u6700\u8fd1\u4f7f\u7528\u529f\u80fd:" + buffer.toString());
        editor.putString("jin", buffer.toString());
        editor.commit();
    }

    /**
     * Only recorded while locked. When unlocked, the call is ignored, including a call passing
     * false.
     */
    public static void setAddBackPending(boolean addBackPending) {
        if (locked) {
            AppConfig.addBackPending = addBackPending;
        }
    }

    public static boolean isLockSaved(Context context) {
        return context.getSharedPreferences("lock", Context.MODE_PRIVATE).getBoolean("lock", false);
    }

    public static int getBgTheme(Context context) {
        return context.getSharedPreferences("bgset_" + userId, Context.MODE_PRIVATE).getInt("bgset1", 0);
    }

    public static BeaconRecord getSettings() {
        return settings;
    }

    // Mode 1 and default strip the "S88#" markers unless raw mode is on, 2 keeps them, 3 always strips
    public static String getIdenCode(int mode) {
        String code = AppConfig.idenCode;
        String result;
        switch (mode) {
            case 1:
                result = ReceiveMessage.rawMode ? AppConfig.idenCode : code.replaceAll("S88#", "").replaceAll("s88#", "");
                break;
            case 2:
                result = AppConfig.idenCode;
                break;
            case 3:
                result = code.replaceAll("S88#", "").replaceAll("s88#", "");
                break;
            default:
                result = ReceiveMessage.rawMode ? AppConfig.idenCode : code.replaceAll("S88#", "").replaceAll("s88#", "");
                break;
        }
        return result;
    }

    public static void setTouchX(double touchX) {
        if (touchUpdatable) {
            AppConfig.touchX = touchX;
        }
    }

    public static void setSideBg(Context context, int index) {
        SharedPreferences.Editor editor = context.getSharedPreferences("bgset_" + userId, Context.MODE_PRIVATE).edit();
        editor.putInt("bgset3", index);
        editor.commit();
    }

    public static void setGender(String gender) {
        AppConfig.gender = gender;
    }

    public static void saveBirthday(String birthday, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("bir_" + userId, Context.MODE_PRIVATE).edit();
        editor.putString("bir", birthday);
        editor.commit();
    }

    public static void setAutoLogin(boolean autoLogin) {
        AppConfig.autoLogin = autoLogin;
    }

    public static int getBgIndex(Context context) {
        return context.getSharedPreferences("bgset_" + userId, Context.MODE_PRIVATE).getInt("bgset2", 0);
    }

    public static String getAppVersion() {
        return appVersion;
    }

    /**
     * Same modes as getIdenCode. Here "88#" is removed in any position, which also strips the tail
     * of an "S88#" marker.
     */
    public static String getIdenArray(int mode) {
        String array = AppConfig.idenArray;
        String result;
        switch (mode) {
            case 1:
                result = ReceiveMessage.rawMode ? AppConfig.idenArray : array.replaceAll("88#", "");
                break;
            case 2:
                result = AppConfig.idenArray;
                break;
            case 3:
                result = array.replaceAll("88#", "");
                break;
            default:
                result = ReceiveMessage.rawMode ? AppConfig.idenArray : array.replaceAll("88#", "");
                break;
        }
        return result;
    }

    /**
     * Every call reloads the stored nickname, replaces the in-memory value with it, and commits it
     * back to disk. If nothing is stored, the result is "". Modes 1 and the default strip "xwj~~"
     * unless raw mode is on; mode 2 never strips; mode 3 always strips.
     */
    public static String getNickname(Context context, int mode) {
        setNickname(context.getSharedPreferences("ming_" + userId, Context.MODE_PRIVATE).getString("ming", ""), context);
        String name = AppConfig.nickname;
        String result;
        switch (mode) {
            case 1:
                result = ReceiveMessage.rawMode ? AppConfig.nickname : name.replaceAll("xwj~~", "");
                break;
            case 2:
                result = AppConfig.nickname;
                break;
            case 3:
                result = name.replaceAll("xwj~~", "");
                break;
            default:
                result = ReceiveMessage.rawMode ? AppConfig.nickname : name.replaceAll("xwj~~", "");
                break;
        }
        return result;
    }

    public static void setTouchY(double touchY) {
        if (touchUpdatable) {
            AppConfig.touchY = touchY;
        }
    }

    public static void setDomain(String domain) {
        AppConfig.domain = domain;
    }

    /**
     * Writes only once the other half is already set. Passing null leaves the pair incomplete, so
     * nothing is written.
     */
    public static void setPendingFrom(String from, Context context) {
        pendingFrom = from;
        if (pendingTo != null) {
            appendMainAdd(context);
        }
    }

    public static void setNotifyEnabled(boolean notifyEnabled) {
        AppConfig.notifyEnabled = notifyEnabled;
    }

    public static int getSideBg(Context context) {
        return context.getSharedPreferences("bgset_" + userId, Context.MODE_PRIVATE).getInt("bgset3", 0);
    }

    public static String getFileName() {
        return fileName;
    }

    public static void setDownX(double downX) {
        AppConfig.downX = downX;
    }

    public static void setEmail(String email) {
        AppConfig.email = email;
    }

    public static void setPendingTo(String to, Context context) {
        pendingTo = to;
        if (pendingFrom != null) {
            appendMainAdd(context);
        }
    }

    public static void setSound(boolean sound) {
        AppConfig.sound = sound;
    }

    /**
     * The per-user "comid_" file also holds the company id, department, level, job, company name
     * and custom flag. Each of these reads as "" when unset, except custom, which reads as "0".
     */
    public static String getPublicTeam(Context context) {
        return context.getSharedPreferences("comid_" + userId, Context.MODE_PRIVATE).getString("publicteam", "");
    }

    public static void setDownY(double downY) {
        AppConfig.downY = downY;
    }

    public static void setSubtitle(String subtitle) {
        AppConfig.subtitle = subtitle;
    }

    public static void removeMainAdd(String entry, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Mainadd_" + userId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // String.replace removes every literal occurrence of entry anywhere in the stored text,
        // not only whole entries. Pass the full "from$$to###" text to keep the separators
        // consistent.
        editor.putString("add", sharedPreferences.getString("add", "").replace(entry, ""));
        editor.commit();
    }

    public static void setTipsEnabled(boolean tipsEnabled) {
        AppConfig.tipsEnabled = tipsEnabled;
    }

    public static boolean isSyncing() {
        return syncing;
    }

    /**
     * Returns a placeholder text, not "", when no surname is stored.
     */
    public static String getSurname(Context context) {
        return context.getSharedPreferences("xing_" + userId, Context.MODE_PRIVATE).getString("xing", "\u65e0");
    }

    public static void setToken(String token) {
        AppConfig.token = token;
    }

    public static void setPublicTeam(String team, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("comid_" + userId, Context.MODE_PRIVATE).edit();
        editor.putString("publicteam", team);
        editor.commit();
    }

    public static void setVibrate(boolean vibrate) {
        AppConfig.vibrate = vibrate;
    }

    public static boolean isAddBackPending() {
        return addBackPending;
    }

    public static String getGender() {
        return gender;
    }

    /**
     * Not per user. Reads as "0" when unset.
     */
    public static String getHistory(Context context) {
        return context.getSharedPreferences("history", Context.MODE_PRIVATE).getString("history", "0");
    }

    public static void setCompanyName(String companyName) {
        AppConfig.companyName = companyName;
    }

    public static void setSurname(String surname, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("xing_" + userId, Context.MODE_PRIVATE).edit();
        editor.putString("xing", surname);
        editor.commit();
    }

    public static void setLoginEnabled(boolean loginEnabled) {
        AppConfig.loginEnabled = loginEnabled;
    }

    public static String getDomain() {
        return domain;
    }

    /**
     * Not per user: all accounts share one value.
     */
    public static String getBirthName(Context context) {
        return context.getSharedPreferences("ming_birth", Context.MODE_PRIVATE).getString("ming_birth", "");
    }

    /**
     * Returns null when encoding fails, after logging the error to the error file.
     */
    public static String encodeUnicode(String text) {
        String result;
        try {
            result = UnicodeUtil.encode(text);
        } catch (Exception e) {
            Log.e("error", "uni", e);
            writeErrorLog("error", e.getStackTrace(), e.toString());
            result = null;
        }
        return result;
    }

    public static void setHistory(String history, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("history", Context.MODE_PRIVATE).edit();
        editor.putString("history", history);
        editor.commit();
    }

    public static void setUseTestServer(boolean useTestServer) {
        AppConfig.useTestServer = useTestServer;
    }

    public static String getEmail() {
        return email;
    }

    /**
     * Uses the application context, so every caller reads the same file. The default is a list of
     * "number(label)" items, each followed by a comma.
     */
    public static String getCustomerString(Context context) {
        return context.getApplicationContext().getSharedPreferences("Cusstr", Context.MODE_PRIVATE)
                .getString("cusstrs",
                "13800000001(\u5ba2\u670d\u4e00),13800000002(\u5ba2\u670d\u4e8c),13800000003(\u5ba2\u670d\u4e09),13800000004(\u5ba2\u670d\u56db),13800000005(\u5ba2\u670d\u4e94),");
    }

    /**
     * Returns null when decoding fails, after logging the error to the error file.
     */
    public static String decodeUnicode(String text) {
        String result;
        try {
            result = UnicodeUtil.decode(text);
        } catch (Exception e) {
            Log.e("error", "uni", e);
            writeErrorLog("error", e.getStackTrace(), e.toString());
            result = null;
        }
        return result;
    }

    public static void setBirthName(String name, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ming_birth", Context.MODE_PRIVATE).edit();
        editor.putString("ming_birth", name);
        editor.commit();
    }

    /**
     * Both defaults hold eight dash-separated items, so the index list and the name list line up by
     * position.
     */
    public static void loadHomeItems(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("infos", Context.MODE_PRIVATE);
        spsConfig = sharedPreferences.getString("sps", defaultSps);
        names = sharedPreferences.getString("names", defaultNames);
    }

    public static void setLastRecord(String lastRecord) {
        AppConfig.lastRecord = lastRecord;
    }

    public static void setCustomerString(String customers, Context context) {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("Cusstr", Context.MODE_PRIVATE).edit();
        editor.putString("cusstrs", customers);
        editor.commit();
    }

    public static boolean isAutoLogin() {
        return autoLogin;
    }

    public static BlogEntry getTeamInfo() {
        return teamInfo;
    }

    /**
     * The defaults apply when the "down" preferences hold no value.
     */
    public static void loadDownloadInfo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("down", Context.MODE_PRIVATE);
        titleText = sharedPreferences.getString("title", "\u638c\u4e0a\u5171\u4eab");
        listText = sharedPreferences.getString("mian", "\u514d\u8d39\u8d44\u6e90");
    }

    public static void setCloudServerNamespace(String cloudServerNamespace) {
        AppConfig.cloudServerNamespace = cloudServerNamespace;
    }

    /**
     * The value is stored in the per-user "ming_" file, the same file getNickname reloads.
     */
    public static void setNickname(String nickname, Context context) {
        AppConfig.nickname = nickname;
        SharedPreferences.Editor editor = context.getSharedPreferences("ming_" + userId, Context.MODE_PRIVATE).edit();
        editor.putString("ming", nickname);
        editor.commit();
    }

    public static int getScrollPos() {
        return scrollPos;
    }

    public static String getNotifyTitle(Context context) {
        return context.getSharedPreferences("tongs", Context.MODE_PRIVATE).getString("tong", "\u63a8\u9001\u901a\u77e5");
    }

    public static void setDialogTitle(String dialogTitle) {
        AppConfig.dialogTitle = dialogTitle;
    }

    public static void setCompanyId(String companyId, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("comid_" + userId, Context.MODE_PRIVATE).edit();
        editor.putString("comid", companyId);
        editor.commit();
    }

    public static int getScrollPosY() {
        return scrollPosY;
    }

    /**
     * The defaults apply when nothing has been stored. The constructor receives the values in the
     * order vip, name, picture.
     */
    public static void loadAccount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Order", Context.MODE_PRIVATE);
        String vip = sharedPreferences.getString("Vip", "0");
        String vipPicture = sharedPreferences.getString("VipPicture", "\u7a7a");
        String name = sharedPreferences.getString("Name", "\u7a7a");
        // ChannelInfo receives the values in the order vip, name, picture, as CustomActivity stores them.
        member = new ChannelInfo(vip, name, vipPicture);
    }

    public static void setCloudServerDomain(String cloudServerDomain) {
        AppConfig.cloudServerDomain = cloudServerDomain;
    }

    public static void setDepartment(String department, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("comid_" + userId, Context.MODE_PRIVATE).edit();
        editor.putString("bm", department);
        editor.commit();
    }

    public static String getSubtitle() {
        return subtitle;
    }

    public static String getCompanyId(Context context) {
        return context.getSharedPreferences("comid_" + userId, Context.MODE_PRIVATE).getString("comid", "");
    }

    public static void setCloudServerPort(String cloudServerPort) {
        AppConfig.cloudServerPort = cloudServerPort;
    }

    public static void setLevel(String level, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("comid_" + userId, Context.MODE_PRIVATE).edit();
        editor.putString("lv", level);
        editor.commit();
    }

    public static String getDepartment(Context context) {
        return context.getSharedPreferences("comid_" + userId, Context.MODE_PRIVATE).getString("bm", "");
    }

    public static void setCloudServerPath(String cloudServerPath) {
        AppConfig.cloudServerPath = cloudServerPath;
    }

    public static void setJob(String job, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("comid_" + userId, Context.MODE_PRIVATE).edit();
        editor.putString("job", job);
        editor.commit();
    }

    public static boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    /**
     * Level is stored under "lv" in the same per-user company file.
     */
    public static String getLevel(Context context) {
        return context.getSharedPreferences("comid_" + userId, Context.MODE_PRIVATE).getString("lv", "");
    }

    public static void setCloudHost(String cloudHost) {
        AppConfig.cloudHost = cloudHost;
    }

    public static void setStoredCompanyName(String name, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("comid_" + userId, Context.MODE_PRIVATE).edit();
        editor.putString("comname", name);
        editor.commit();
    }

    public static boolean isSound() {
        return sound;
    }

    public static String getStoredCompanyName(Context context) {
        return context.getSharedPreferences("comid_" + userId, Context.MODE_PRIVATE).getString("comname", "");
    }

    public static void setCloudPath(String cloudPath) {
        AppConfig.cloudPath = cloudPath;
    }

    public static void setCustomFlag(String custom, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("comid_" + userId, Context.MODE_PRIVATE).edit();
        editor.putString("custom", custom);
        editor.commit();
    }

    public static boolean isTipsEnabled() {
        return tipsEnabled;
    }

    public static String getCustomFlag(Context context) {
        return context.getSharedPreferences("comid_" + userId, Context.MODE_PRIVATE).getString("custom", "0");
    }

    public static void setCloudServer(String cloudServer) {
        AppConfig.cloudServer = cloudServer;
    }

    /**
     * Stored per user under "Systime_".
     */
    public static void setSysTime(String time, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Systime_" + userId, Context.MODE_PRIVATE).edit();
        editor.putString("SyStime", time);
        editor.commit();
    }

    public static boolean isVibrate() {
        return vibrate;
    }

    public static String getToken() {
        return token;
    }

    // Returns the stored device id, creating and saving a random one on first use
    public static String getUdid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Sys", Context.MODE_PRIVATE);
        String udid = sharedPreferences.getString("udid", "");
        // A length of at most 1 counts as missing, so an empty or one-character value is
        // regenerated.
        if (udid.length() <= 1) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            udid = UUID.randomUUID().toString();
            editor.putString("udid", udid);
            editor.commit();
        }
        return udid;
    }

    public static void setUserRole(String userRole) {
        AppConfig.userRole = userRole;
    }

    public static String getCompanyName() {
        return companyName;
    }

    // Appends the pending from/to pair to the stored list and clears it
    private static void appendMainAdd(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Mainadd_" + userId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        StringBuffer buffer = new StringBuffer().append(sharedPreferences.getString("add", ""));
        // Formatted with the device's default time zone and locale. The timestamp goes only into
        // the addBack entry, never into add.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Each pair is appended as "from$$to###", so the add list grows by one entry per completed
        // pair.
        editor.putString("add",
                buffer.append(new StringBuilder(String.valueOf(pendingFrom)).append("$$").append(pendingTo).append("###").toString())
                .toString());
        // The addBack slot is overwritten, not appended. It holds only the latest pair plus its
        // timestamp. It is written at most once per setAddBackPending(true), because the flag is
        // cleared here.
        if (addBackPending) {
            addBackPending = false;
            editor.putString("addBack",
                    new StringBuilder(String.valueOf(pendingFrom)).append("$$").append(pendingTo).append("$$").append(time).append("###")
                    .toString());
        }
        editor.commit();
        // Both halves are cleared, so the next entry needs both setters called again. Their order
        // does not matter, because whichever setter completes the pair triggers the write.
        pendingFrom = null;
        pendingTo = null;
    }

    public static void setSysAddress(String sysAddress) {
        AppConfig.sysAddress = sysAddress;
    }

    public static long getLastTime() {
        return lastTime;
    }

    public static void setDeviceId(String deviceId) {
        AppConfig.deviceId = deviceId;
    }

    // Reading the value stops further updates
    public static double getTouchX() {
        // Because of this, callers must read the coordinates only after the final update they want
        // kept.
        touchUpdatable = false;
        return touchX;
    }

    public static void setLastLogin(String lastLogin) {
        AppConfig.lastLogin = lastLogin;
    }

    /**
     * Clears the same flag as getTouchX. Reading either coordinate freezes both X and Y.
     */
    public static double getTouchY() {
        touchUpdatable = false;
        return touchY;
    }

    public static void setHeadText(String headText) {
        Log.d("head", "head:" + headText);
        AppConfig.headText = headText;
    }

    public static double getDownX() {
        return downX;
    }

    public static void setProvince(String province) {
        AppConfig.province = province;
    }

    public static double getDownY() {
        return downY;
    }

    public static void setCity(String city) {
        AppConfig.city = city;
    }

    /**
     * The display name, sent as "sendername".
     */
    public static String getBgPath() {
        return bgPath;
    }

    public static void setBgPath(String bgPath) {
        AppConfig.bgPath = bgPath;
    }

    /**
     * The encoded password, sent as "password".
     */
    public static String getPhoneNumber() {
        return phoneNumber;
    }

    public static void setPhoneNumber(String phoneNumber) {
        AppConfig.phoneNumber = phoneNumber;
    }

    /**
     * The VIP account of the last VIP login.
     */
    public static String getZodiac() {
        return zodiac;
    }

    public static void setZodiac(String zodiac) {
        AppConfig.zodiac = zodiac;
    }

    public static void setAccountName(String accountName) {
        AppConfig.accountName = accountName;
    }

    public static String getAvatarUrl() {
        return avatarUrl;
    }

    public static String getLastAction() {
        return lastAction;
    }

    public static void setLastAction(String lastAction) {
        AppConfig.lastAction = lastAction;
    }

    public static void setRequestId(String requestId) {
        AppConfig.requestId = requestId;
    }

    /**
     * The main background of the login row (column bg_main); separate from the per-user "ming_"
     * value that getNickname(Context, int) reads.
     */
    public static String getNickname() {
        return mainBg;
    }

    public static void setNickname(String nickname) {
        AppConfig.mainBg = nickname;
    }

    public static void setTitleText(String titleText) {
        AppConfig.titleText = titleText;
    }

    public static void setListText(String listText) {
        AppConfig.listText = listText;
    }

    public static String getLockMessage() {
        return lockMessage;
    }

    public static String getLastLogin() {
        return lastLogin;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
