/*
 * Renders each string in activity.displayList as a list row. It parses the delimited entry (text
 * before "(", text inside the parentheses, a "[...]" block and a status in braces) to fill the
 * name, phone, signature, badge and avatar views. Rows whose status is 组 are groups: their badge
 * counts matching entries in ReceiveMessage.mcGroupMembers, and their action icon starts
 * GroupOpenClickListener. Every other row is a member: its badge counts
 * ReceiveMessage.onlineMembers entries whose first 11 characters equal the row's id, and its icon
 * starts MemberItemClickListener4. currentEntry, status, imageIndex, holder and maskPhone are
 * fields reused from row to row.
 */
package cn.valvara.gartador.member;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gartador.chat.ImageHelper;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.R;
import cn.valvara.gartador.model.TreeItem;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.StringSlices;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MemberAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context = null;
	/**
	 * Entry of the row being drawn; GroupJoinThread also writes it from its background thread.
	 */
	String currentEntry;
	private String status;
	/**
	 * Index into activity.faceIds, parsed per member row; group rows keep the value left by the
	 * previous member row.
	 */
	private int imageIndex = 0;
	private MemberViewHolder2 holder;
	/**
	 * Set per member row from activity.managerIds; when managerIds is null or empty, it keeps the
	 * value from an earlier row.
	 */
	private boolean maskPhone;
	final MemberActivity activity;
	

	public MemberAdapter(MemberActivity mActivity,Context context) {
		super();
		this.activity = mActivity;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);

	}

	/**
	 * Counts TreeItems whose member group starts with the given 11-character id; a null list gives
	 * 0. A member group shorter than 11 characters throws from subSequence.
	 */
	private synchronized int countPhoneMatches(String phone, List list) {
		int count = 0;
		if (list != null) {
			for (TreeItem tree : (List<TreeItem>) list) {
				if (phone.equals(tree.getMemberGroup().subSequence(0, 11))) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Counts TreeItems whose group name equals groupName exactly; a null list gives 0.
	 */
	private synchronized int countGroupMatches(String groupName, List list) {
		int count = 0;
		if (list != null) {
			for (TreeItem tree : (List<TreeItem>) list) {
				if (groupName.equals(tree.getGroupName())) {
					count++;
				}
			}
		}
		return count;
	}

	public final int getCount() {
		return activity.displayList.size();
	}

	public final Object getItem(int position) {
		return activity.displayList.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView when one is passed, so the holder is created and the views are looked up
	 * only once per inflated row. The badge, texts, listener and avatar are then all set again,
	 * because a recycled row still shows its previous entry.
	 */
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			holder = new MemberViewHolder2(this);
			convertView = inflater.inflate(R.layout.member_item, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.memberImage);
			holder.actionIcon = (ImageView) convertView
					.findViewById(R.id.mMember);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.memberName);
			holder.phoneText = (TextView) convertView
					.findViewById(R.id.memberPhone);
			holder.badge = (TextView) convertView.findViewById(R.id.membertext);

			holder.signText = (TextView) convertView
					.findViewById(R.id.memberqian);

			convertView.setTag(holder);

		} else {
			holder = (MemberViewHolder2) convertView.getTag();
		}
		// Hidden on every bind; nothing below makes it visible again.
		holder.nameText.setVisibility(holder.nameText.GONE);
		currentEntry = (String) activity.displayList.get(position);

		// the status is the text between "{" and "}"
		int statBegin = currentEntry.indexOf("{");
		int statEnd = currentEntry.indexOf("}");
		// For "13812345678(Ann)[3-x{在线}" this gives "在线".
		status = currentEntry.substring(statBegin + 1, statEnd);
		
		List onlineList = null;
		Map onlineMap = ReceiveMessage.onlineMembers;
		List groupList = null;
		Map groupMap = ReceiveMessage.mcGroupMembers;
		
		// Picks the list stored under the activity's group name; when no key matches, the list
		// stays null and the badge count is 0.
		for (String key : (Set<String>) onlineMap.keySet()) {
			if (key.equals(activity.groupName))
			{
				onlineList = (List) onlineMap.get(key);
				onlineList.size();
			}
		}
		
		for (String key : (Set<String>) groupMap.keySet()) {
			if (key.equals(activity.groupName))
			{
				groupList = (List) groupMap.get(key);
				groupList.size();
			}
		}
		
		// 组 marks a group row; every other status is treated as a member row.
		if (!status.equals("组")) {

			int phoneBeg = currentEntry.indexOf("(");
			int phoneEnd = currentEntry.indexOf(")");
			int gsBegin = currentEntry.indexOf("-");
			int imageBegin = currentEntry.indexOf(")[");
			int signBegin = currentEntry.indexOf("-",gsBegin + 1);
			// Member rows read the face index from ")[" up to the second "-", or up to the first
			// "-" when there is only one; e.g. ")[7-x{" gives 7. A parse failure falls back to
			// index 1.
			try{
			if (signBegin != -1) {
				imageIndex = Integer.parseInt(currentEntry.substring(
						imageBegin + 2, signBegin));
			} else {
				imageIndex = Integer.parseInt(currentEntry.substring(
						imageBegin + 2, gsBegin));
			}
			}catch (Exception e) {
				imageIndex=1;
			}
			String phoneNumber = currentEntry.substring(0, phoneBeg);
			// maskPhone ends true only when some manager id equals the row's id; the loop breaks
			// on that match.
			if(activity.managerIds!=null)
			{
				for(String mid:activity.managerIds)
				{
					if(phoneNumber.equals(mid))
					{
						maskPhone = true;
						break;
					}else{
						maskPhone = false;
					}
				}
			}
			// The name line shows the id with its middle hidden, e.g. "13812345678" becomes
			// "138****5678". This needs an id of at least 7 characters.
			String before = phoneNumber.substring(0, 3);
			String after = phoneNumber.substring(7);
			int value = countPhoneMatches(phoneNumber, onlineList);

			// Counts above 9 are shown as they are; smaller counts are padded with spaces, e.g. 3
			// becomes " 3 ".
			if (value > 0) {
				holder.badge.setVisibility(holder.badge.VISIBLE);
				if (value > 9) {
					holder.badge.setText(value + "");
				} else {
					holder.badge.setText(" " + value + " ");
				}
			} else {
				holder.badge.setVisibility(holder.badge.GONE);
			}
			// For a manager, a "*" is appended to the text between the parentheses.
			if (maskPhone) {
				holder.phoneText.setText(currentEntry.substring(phoneBeg + 1,
						phoneEnd) + "*");
			} else {
				holder.phoneText.setText(currentEntry.substring(phoneBeg + 1,
						phoneEnd));
			}
			
			// The signature is the text after the second "-" up to the next "-". If that next "-"
			// is missing, substring throws, and the text up to "{" is used instead.
			try {
				holder.signText.setText(currentEntry.substring(signBegin + 1,
						currentEntry.indexOf("-", signBegin + 1)));
			} catch (Exception ex) {
				holder.signText.setText(currentEntry.substring(signBegin + 1,
						statBegin));

			}
			
			holder.nameText.setText(before + "****" + after);
			holder.actionIcon.setOnClickListener(new MemberItemClickListener4(
					this, position));

		} else {
			
			// A group title is the text before "{".
			String groupname = currentEntry.substring(0, statBegin);
			int value = countGroupMatches(groupname, groupList);
			if (value > 0) {
				holder.badge.setVisibility(holder.badge.VISIBLE);
				if (value > 9) {
					holder.badge.setText(value + "");
				} else {
					holder.badge.setText(" " + value + " ");
				}
			} else {
				holder.badge.setVisibility(holder.badge.GONE);
			}
			
			// When some text precedes 会议组, the phone line shows that text plus 会议组 and the name
			// line shows 会议组. Otherwise the row shows the full title and 临时组.
			if(groupname.indexOf("会议组")!=-1){
				String tname = StringSlices.substringBefore(groupname, "会议组")+"会议组";
				if(!tname.equals("会议组")){
				holder.phoneText.setText(tname);
				holder.nameText.setText("会议组");
				}else{
					holder.phoneText.setText(groupname);
					holder.nameText.setText("临时组");
				}
				
			}else{
				holder.phoneText.setText(groupname);
				holder.nameText.setText("临时组");
			}
			holder.signText.setText("");
			
			Log.i("TAG","groupname"+groupname);
			// The join action is offered only while the activity allows clicks; otherwise the icon
			// is hidden.
			if (activity.clickable) {

				holder.actionIcon.setVisibility(holder.actionIcon.VISIBLE);
				holder.actionIcon.setImageResource(R.drawable.todo_group_members);
				holder.actionIcon
						.setOnClickListener(new GroupOpenClickListener(this,
								position));
			} else {
				holder.actionIcon.setVisibility(holder.actionIcon.GONE);
			}

		}

		// Maps the status to a code: 在线 1, 忙碌 2, 隐身 3, 离线 4, 组 5, anything else 0. The code
		// chooses how the avatar is drawn.
		int defaultIcon = 0;
		if (status.equals("在线")) {
			defaultIcon = 1;
		} else if (status.equals("忙碌")) {
			defaultIcon = 2;
		} else if (status.equals("隐身")) {
			defaultIcon = 3;
		} else if (status.equals("离线")) {
			defaultIcon = 4;
		} else if (status.equals("组")) {
			defaultIcon = 5;
		} else {
			defaultIcon = 0;
		}

		// Entries without ".jpg" use a bundled icon from activity.faceIds.
		if (currentEntry.indexOf(".jpg") == -1) {

			// An index outside faceIds throws, so the bundled icon at position 1 is used. Codes 1
			// and 2 draw the icon as it is, codes 3 and 4 draw it as a circle, code 5 uses the
			// group image, and code 0 only prepares a no-members alert builder.
			int icon;
			try {
				icon = activity.faceIds[imageIndex];
			} catch (Exception ex) {
				icon = activity.faceIds[1];
			}
			if (defaultIcon == 1) {
				holder.avatar.setImageResource(icon);
			} else if (defaultIcon == 2) {
				holder.avatar.setImageResource(icon);
			} else if (defaultIcon == 3) {
				Bitmap bm = BitmapFactory.decodeResource(holder.avatar
						.getResources(), icon);
				Drawable drawable = ImageHelper.toCircleDrawable(bm);
				holder.avatar.setImageDrawable(drawable);
			} else if (defaultIcon == 4) {
				Bitmap bm = BitmapFactory.decodeResource(holder.avatar
						.getResources(), icon);
				Drawable drawable = ImageHelper.toCircleDrawable(bm);
				holder.avatar.setImageDrawable(drawable);
			} else if (defaultIcon == 5) {
				holder.avatar.setImageResource(R.drawable.main_item_mgimg);
			} else if (defaultIcon == 0) {
				AlertDialog.Builder ad = new AlertDialog.Builder(activity);
				ad.setIcon(R.drawable.icon);
				ad.setTitle("无成员");
				ad.setMessage("没有找到成员列表");
				ad.setPositiveButton("返回", new FinishActivityListener(this));
			}
		} else {

			// The picture name is used only when the bracket part splits into exactly three
			// pieces. Otherwise the bundled icon is drawn, and picName stays "".
			String[] strs = null;
			String picName = "";
			Log.d("member", "str=" + currentEntry);
			// the picture name is the third "-" separated part between "[" and "{"
			strs = currentEntry.substring(currentEntry.indexOf("[") + 1,
					currentEntry.indexOf("{")).split("-");
			if (strs.length == 3) {
				picName = strs[2];

			} else {
				int icon;
				try {
					icon = activity.faceIds[imageIndex];
				} catch (Exception ex) {
					icon = activity.faceIds[1];
				}
				if (defaultIcon == 1) {
					holder.avatar.setImageResource(icon);
				} else if (defaultIcon == 2) {
					holder.avatar.setImageResource(icon);
				} else if (defaultIcon == 3) {
					Bitmap bm = BitmapFactory.decodeResource(holder.avatar
							.getResources(), icon);
					Drawable drawable = ImageHelper.toCircleDrawable(bm);
					holder.avatar.setImageDrawable(drawable);
				} else if (defaultIcon == 4) {
					Bitmap bm = BitmapFactory.decodeResource(holder.avatar
							.getResources(), icon);
					Drawable drawable = ImageHelper.toCircleDrawable(bm);
					holder.avatar.setImageDrawable(drawable);
				} else if (defaultIcon == 5) {
					holder.avatar.setImageResource(R.drawable.main_item_mgimg);
				} else if (defaultIcon == 0) {
					AlertDialog.Builder ad = new AlertDialog.Builder(activity);
					ad.setIcon(R.drawable.icon);
					ad.setTitle("无成员");
					ad.setMessage("没有找到成员列表");
					ad.setPositiveButton("返回", new FinishOnErrorListener(this));
				}
			}

			// Looks the picture up in the head-picture directory from StoragePaths.
			File bitmapPath = new File(StoragePaths.getHeadPicDir() + "/" + picName);
			Log.d("seft", "bitmapPath:" + bitmapPath.getPath());
			// A cached picture replaces the avatar. Codes above 2 draw it as a circle, and codes 1
			// and 2 draw it square.
			if (bitmapPath.exists() && bitmapPath.isFile()) {
				Bitmap bitmap = activity.loadBitmap(bitmapPath);
				if (defaultIcon > 2) {
					Drawable drawable = ImageHelper.toCircleDrawable(bitmap);
					holder.avatar.setImageDrawable(drawable);
				} else {
					holder.avatar.setImageBitmap(bitmap);
				}

			} else {

				// A picture that is not cached is queued in ReceiveMessage.upgradeMessages, and
				// the bundled icon is drawn meanwhile.
				ReceiveMessage.upgradeMessages.add(picName);
				int icon;
				try {
					icon = activity.faceIds[imageIndex];
				} catch (Exception ex) {
					icon = activity.faceIds[1];
				}
				if (defaultIcon == 1) {
					holder.avatar.setImageResource(icon);
				} else if (defaultIcon == 2) {
					holder.avatar.setImageResource(icon);
				} else if (defaultIcon == 3) {
					Bitmap bm = BitmapFactory.decodeResource(holder.avatar
							.getResources(), icon);
					Drawable drawable = ImageHelper.toCircleDrawable(bm);
					holder.avatar.setImageDrawable(drawable);
				} else if (defaultIcon == 4) {
					Bitmap bm = BitmapFactory.decodeResource(holder.avatar
							.getResources(), icon);
					Drawable drawable = ImageHelper.toCircleDrawable(bm);
					holder.avatar.setImageDrawable(drawable);
				} else if (defaultIcon == 5) {
					holder.avatar.setImageResource(R.drawable.main_item_mgimg);
				} else if (defaultIcon == 0) {
					AlertDialog.Builder ad = new AlertDialog.Builder(activity);
					ad.setIcon(R.drawable.icon);
					ad.setTitle("无成员");
					ad.setMessage("没有找到成员列表");
					ad.setPositiveButton("返回", new FinishOnNoMemberListener(this));
				}
				Log.i("member", "picNames=" + picName);
			}
		}
		return convertView;
	}

	
}
