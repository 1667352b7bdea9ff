/*
 * Fetches the shown user's posts for one calendar day on a background thread, parses them into
 * BlogEntry records and hands the result to the main thread. It reads the day, month and year from
 * the activity's calendar adapter and calls ServerApi.submitBlog with CodeCipher-encoded
 * parameters. It then decodes the reply and collects the records in the activity's shared
 * tempItems list, registering each image field with a NetImageStore. Outcomes other than an
 * exception are reported by posting Runnables to the activity's handler, and dateSearchReady stays
 * false while the work runs.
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
 * 日期搜索线程
 */
final class DateSearchThread extends Thread {
    /**
     * Every list, adapter, view and the handler used here are reached through this listener's
     * activity, and the posted Runnables reach them through this thread.
     */
    final DateItemClickListener listener;
    /**
     * Grid position of the tapped cell, which the listener has already checked lies within the
     * month's days.
     */
    private final int position;
    
    DateSearchThread(DateItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }
    
    @Override
    public void run() {
        // Set to false here and back to true at the end, so the listener ignores date taps while
        // this search runs; the final assignment is also reached after a caught exception.
        listener.activity.dateSearchReady = false;
        String stringdate = listener.activity.calendarAdapter.getDayLabel(position);
        // Only the text before the first dot is used as the day, so a label "5.x" gives "5"; a
        // label without a dot is used whole.
        String day = stringdate.split("\\.")[0];
        String year = listener.activity.calendarAdapter.getCurrentYear();
        String month = listener.activity.calendarAdapter.getCurrentMonth();

        Log.d("blog", "日期:" + year + "-" + month + "-" + day);

        try {
            // The query sends fetchid "new", the shown user's vest and the date as year-month-day,
            // each passed through CodeCipher.encodeOrNull; unlike the list load it sends no cb
            // parameter.
            String res = ServerApi.submitBlog(
                    "getbloglistnew",
                    AppConfig.getCategory(),
                    "&fetchid="
                            + CodeCipher
                                    .encodeOrNull("new")
                            + "&objvest="
                            + CodeCipher
                                    .encodeOrNull(
                                            listener.activity.userInfo
                                                    .getVest())
                            + "&date="
                            + CodeCipher
                                    .encodeOrNull(year + "-" + month + "-"
                                            + day), listener.activity.getApplicationContext());
            Log.d("blog", "日期搜索原始返回:" + res);
            // Outcomes: a null reply posts DateSearchNoResponseRunnable, a decoded reply not
            // starting with "OK" posts DateSearchErrorRunnable, and an OK reply without a second
            // '|' section posts DateSearchFailedRunnable.
            if (res != null) {

                String clear = CodeCipher.decode(res);

                Log.d("blog", "获取清单:" + clear);
                if (clear.startsWith("OK")) {
                    // The reply has the form OK|records: records are separated by "$$" and the
                    // fields within a record by "~~".
                    String[] firstres = clear.split("\\|");
                    if (firstres.length >= 2) {
                        
                        
                        String[] headitem = firstres[1].split("\\$\\$");
                        // tempItems is also used by FetchBlogListThread. It is created on first
                        // use, emptied, and then seeded with the current items, so entries already
                        // listed keep their places ahead of new ones.
                        if (listener.activity.tempItems == null) {
                            listener.activity.tempItems = new ArrayList<>();
                        } else {
                            listener.activity.tempItems.clear();
                        }
                        listener.activity.tempItems
                                .addAll(listener.activity.items);

                        NetImageStore imgstore = new NetImageStore(
                        		listener.activity.getApplicationContext());
                        // One store connection serves every record and is closed after the loop.
                        imgstore.open();

                        for (String item : headitem) {

                            // A record that fails any step, such as having fewer than 13 fields
                            // (index 12 is read) or an unparsable id or time, is skipped silently
                            // and the loop goes on.
                            try {
                                // The -1 limit keeps trailing empty fields, so a record ending in
                                // "~~" still keeps its full field count.
                                String[] firstitem = item.split("~~",-1);
                                String thumb = firstitem.length > 11 ? firstitem[11] : "";
                                // DateItemClickListener clears items before starting this thread,
                                // so this branch runs only if items has been refilled in the
                                // meantime.
                                if (listener.activity.items.size() > 0) {
                                    
                                    // Field 5 is parsed as yyyy-MM-dd HH:mm:ss in the device's
                                    // time zone, and the first 10 digits of the millisecond value
                                    // give seconds: 1234567890123 becomes 1234567890.
                                    int snap_time_long = Integer.parseInt(
                                            (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                                    .parse(firstitem[5])
                                                    .getTime()
                                                    + "").substring(0, 10));

                                    // A record whose id is at least the id of the last listed
                                    // entry counts as already listed and only updates it.
                                    if (listener.activity.items
                                            .get(listener.activity.items
                                                    .size() - 1)
                                            .getId() <= Long
                                            .parseLong(firstitem[0])) {
                                        
                                        // Field 4 is unescaped both for the image store and for
                                        // the entry, so the two hold the same text.
                                        imgstore.insertNotDownloaded(wyinfoActivity.unescapeSymbols(firstitem[4]));
                                        
                                        
                                        // The record's field order differs from the constructor's:
                                        // field 1 goes in after field 9. The status starts as
                                        // "未下载" for every record.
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

                                        // The record replaces the entry with the same id directly
                                        // in items. If no id matches, the record is dropped; for
                                        // example, with a last id of 10, a record with id 15 and
                                        // no match is discarded.
                                        for (int i = 0; i < listener.activity.items
                                                .size(); i++) {
                                            if (listener.activity.items
                                                    .get(i).getId() == Long
                                                    .parseLong(firstitem[0])) {
                                                listener.activity.items.set(i, info);
                                                break;
                                            }
                                        }
                                        // Records that are already listed skip the head-picture
                                        // check and are not appended.
                                        continue;
                                    }

                                    // Field 1 names a file in the head-picture folder; if that
                                    // file is missing, the value is queued in
                                    // ReceiveMessage.upgradeMessages.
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
                                    listener.activity.tempItems.add(info);
                                } else {
                                    
                                    // With no earlier items, every record that parses is appended
                                    // in the order the server sent it.
                                    int snap_time_long = Integer.parseInt(
                                            (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                                    .parse(firstitem[5])
                                                    .getTime()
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
                                    listener.activity.tempItems.add(info);
                                }
                            } catch (Exception e) {
                            }

                        }

                        // The per-record catch keeps the loop from exiting early, so the store is
                        // closed after every record has been tried.
                        imgstore.close();

                        // items is replaced only when records were collected, on the main thread,
                        // where the adapter reads it, just before it is told; tempItems is copied
                        // first, as a list load may refill it meanwhile.
                        if (listener.activity.tempItems.size() > 0) {
                            final ArrayList<BlogEntry> found = new ArrayList<BlogEntry>(listener.activity.tempItems);
                            listener.activity.tempItems.clear();
                            listener.activity.handler.post(new Runnable() { public void run() {
                            listener.activity.items.clear();
                            listener.activity.items
                                    .addAll(found);
                            Log.d("blog",
                                    "大小:" + listener.activity.items.size());
                            }});
                            // Found, Empty and Failed all set the title to the vest plus the date
                            // and restore the more button; only Found also notifies the adapter.
                            listener.activity.handler.post(new DateSearchFoundRunnable(this, year, month, day));
                        } else {
                            // This branch is reached when no record parsed, including when the
                            // catch skipped every record.
                            listener.activity.handler.post(new DateSearchEmptyRunnable(this, year, month, day));
                        }

                    } else {
                    	listener.activity.handler.post(new DateSearchFailedRunnable(this, year, month, day));
                    }
                } else {
                	listener.activity.handler.post(new DateSearchErrorRunnable(this, year, month, day));
                }
            } else {
            	listener.activity.handler.post(new DateSearchNoResponseRunnable(this, year, month, day));
            }
        } catch (Exception e) {
            // An exception outside the per-record catch is only logged and no Runnable is posted,
            // so the loading row the listener showed stays visible.
            Log.e("blog", "err", e);
        }

        listener.activity.dateSearchReady = true;
    }
}
