/*
 * Parses the detail reply for the activity's item and fills its views and fields. parts[1] holds
 * "~~"-separated fields: 1 time, 2 title, 3 name, 4 phone, 5 kind, 6 content, 11 and 12 job text,
 * 13 head picture file. The chat, copy and favorite listeners later read the selectedItem,
 * displayName, phone and headPicName set here.
 */
package cn.gartador.more;

import android.graphics.Bitmap;
import android.util.Log;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.model.SupplyDemandItem;

import java.io.File;

final class ItemInfoUpdater implements Runnable {
    private final String[] parts;
    final DetailLoadThread holder;

    ItemInfoUpdater(DetailLoadThread holder, String[] parts) {
        this.holder = holder;
        this.parts = parts;
    }
    @Override
	public final void run() {
        try {
            String[] info = parts[1].split("~~");
            // A non-numeric field 5 throws here and leaves everything unchanged. Otherwise
            // selectedItem is kept even if a later field throws.
            holder.activity.selectedItem = new SupplyDemandItem(holder.activity.itemId, info[2], info[6], info[1], Integer.parseInt(info[5]), 1);
            if (info[13].indexOf("jpg") != -1) {
                File headPicFile = new File(StoragePaths.getHeadPicDir() + "/" + info[13]);
                Log.d("shHttp", "wylist2headpic:" + headPicFile.getPath());
                holder.activity.headPicName = info[13];
                // A missing picture is added to ReceiveMessage.upgradeMessages and
                // requestServiceUpdate is called; an existing one is decoded and shown now.
                if (!headPicFile.exists()) {
                	ReceiveMessage.upgradeMessages.add(info[13]);
                	shshowActivity.requestServiceUpdate(holder.activity);
                } else {
                    Bitmap bitmap = shshowActivity.loadBitmap(headPicFile);
                    holder.activity.headImage.setImageBitmap(bitmap);
                }
            }
            holder.activity.nameView.setText(info[3]);
            holder.activity.displayName = info[3];
            holder.activity.phone = info[4];
            // With an empty field 11 only field 12 is shown; otherwise both are shown, joined by
            // '|'.
            if (info[11].length() > 0) {
                holder.activity.jobView.setText(info[11] + "|" + info[12]);
            } else {
                holder.activity.jobView.setText(info[12]);
            }
            // Kind "1" or "3" gets the supply picture, and any other value gets the demand one.
            if (info[5].equals("1") || info[5].equals("3")) {
                holder.activity.sdImage.setBackgroundResource(R.drawable.sh_supply);
            } else {
                holder.activity.sdImage.setBackgroundResource(R.drawable.sh_demand);
            }
            holder.activity.titleView.setText(info[2]);
            holder.activity.contentView.setText(info[6]);
            holder.activity.timeView.setText(info[1]);
        } catch (Exception e) {
            // Any exception, such as fewer than 14 fields, is logged; fields already set stay set
            // and later views are not updated.
            Log.e("shHttp", "err", e);
        }
    }
}
