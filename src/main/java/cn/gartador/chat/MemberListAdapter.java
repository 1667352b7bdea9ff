/*
 * Binds the activity's attendeeList to meeting attendee rows. Each entry joins a user id, a
 * display text such as 'name（remark）' and a picture field with '~~'. getView shows the name, the
 * remark and a role or speaking state read from the per-meeting shared preferences, colored by
 * that state. The avatar comes from the head-picture directory or a bundled icon.
 * InviteClickListener is attached to every row except those of the owner, the admin and the local
 * user, and RoleClickListener to every avatar. Both listeners re-read the entry by position.
 */
package cn.gartador.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.StringSlices;

import java.io.File;

final class MemberListAdapter extends BaseAdapter {
    final ChatActivity activity;
    private Context context;

    public MemberListAdapter(ChatActivity chatActivity, Context context) {
        this.activity = chatActivity;
        this.context = context;
    }

    public final int getCount() {
        return this.activity.attendeeList.size();
    }

    public final Object getItem(int i) {
        return this.activity.attendeeList.get(i);
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        ItemHolder itemHolder;
        if (view == null) {
            itemHolder = new ItemHolder(this);
            view = LayoutInflater.from(this.activity).inflate(R.layout.cm_item, null);
            itemHolder.avatarView = (ImageView) view.findViewById(R.id.memberImage1);
            itemHolder.inviteButton = (ImageView) view.findViewById(R.id.mMember);
            itemHolder.nameView = (TextView) view.findViewById(R.id.memberName1);
            itemHolder.infoView = (TextView) view.findViewById(R.id.lv);
            itemHolder.phoneView = (TextView) view.findViewById(R.id.memberPhone1);
            itemHolder.extraView = (TextView) view.findViewById(R.id.membertext);
            view.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) view.getTag();
        }
        // entry fields are separated by "~~"
        String[] split = this.activity.attendeeList.get(i).split("~~");
        String userId = split[0];
        int imageIndex;
        try {
            // The third field serves both as an avatar index and as a picture file name. '5' gives
            // icon 5 when no file named '5' exists, and a non-numeric name falls back to icon 1.
            imageIndex = Integer.parseInt(split[2]);
        } catch (Exception e) {
            imageIndex = 1;
        }

        String displayName = StringSlices.substringBefore(split[1], "（");
        if (displayName.length() == 0) {
            displayName = split[1];
        }
        // The remark is the text between the full-width '（' and '）', as cut out by StringSlices.
        // The brackets must be the full-width ones used in the data.
        String afterParen = StringSlices.substringAfter(split[1], "（");
        String remark = StringSlices.substringBefore(afterParen, "）");
        itemHolder.nameView.setTextSize(14.0f);
        itemHolder.phoneView.setTextSize(16.0f);
        userId.substring(0, 3);
        userId.substring(7);
        itemHolder.extraView.setVisibility(View.GONE);
        String state;
        // This is the same per-meeting preference file the click listeners read, so states they
        // record show up here on the next bind.
        SharedPreferences sharedPreferences = this.activity.getApplicationContext().getSharedPreferences(String.valueOf(this.activity.groupId2) + "_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
        // The owner test passes when ownerId contains userId, while the admin test needs exact
        // equality. Defaults differ by role: the owner's '在线' (online) is shown as '主持' (host),
        // the admin defaults to '代理' (deputy) and everyone else to '离席' (absent).
        if (this.activity.ownerId.indexOf(userId) != -1) {
            state = sharedPreferences.getString(userId, "在线");
            if (state.equals("在线")) {
                itemHolder.nameView.setText("主持");
            } else {
                itemHolder.nameView.setText(sharedPreferences.getString(userId, "在线"));
            }
        } else if (this.activity.adminId.equals(userId)) {
            itemHolder.nameView.setText(sharedPreferences.getString(userId, "代理"));
        } else {
            itemHolder.nameView.setText(sharedPreferences.getString(userId, "离席"));
        }
        // The color follows the state text just set: red for the current speaker, cyan for a
        // request or invitation to speak, and a tan shade for owner and admin. The local user is
        // blue and everyone else black.
        if (itemHolder.nameView.getText().toString().equals("正在发言")) {
            itemHolder.nameView.setTextColor(Color.RED);
        } else if (itemHolder.nameView.getText().toString().equals("请求发言") || itemHolder.nameView.getText().toString().equals("被邀发言")) {
            itemHolder.nameView.setTextColor(Color.CYAN);
        } else if (this.activity.ownerId.indexOf(userId) != -1) {
            itemHolder.nameView.setTextColor(0xFFB89766);
        } else if (this.activity.adminId.equals(userId)) {
            itemHolder.nameView.setTextColor(0xFFB89766);
        } else {
            if (AppConfig.getUserId().equals(userId)) {
                itemHolder.nameView.setTextColor(Color.BLUE);
            } else {
                itemHolder.nameView.setTextColor(Color.BLACK);
            }
        }
        itemHolder.nameView.setVisibility(View.VISIBLE);
        itemHolder.phoneView.setText(displayName);
        itemHolder.infoView.setText(remark);

        int resId;
        String picName = split[2];
        File file = new File(StoragePaths.getHeadPicDir() + "/" + picName);
        // A missing picture file has its name added to ReceiveMessage.upgradeMessages, and the
        // bundled icon chosen by imageIndex is shown instead.
        if (!file.exists() || !file.isFile()) {
            ReceiveMessage.upgradeMessages.add(picName);
            try {
                resId = this.activity.avatarIcons[imageIndex];
            } catch (Exception e) {
                resId = this.activity.avatarIcons[1];
            }
            itemHolder.avatarView.setImageResource(resId);
        } else {
            itemHolder.avatarView.setImageBitmap(ChatActivity.loadBitmap(file));
        }
        // Rows are recycled, so every other row resets the button to visible and gives it a fresh
        // listener bound to this position.
        if (this.activity.ownerId.equals(userId) || userId.equals(AppConfig.getUserId()) || this.activity.adminId.equals(userId)) {
            itemHolder.inviteButton.setVisibility(View.GONE);
        } else {
            itemHolder.inviteButton.setVisibility(View.VISIBLE);
            itemHolder.inviteButton.setOnClickListener(new InviteClickListener(this, i));
        }
        // A new listener on each bind keeps avatar taps tied to the row's current position.
        itemHolder.avatarView.setOnClickListener(new RoleClickListener(this, i));
        return view;
    }

}
