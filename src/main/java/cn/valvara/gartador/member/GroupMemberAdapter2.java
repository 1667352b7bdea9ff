/*
 * List adapter that draws AddActivity's member rows from activity.memberAdapterList, where each
 * entry is a string read by character positions. getView slices out a display name, a masked
 * number, a photo index and a status word. It ticks the row when its position is in pendingList or
 * its name is in memberNames. It picks an avatar from activity.photoIds and converts it with
 * ImageHelper.toOfflineDrawable for invisible or offline members. parseStatus turns the status
 * word into the code that chooses the avatar branch.
 */
package cn.valvara.gartador.member;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.ImageHelper;

/**
 * 组成员列表
 */
final class GroupMemberAdapter2 extends BaseAdapter {

    /**
     * Supplies memberAdapterList, pendingList, memberNames and photoIds, and receives the
     * memberName that getView writes. The dialog listeners also reach the activity through this
     * field.
     */
    final AddActivity activity;
    private Context context;

    public GroupMemberAdapter2(AddActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Maps the text between the braces to a code: 在线 (online) 1, 忙碌 (busy) 2, 隐身 (invisible) 3, 离线
     * (offline) 4, anything else 0. The match is exact, so extra spaces give 0.
     */
    private static int parseStatus(String memberLine) {
        int result;
        result = 0;
        if ( memberLine.equals("在线")) {
            result = 1;
        }else if ( memberLine.equals("忙碌")) {
            result = 2;
        }else if ( memberLine.equals("隐身")) {
            result = 3;
        }else if ( memberLine.equals("离线")) {
            result = 4;
        }
        return result;
    }

    public final int getCount() {
        return activity.memberAdapterList.size();
    }

    /**
     * Returns the raw entry string. getItemId is just the position, so ids shift whenever the list
     * changes.
     */
    public final Object getItem(int position) {
        return activity.memberAdapterList
                .get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder3 memberViewHolder;
        // A new row inflates the layout and looks up its four views once. A recycled row reads the
        // cached MemberViewHolder3 from its tag.
        if (convertView == null) {
            memberViewHolder = new MemberViewHolder3(this);
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.group_member_item, null);
            memberViewHolder.avatarView = (ImageView) convertView
                    .findViewById(R.id.memberImage);
            memberViewHolder.statusView = (ImageView) convertView
                    .findViewById(R.id.check);
            memberViewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.memberName);
            memberViewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.memberPhone);

            convertView.setTag(memberViewHolder);

        } else {
            memberViewHolder = (MemberViewHolder3) convertView
                    .getTag();
        }

        // The number view is hidden, so the masked text set into it below is not visible.
        memberViewHolder.timeView.setVisibility(View.GONE);

        String memberLine = (String) activity.memberAdapterList
                .get(position);

        int bracketOpenIndex = memberLine.indexOf("{");
        int bracketCloseIndex = memberLine.indexOf("}");
        int parenOpenIndex = memberLine.indexOf("(");
        int parenCloseIndex = memberLine.indexOf(")");
        int dashIndex = memberLine.indexOf("-");
        int bracketAfterParenIndex = memberLine.indexOf(")[");
        // The photo index is the text between ")[" and the second "-". For example,
        // "12300004567(Ann){在线}-1)[2-0" gives 2. So the line needs its first "-" before ")[" and
        // its second one after it.
        int photoIdIndex = Integer.parseInt(memberLine.substring(bracketAfterParenIndex + 2,
                memberLine.indexOf("-", dashIndex + 1)));

        // Written into the activity's memberName field on every bind, so after a layout pass it
        // holds the last row bound. The checkbox test below reads it.
        activity.memberName = memberLine.substring(0,
                parenOpenIndex);

        // Keeps the first three characters and everything from index 7 on, joined by "****" below,
        // so "12300004567" becomes "123****4567". The name needs at least seven characters or
        // substring throws.
        String memberName = activity.memberName.substring(0,3);
        String memberName2 = activity.memberName.substring(7) ;

        // pendingList is keyed by the row position as a string and memberNames by the name. A
        // match in either shows the checked icon.
        if (activity.pendingList.contains(String.valueOf(position)) || activity.memberNames.contains(activity.memberName)) {

            memberViewHolder.statusView
                    .setImageResource(R.drawable.checked);
        }
        else
        {
            memberViewHolder.statusView
                    .setImageResource(R.drawable.nocheck);
        }
        // The visible name is the text inside the first parentheses: "Ann" in the example above.
        memberViewHolder.nameView.setText(memberLine.substring(
                parenOpenIndex + 1, parenCloseIndex));
        memberViewHolder.timeView.setText(memberName + "****" + memberName2);

        // 888 selects the default avatar photoIds[1] in the else branch. Any other value indexes
        // photoIds directly and must be in range.
        if (photoIdIndex !=888)
        {
            int photoResId = activity.photoIds[photoIdIndex];
            int status = parseStatus(memberLine.substring(
                    bracketOpenIndex + 1, bracketCloseIndex));

            // Codes 1 and 2 show the resource as it is. Codes 3 and 4 decode it and show the
            // drawable that ImageHelper.toOfflineDrawable returns.
            if (status == 1) {
                memberViewHolder.avatarView.setImageResource(photoResId);
            } else if (status == 2) {
                memberViewHolder.avatarView.setImageResource(photoResId);
            } else if (status == 3) {
                Bitmap bmp = BitmapFactory.decodeResource(memberViewHolder.avatarView.getResources(), photoResId);
                memberViewHolder.avatarView.setImageDrawable(ImageHelper
                        .toOfflineDrawable(bmp));
            } else if (status == 4) {
                Bitmap bmp = BitmapFactory.decodeResource(memberViewHolder.avatarView.getResources(), photoResId);
                memberViewHolder.avatarView.setImageDrawable(ImageHelper
                        .toOfflineDrawable(bmp));

            } else if (status == 0) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(
                        activity);
                dialog.setIcon(R.drawable.icon);
                dialog.setTitle("无成员");
                dialog.setMessage("没有找到成员列表");
                dialog.setPositiveButton("返回", new MemberDialogFinishListener(this));
            }
        }
        else
        {
            // Same status handling as above. Only the avatar and the listener given to the
            // no-member dialog builder differ.
            int photoResId = activity.photoIds[1];
            int status = parseStatus(memberLine.substring(
                    bracketOpenIndex + 1, bracketCloseIndex));

            if (status == 1) {
                memberViewHolder.avatarView.setImageResource(photoResId);
            } else if (status == 2) {
                memberViewHolder.avatarView.setImageResource(photoResId);
            } else if (status == 3) {
                Bitmap bmp = BitmapFactory.decodeResource(memberViewHolder.avatarView.getResources(), photoResId);
                memberViewHolder.avatarView.setImageDrawable(ImageHelper
                        .toOfflineDrawable(bmp));
            } else if (status == 4) {
                Bitmap bmp = BitmapFactory.decodeResource(memberViewHolder.avatarView.getResources(), photoResId);
                memberViewHolder.avatarView.setImageDrawable(ImageHelper
                        .toOfflineDrawable(bmp));

            } else if (status == 0) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(
                        activity);
                dialog.setIcon(R.drawable.icon);
                dialog.setTitle("无成员");
                dialog.setMessage("没有找到成员列表");
                dialog.setPositiveButton("返回", new GroupDialogFinishListener(this));
            }
        }
        return convertView;
    }
}
