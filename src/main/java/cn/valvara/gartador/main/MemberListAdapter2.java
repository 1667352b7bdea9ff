/*
 * Adapter that turns the activity's entries list into rows. Each entry is either a department
 * header ending in "{部门}" or a member string ending in a "{status}" tag. getView parses a member
 * string by its brackets and dashes to get the name, a masked phone text, an icon index and a
 * status. It picks the check mark from the activity's indexList.
 */
package cn.valvara.gartador.main;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class MemberListAdapter2 extends BaseAdapter {
    public MemberListAdapter2(PLNewActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.activity.entries.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.entries.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    /**
     * The holder field is reassigned on each call and describes only the row being bound.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated once and its four views are cached in a MemberViewHolder2 set as
        // the view's tag. Recycled rows get the holder back from that tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.group_member_item, null);
            this.holder = new MemberViewHolder2(this.activity);
            this.holder.avatar = (ImageView)convertView.findViewById(R.id.memberImage);
            this.holder.check = (ImageView)convertView.findViewById(R.id.check);
            this.holder.nameView = (TextView)convertView.findViewById(R.id.memberName);
            this.holder.phoneView = (TextView)convertView.findViewById(R.id.memberPhone);
            convertView.setTag(this.holder);
        } else {
            this.holder = (MemberViewHolder2)convertView.getTag();
        }

        String entry = (String)this.activity.entries.get(position);
        if(entry.indexOf("{部门}") != -1) {
            // Department header row
            int braceIndex = entry.indexOf("{");
            // Header rows show only the text before the first "{" and hide the other three views.
            this.holder.nameView.setText(entry.substring(0, braceIndex));
            this.holder.phoneView.setVisibility(View.GONE);
            this.holder.check.setVisibility(View.GONE);
            this.holder.avatar.setVisibility(View.GONE);
            this.holder.nameView.setTextSize(24.0F);
        } else {
            // A recycled view may have been a header, so member rows reset the text size and
            // visibility that the header branch changed.
            this.holder.nameView.setTextSize(20.0F);
            this.holder.phoneView.setVisibility(View.VISIBLE);
            this.holder.check.setVisibility(View.VISIBLE);
            this.holder.avatar.setVisibility(View.VISIBLE);
            int braceStart = entry.indexOf("{");
            int braceEnd = entry.indexOf("}");
            int parenStart = entry.indexOf("(");
            int parenEnd = entry.indexOf(")");
            int dashIndex = entry.indexOf("-");
            // The icon index is the text after ")[" up to the next "-" following the first "-":
            // for "…)[5-…" it is 5. parseInt throws if that text is not a number.
            int iconStart = entry.indexOf(")[") + 2;
            int iconEnd = entry.indexOf("-", dashIndex + 1);
            int iconIndex = Integer.parseInt(entry.substring(iconStart, iconEnd));
            // selectedGroup is overwritten with the text before "(" for every member row bound, so
            // it holds the last row drawn.
            this.activity.selectedGroup = entry.substring(0, parenStart);
            // Masks the middle: if the text before "(" is 12345678901, the phone text becomes
            // 123****8901. Text shorter than 7 characters makes substring throw.
            String phonePrefix = this.activity.selectedGroup.substring(0, 3);
            String phoneSuffix = this.activity.selectedGroup.substring(7);
            this.holder.nameView.setText(entry.substring(parenStart + 1, parenEnd));
            this.holder.phoneView.setVisibility(View.GONE);
            this.holder.phoneView.setText(phonePrefix + "****" + phoneSuffix);
            // The check mark is taken from indexList on every bind, so a recycled row never keeps
            // another row's mark.
            if(this.activity.indexList.contains(String.valueOf(position))) {
                this.holder.check.setImageResource(R.drawable.checked);
            } else {
                this.holder.check.setImageResource(R.drawable.nocheck);
            }

            // The status is the text between the first "{" and "}". Online maps to 1, busy to 2,
            // invisible to 3 and offline to 4; any other text leaves 0.
            String status = entry.substring(braceStart + 1, braceEnd);
            int statusCode = 0;
            if(status.equals("在线")) {
                statusCode = 1;
            } else if(status.equals("忙碌")) {
                statusCode = 2;
            } else if(status.equals("隐身")) {
                statusCode = 3;
            } else if(status.equals("离线")) {
                statusCode = 4;
            }

            // 888 marks a member without an own icon
            if(iconIndex != 888) {
                // iconIds is indexed directly, so an index outside its range throws.
                int iconRes = this.activity.iconIds[iconIndex];
                // Online and busy show the icon as is; invisible and offline pass the decoded
                // bitmap through ImageHelper.toGrayDrawable.
                if(statusCode == 1) {
                    this.holder.avatar.setImageResource(iconRes);
                } else if(statusCode == 2) {
                    this.holder.avatar.setImageResource(iconRes);
                } else if(statusCode == 3) {
                    this.holder.avatar.setImageDrawable(cn.gartador.chat.ImageHelper.toGrayDrawable(BitmapFactory.decodeResource(this.holder.avatar.getResources(), iconRes)));
                } else if(statusCode == 4) {
                    this.holder.avatar.setImageDrawable(cn.gartador.chat.ImageHelper.toGrayDrawable(BitmapFactory.decodeResource(this.holder.avatar.getResources(), iconRes)));
                } else if(statusCode == 0) {
                    // Status 0 builds a "no members" dialog whose return button finishes the
                    // activity through NoMembersFinishListener.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setIcon(R.drawable.icon);
                    builder.setTitle("无成员");
                    builder.setMessage("没有找到成员列表");
                    builder.setPositiveButton("返回", new NoMembersFinishListener(this));
                }
            } else {
                // With index 888, the same status handling uses iconIds[1].
                int iconRes = this.activity.iconIds[1];
                if(statusCode == 1) {
                    this.holder.avatar.setImageResource(iconRes);
                } else if(statusCode == 2) {
                    this.holder.avatar.setImageResource(iconRes);
                } else if(statusCode == 3) {
                    this.holder.avatar.setImageDrawable(cn.gartador.chat.ImageHelper.toGrayDrawable(BitmapFactory.decodeResource(this.holder.avatar.getResources(), iconRes)));
                } else if(statusCode == 4) {
                    this.holder.avatar.setImageDrawable(cn.gartador.chat.ImageHelper.toGrayDrawable(BitmapFactory.decodeResource(this.holder.avatar.getResources(), iconRes)));
                } else if(statusCode == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setIcon(R.drawable.icon);
                    builder.setTitle("无成员");
                    builder.setMessage("没有找到成员列表");
                    builder.setPositiveButton("返回", new NoMembersFinishListenerAlt(this));
                }
            }
        }

        return convertView;
    }

    private Context context;
    private MemberViewHolder2 holder;
    final PLNewActivity activity;
}
