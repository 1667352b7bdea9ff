/*
 * Loads the shown user's post list page by page on a background thread and merges each page into
 * the activity's items. The first load asks for fetchid "new", and later loads send "0," plus the
 * id of the last listed entry. The decoded reply is split into records, and each one is registered
 * with NetImageStore and built into a BlogEntry. These entries are collected in the shared
 * tempItems list, which is seeded with the current items and then replaces items. The outcome is
 * reported by posting a NotifyListUpdated or ShowList* Runnable to the activity's handler, except
 * that a null reply posts none.
 */
package cn.gartador.weibo;

import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.model.BlogEntry;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 获取博客清单线程
 */
final class FetchBlogListThread extends Thread {
    /**
     * The lists, adapter, handler and views used here live on this activity, and the posted
     * Runnables reach them through this field.
     */
    final wyinfoActivity activity;

    FetchBlogListThread(wyinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String res = null;
            
            // An empty list means a first page, so the request sends fetchid "new" instead of a
            // cursor.
            if (activity.items.size() == 0) {
                res = ServerApi.submitBlog("getbloglistnew", 
                        AppConfig.getCategory(),
                        "&fetchid=" + CodeCipher.encodeOrNull("new") + 
                        "&objvest=" + CodeCipher.encodeOrNull(activity.userInfo.getVest())
                                + "&cb=" + CodeCipher.encodeOrNull("5"), 
                        activity.getApplicationContext());
            } else {
                // The id of the last entry is the paging cursor: with a last id of 10, the fetchid
                // sent is "0,10".
                long last_fetch_time = activity.items.get(activity.items.size() - 1).getId();
                res = ServerApi.submitBlog(
                                "getbloglistnew",
                                AppConfig.getCategory(),
                                "&fetchid="
                                        + CodeCipher
                                                .encodeOrNull("0," + last_fetch_time)
                                        + "&objvest="
                                        + CodeCipher
                                                .encodeOrNull(activity.userInfo.getVest())
                                        + "&cb=" + CodeCipher.encodeOrNull("5"), 
                                        activity.getApplicationContext());
            }
            Log.d("blog", "获取清单原始:" + res);
            // A null reply posts nothing, so moreLoadLayout keeps whatever visibility it had.
            if (res != null) {
                String clear = CodeCipher.decode(res);
                Log.d("blog", "获取清单:" + clear);
                if (clear.startsWith("OK")) {
                    // The reply layout is the same as for the date search: OK|records, with
                    // records split by "$$" and fields by "~~".
                    String[] firstres = clear.split("\\|");
                    if (firstres.length >= 2) {
                        String[] headitem = firstres[1].split("\\$\\$");
                        // tempItems starts as a copy of items, so index i in items matches index i
                        // in tempItems throughout the loop below.
                        if (activity.tempItems == null) {
                            activity.tempItems = new ArrayList<>();
                        } else {
                            activity.tempItems.clear();
                        }
                        activity.tempItems.addAll(activity.items);

                        NetImageStore imgstore = new NetImageStore(
                                activity.getApplicationContext());
                        imgstore.open();

                        for (String item : headitem) {
                            // A record with fewer than 13 fields, or with an unparsable id or
                            // time, throws here and is skipped.
                            try {
                                String[] firstitem = item.split("~~",-1);
                                String thumb = firstitem.length > 11 ? firstitem[11] : "";
                                if (activity.items.size() > 0) {
                                    // Seconds since the epoch, taken as the first 10 digits of the
                                    // millisecond value: 1234567890123 gives 1234567890.
                                    int snap_time_long = Integer.parseInt(
                                            (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                                    .parse(firstitem[5]).getTime()
                                                    + "").substring(0, 10));

                                    // Records with an id at least the last listed id count as
                                    // already listed; only smaller ids are appended.
                                    if (activity.items.get(activity.items.size() - 1).getId() <= Long
                                            .parseLong(firstitem[0])) {
                                        imgstore.insertNotDownloaded(wyinfoActivity.unescapeSymbols(firstitem[4]));
                                        
                                        
                                        BlogEntry info = new BlogEntry(
                                                Long.parseLong(firstitem[0]),
                                                snap_time_long,
                                                firstitem[2],
                                                firstitem[3],
                                                wyinfoActivity.unescapeSymbols(firstitem[4]),
                                                "未下载",
                                                firstitem[6],
                                                firstitem[7],
                                                firstitem[8],
                                                firstitem[9],
                                                firstitem[1],
                                                firstitem[10],
                                                thumb,
                                                firstitem[12]);

                                        // This writes to tempItems, which replaces items below.
                                        for (int i = 0; i < activity.items
                                                .size(); i++) {
                                            // With item ids 30, 20 and 10: record 10 replaces
                                            // index 2, record 15 matches nothing and is dropped,
                                            // and record 8 is appended below.
                                            if (activity.items.get(i)
                                                    .getId() == Long
                                                    .parseLong(firstitem[0])) {
                                                activity.tempItems.set(i, info);
                                                break;
                                            }
                                        }
                                        // Records that are already listed skip the head-picture
                                        // check and the append.
                                        continue;
                                    }

                                    // If the head-picture file named by field 1 is missing, the
                                    // value is queued in ReceiveMessage.upgradeMessages.
                                    File userfile = new File(StoragePaths.getHeadPicDir()
                                            + "/" + firstitem[1]);
                                    if (!userfile.exists()) {
                                        ReceiveMessage.upgradeMessages.add(firstitem[1]);
                                    }
                                    
                                    imgstore.insertNotDownloaded(wyinfoActivity.unescapeSymbols(firstitem[4]));
                                    
                                    
                                    BlogEntry info = new BlogEntry(
                                            Long.parseLong(firstitem[0]),
                                            snap_time_long,
                                            firstitem[2],
                                            firstitem[3],
                                            wyinfoActivity.unescapeSymbols(firstitem[4]),
                                            "未下载",
                                            firstitem[6],
                                            firstitem[7],
                                            firstitem[8],
                                            firstitem[9],
                                            firstitem[1],
                                            firstitem[10],
                                            thumb,
                                            firstitem[12]);
                                    activity.tempItems.add(info);
                                } else {
                                    // On a first page every record that parses is appended in
                                    // server order.
                                    int snap_time_long = Integer.parseInt(
                                            (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                                    .parse(firstitem[5]).getTime()
                                                    + "").substring(0, 10));

                                    File userfile = new File(StoragePaths.getHeadPicDir()
                                            + "/" + firstitem[1]);
                                    if (!userfile.exists()) {
                                        ReceiveMessage.upgradeMessages.add(firstitem[1]);
                                    }
                                    
                                    imgstore.insertNotDownloaded(wyinfoActivity.unescapeSymbols(firstitem[4]));
                                    
                                    
                                    BlogEntry info = new BlogEntry(
                                            Long.parseLong(firstitem[0]),
                                            snap_time_long,
                                            firstitem[2],
                                            firstitem[3],
                                            wyinfoActivity.unescapeSymbols(firstitem[4]),
                                            "未下载",
                                            firstitem[6],
                                            firstitem[7],
                                            firstitem[8],
                                            firstitem[9],
                                            firstitem[1],
                                            firstitem[10],
                                            thumb,
                                            firstitem[12]);
                                    activity.tempItems.add(info);
                                }
                            } catch (Exception e) {
                            }
                        }

                        // The per-record catch lets the loop finish, so the store is closed after
                        // every record has been tried.
                        imgstore.close();
                        if (activity.tempItems.size() > 0) {
                            // items is replaced on this thread; the adapter is notified only
                            // later, in the posted NotifyListUpdatedRunnable.
                            activity.items.clear();
                            activity.items.addAll(activity.tempItems);
                            activity.tempItems.clear();
                            Log.d("blog", "大小:" + activity.items.size());
                            activity.handler.post(new NotifyListUpdatedRunnable(this));
                        } else {
                            // tempItems is empty only if items was empty and no record parsed,
                            // because it was seeded with items.
                            activity.handler.post(new ShowListEmptyRunnable(this));
                        }
                    } else {
                        // An OK reply with no '|' section is treated as having no more entries.
                        activity.handler.post(new ShowListNoMoreRunnable(this));
                    }
                } else {
                    activity.handler.post(new ShowListErrorRunnable(this));
                }
            }
        } catch (Exception e) {
            Log.e("blog", "err", e);
            // Any exception outside the per-record catch restores the more button through
            // ShowListExceptionRunnable.
            activity.handler.post(new ShowListExceptionRunnable(this));
        }
    }
}
