/*
 * Binds GroupActivity's memberNameList strings to list rows, keeping each row's views in a
 * ViewHolder stored as the row's tag. Entries containing "{部门}" become large header rows showing
 * only the text before "{". Other entries show the name between "(" and ")", a check mark driven
 * by selectedIndexes, and a portrait from photoIds. The portrait is picked by the number after
 * ")[" and styled by the status between "{" and "}". Count and item index memberNameList directly,
 * and the id is the position.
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
 * 成员列表Adapter
 */
final class GroupMemberAdapter extends BaseAdapter {

    /**
     * Shared across calls and reassigned on every getView, so it only refers to the row currently
     * being bound.
     */
    private ViewHolder holder;
    private Context context;
    final GroupActivity activity;
	

    public GroupMemberAdapter(GroupActivity activity,Context c) {
        this.activity = activity;
    	context = c;
    }

    @Override
    public final int getCount() {
        return this.activity.memberNameList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.memberNameList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

	@Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        // Only a fresh row is inflated and searched for its views; a recycled convertView brings
        // its holder back through getTag.
        if (v == null) {
            v = LayoutInflater.from(this.activity).inflate(R.layout.group_member_item, null);
            holder = new ViewHolder(this.activity);
            holder.icon = (ImageView) v.findViewById(R.id.memberImage);
            holder.checkIcon = (ImageView) v.findViewById(R.id.check);
            holder.nameView = (TextView) v.findViewById(R.id.memberName);
            holder.phoneView = (TextView) v.findViewById(R.id.memberPhone);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        String text = this.activity.memberNameList.get(position);
        int index ;
        if (text.indexOf("{部门}") != -1) {
        	index = text.indexOf("{");
            holder.nameView.setText(text.substring(0, index));
	        holder.phoneView.setVisibility(View.GONE);
	        holder.checkIcon.setVisibility(View.GONE);
	        holder.icon.setVisibility(View.GONE);
	        holder.nameView.setTextSize(24);
        }else {
            // A recycled row may have been a header, so visibility and text size are restored here
            // before the row is filled.
            holder.nameView.setTextSize(20);
	        holder.phoneView.setVisibility(View.VISIBLE);
	        holder.checkIcon.setVisibility(View.VISIBLE);
	        holder.icon.setVisibility(View.VISIBLE);
            index = text.indexOf("{");
    		int index_ = text.indexOf("}");
            int openParen = text.indexOf("(");
            int closeParen = text.indexOf(")");
            int k = text.indexOf("-");
            // The portrait number runs from after ")[" to the second "-" in the whole text. For
            // "123-4567890(A)[7-2]{在线}", the first "-" is at index 3 and the second follows "7",
            // so nameindex is 7. The title "123-4567890" is then masked to "123****7890" by
            // keeping its first three characters and everything from index 7.
            int nameindex = Integer.parseInt(text.substring(text.indexOf(")[")+2, text.indexOf("-",k+1)));
     		this.activity.groupTitle = text.substring(0, openParen);
     		String prefix = this.activity.groupTitle.substring(0,3);
     		String suffix = this.activity.groupTitle.substring(7); 
            holder.nameView.setText(text.substring(openParen+1, closeParen));
            holder.phoneView.setVisibility(View.GONE);
            holder.phoneView.setText(prefix+"****"+suffix);
            // selectedIndexes stores positions as strings, so row 3 is checked when the set holds
            // "3".
            if (this.activity.selectedIndexes.contains(String.valueOf(position))) {
                holder.checkIcon.setImageResource(R.drawable.checked);
            } else {
                holder.checkIcon.setImageResource(R.drawable.nocheck);
            }
            // The status is the text between the first "{" and "}". 在线, 忙碌, 隐身 and 离线 map to 1 to
            // 4, and anything else leaves 0.
            String s= text.substring(index+1, index_);
            Bitmap bmpPortrait;
    		int statusNum = 0;
    		if (s.equals("在线")) {
    			statusNum = 1;
    		} else if (s.equals("忙碌")) {
    			statusNum = 2;
    		} else if (s.equals("隐身")) {
    			statusNum = 3;
    		} else if (s.equals("离线")) {
    			statusNum = 4;
    		}
    		
    		// 888 uses the photo at index 1
    		int icon_id = 0;
    		// Statuses 1 and 2 show the photo resource as it is; statuses 3 and 4 decode it and
    		// show the result of ImageHelper.toCircleDrawable.
    		if (nameindex != 888) {
    			icon_id = this.activity.photoIds[nameindex];
        		if (statusNum == 1) {
        			holder.icon.setImageResource(icon_id);
        		} else if (statusNum == 2) {
        			holder.icon.setImageResource(icon_id);
        		} else if (statusNum == 3) {
        			bmpPortrait = BitmapFactory.decodeResource(holder.icon.getResources(), icon_id);
        			holder.icon.setImageDrawable(ImageHelper.toCircleDrawable(bmpPortrait));
        		} else if (statusNum == 4) {
        			bmpPortrait = BitmapFactory.decodeResource(holder.icon.getResources(), icon_id);
        			holder.icon.setImageDrawable(ImageHelper.toCircleDrawable(bmpPortrait));
        		} else if (statusNum == 0) {
        			AlertDialog.Builder ctx = new AlertDialog.Builder(this.activity);
        			ctx.setIcon(R.drawable.icon);
        			ctx.setTitle("无成员");
        			ctx.setMessage("没有找到成员列表");
        			ctx.setPositiveButton("返回", new GroupAdapterFinishListener(this));
        		} 
    		}else {
    			// This branch differs from the one above only in the photo and in using
    			// GroupAdapterExitListener; both listeners finish the activity.
    			icon_id = this.activity.photoIds[1];
        		if (statusNum == 1) {
        			holder.icon.setImageResource(icon_id);
        		} else if (statusNum == 2) {
        			holder.icon.setImageResource(icon_id);
        		} else if (statusNum == 3) {
        			bmpPortrait = BitmapFactory.decodeResource(holder.icon.getResources(), icon_id);
        			holder.icon.setImageDrawable(ImageHelper.toCircleDrawable(bmpPortrait));
        		} else if (statusNum == 4) {
        			bmpPortrait = BitmapFactory.decodeResource(holder.icon.getResources(), icon_id);
        			holder.icon.setImageDrawable(ImageHelper.toCircleDrawable(bmpPortrait));
        		} else if (statusNum == 0) {
        			AlertDialog.Builder ctx = new AlertDialog.Builder(this.activity);
        			ctx.setIcon(R.drawable.icon);
        			ctx.setTitle("无成员");
        			ctx.setMessage("没有找到成员列表");
        			ctx.setPositiveButton("返回", new GroupAdapterExitListener(this));
        		} 
    		}
        }
        
        return v;
    }
}
