/*
 * Binds the activity's memberDisplayList to rows that each show a single member or a group. Each
 * entry is a packed string: the status sits between '{' and '}'. For members, the name comes
 * before '(', a remark sits inside the parentheses, and dash-separated fields after ')[' hold an
 * avatar index, a signature and possibly a picture name. getView counts matching entries in
 * ReceiveMessage's onlineMembers or mcGroupMembers for the current chatId and shows that count as
 * a badge. It then draws an avatar chosen by status: a bundled icon, a stored head picture, or the
 * group image.
 */
package cn.gartador.chat;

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

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.StringSlices;
import cn.valvara.gartador.model.TreeItem;

import java.io.File;
import java.util.List;
import java.util.Map;

final class MemberAdapter extends BaseAdapter {
	/**
	 * entry, flag, viewHolder, imageIndex and type are fields, so each getView call overwrites the
	 * values left by the row bound before it.
	 */
	String entry;
	final ChatActivity activity;

	public MemberAdapter(ChatActivity screen, Context context) {
		this.activity = screen;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	private boolean flag;
	private ContactViewHolder viewHolder;
	private LayoutInflater inflater;
	private Context context = null;
	private int imageIndex = 0;
	private String type;

	// 通过组名id来统计个数
	private synchronized int countById(String groupName, List<TreeItem> memberList) {
		// A null list, as when the chat has no key in mcGroupMembers, gives 0.
		int total = 0;
		if (memberList != null) {  
			for (TreeItem temp : memberList) {
				if (groupName.equals(temp.getGroupName())) {
					total += 1;
				}
			}
		}
		return total;
	}

	// 通过个人id来统计个数
	private synchronized int countByPhonePrefix(String num, List<TreeItem> list) {
		// Counts entries whose memberGroup begins with num. Every memberGroup must have at least
		// 11 characters or subSequence throws, and num only matches if it is 11 characters long.
		int total = 0;
		if (list != null) {
			for (TreeItem temp : list) {
				if (num.equals(temp.getMemberGroup().subSequence(0, 11))) {
					total += 1;
				}
			}
		}
		return total;
	}

	@Override
	public int getCount() {
		return activity.memberDisplayList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.memberDisplayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The member_item layout is inflated once per new view, and its children are kept in a
		// ContactViewHolder stored as the view's tag.
		if (convertView == null) {
			viewHolder = new ContactViewHolder(this);
			
			convertView = inflater.inflate(R.layout.member_item, null);
			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.memberImage);
			viewHolder.badge = (ImageView) convertView.findViewById(R.id.mMember);
			viewHolder.title = (TextView) convertView.findViewById(R.id.memberName);
			viewHolder.subtitle = (TextView) convertView.findViewById(R.id.memberPhone);
			viewHolder.time = (TextView) convertView.findViewById(R.id.membertext);
			viewHolder.count = (TextView) convertView.findViewById(R.id.memberqian);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ContactViewHolder) convertView.getTag();
		}
		
		// The title stays hidden on every row, although it is filled in further down.
		viewHolder.title.setVisibility(View.GONE);

		entry = activity.memberDisplayList.get(position);
		String str = entry;
		int ford = str.indexOf("{");
		int to = str.indexOf("}");
		// For an entry ending in '{在线}', type becomes '在线'. Every entry needs a '}' here, or
		// substring throws.
		type = str.substring(ford + 1, to);
		
        Map<String, List<TreeItem>> temp = ReceiveMessage.onlineMembers;
        Map<String, List<TreeItem>> temp2 = ReceiveMessage.mcGroupMembers;
		List<TreeItem> list = null;
		List<TreeItem> list2 = null;
		// Scanning the key set finds the list stored under the current chatId. When no key
		// matches, list and list2 stay null and the counts come out as 0.
		for (String key : temp.keySet()) {
			if (key.equals(activity.chatId)) {
				list = temp.get(key);
				int count = list.size();
			}
		}
		for (String key : temp2.keySet()) {
			if (key.equals(activity.chatId)) {
				list2 = temp2.get(key);
				int count = list2.size();
			}
		}
		if (!type.equals("组")) {
			int ford2 = str.indexOf("(");
			int to2 = str.indexOf(")");
			int ford3 = str.indexOf("-");
			int ford4 = str.indexOf(")[");
			
			int to3 = str.indexOf("-", ford3 + 1);
			
			try {
				if (to3 != -1) {
					// imageIndex runs from just after ')[' to the second '-' when there is one,
					// and to the first '-' otherwise. For '...)[7-sig{在线}' it is 7, and any parse
					// failure gives 1.
					imageIndex = Integer.parseInt(str.substring(ford4 + 2, to3));
				} else {
					imageIndex = Integer.parseInt(str.substring(ford4 + 2, ford3));
				}
			} catch (Exception e) {
				imageIndex = 1;
			}

			// 获取电话号码
			String name = str.substring(0, ford2);
			// flag is set when the name equals an entry in adminArray, and it adds a '*' after the
			// remark.
			if (activity.adminArray != null) {
				for (String admin : activity.adminArray) {
					if (name.equals(admin)) {
						flag = true;
						break;
					} else {
						flag = false;
					}
				}
			}

			// 统计
			String cuts = name.substring(0, 3);
			// The masked title keeps the first three characters and everything from index 7 on, so
			// '13812345678' becomes '138****5678'. The name needs at least seven characters.
			String cuts2 = name.substring(7);
			// The badge shows how many online entries for this chat belong to this member.
			int nums = countByPhonePrefix(name, list);
			if (nums > 0) {
				viewHolder.time.setVisibility(View.VISIBLE);
				viewHolder.time.setText(new StringBuilder().append(nums).toString());
			} else {
				viewHolder.time.setVisibility(View.GONE);
			}
			// 设置个人备注
			if (flag) {
				viewHolder.subtitle.setText(new StringBuilder().append(str.substring(ford2 + 1, to2)).append("*").toString());
			} else {
				viewHolder.subtitle.setText(str.substring(ford2 + 1, to2));
			}
			// 个人签名
			try {
				// The signature is read from after the second '-' up to the next '-'. When there
				// is no next '-', the catch uses the text from to3 + 1 up to '{'.
				viewHolder.count.setText(str.substring(to3 + 1,str.indexOf("-",to3+1)));
			} catch (Exception e) {
				viewHolder.count.setText(str.substring(to3 + 1,ford));
			}
			viewHolder.title.setText(new StringBuilder(cuts).append("****").append(cuts2).toString());
			// A new listener is installed on each bind, because a recycled row would otherwise
			// keep the listener for its old position.
			viewHolder.badge.setOnClickListener(new MemberDetailClickListener(this, position));
		} else {
			// 小组处理
			String groupName = str.substring(0, ford);
			// For a group, the badge counts its entries in mcGroupMembers. Counts up to 9 get a
			// space on each side, so 5 shows as ' 5 '.
			int nums = countById(groupName, list2);
			if (nums > 0) {
				viewHolder.time.setVisibility(View.VISIBLE);
				if (nums > 9) {
					viewHolder.time.setText(new StringBuilder().append(nums).toString());
				} else {
					viewHolder.time.setText(" " + nums + " ");
				}
			} else {
				viewHolder.time.setVisibility(View.GONE);
			}
			// A name containing '会议组' (meeting group) shows the text substringBefore returns with
			// '会议组' appended. A name without it, or with nothing before it, is labelled '临时组'
			// (temporary group).
			int ftd = groupName.indexOf("会议组");
			if (ftd == -1) {
				viewHolder.subtitle.setText(groupName);
				viewHolder.title.setText("临时组");
			} else {
				String group = new StringBuilder().append(StringSlices.substringBefore(groupName, "会议组")).append("会议组")
						.toString();
				if (group.equals("会议组")) {
					viewHolder.subtitle.setText(groupName);
					viewHolder.title.setText("临时组");
				} else {
					viewHolder.subtitle.setText(group);
					viewHolder.title.setText("会议组");
				}
			}
			viewHolder.count.setText("");
			Log.i("TAG", "groupname" + groupName);
			viewHolder.badge.setVisibility(View.VISIBLE);
			viewHolder.badge.setImageResource(R.drawable.todo_group_members);
			viewHolder.badge.setOnClickListener(new GroupMembersClickListener(this, position));
		}

		// Status text maps to imageType: 在线 (online) is 1, 忙碌 (busy) is 2, 隐身 (invisible) is 3, 离线
		// (offline) is 4 and 组 (group) is 5. Any other text leaves 0.
		int imageType = 0;
		if (type.equals("在线")) {
			imageType = 1;
		} else if (type.equals("忙碌")) {
			imageType = 2;
		} else if (type.equals("隐身")) {
			imageType = 3;
		} else if (type.equals("离线")) {
			imageType = 4;
		} else if (type.equals("组")) {
			imageType = 5;
		}
		// Without '.jpg', the avatar is a bundled icon. Online and busy show it as is, invisible
		// and offline pass it through ImageHelper.toCircleDrawable, and groups use
		// main_item_mgimg. An unknown status also opens the no-members dialog.
		if (str.indexOf(".jpg") == -1) {
			int image;
			try {
				// An index outside avatarIcons throws, and the catch falls back to icon 1.
				image = activity.avatarIcons[imageIndex];
			} catch (Exception e) {
				image = activity.avatarIcons[1];
			}
			if (imageType == 1) {
				viewHolder.avatar.setImageResource(image);
			} else if (imageType == 2) {
				viewHolder.avatar.setImageResource(image);
			} else if (imageType == 3) {
				Bitmap bitmap = BitmapFactory.decodeResource(viewHolder.avatar.getResources(), image);
                Drawable drawable = ImageHelper.toCircleDrawable(bitmap);
				viewHolder.avatar.setImageDrawable(drawable);
			} else if (imageType == 4) {
				Bitmap bitmap = BitmapFactory.decodeResource(viewHolder.avatar.getResources(), image);
                Drawable drawable = ImageHelper.toCircleDrawable(bitmap);
				viewHolder.avatar.setImageDrawable(drawable);
				
			} else if (imageType == 5) {
				viewHolder.avatar.setImageResource(R.drawable.main_item_mgimg);
			} else if (imageType == 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setIcon(R.drawable.icon);
				builder.setTitle("无成员");
				builder.setMessage("没有找到成员列表");
				builder.setPositiveButton("返回", new ExitDialogListener(this));
				builder.show();
				viewHolder.avatar.setImageResource(image);
			}
		} else {
			String current = "";
			Log.d("member", "str=" + str);
			// The text between '[' and '{' is split on '-'. With exactly three parts, the third is
			// the picture name, so '7-sig-a.jpg' gives 'a.jpg'. Otherwise current stays empty and
			// a bundled icon is drawn first.
			String picstr = str.substring(str.indexOf("[") + 1, str.indexOf("{"));
			String[] str1 = picstr.split("-");
			if (str1.length == 3) {
				current = str1[2];
			} else {
				int image;
				try {
					image = activity.avatarIcons[imageIndex];
				} catch (Exception e) {
					image = activity.avatarIcons[1];
				}
				if (imageType == 1) {
					viewHolder.avatar.setImageResource(image);
				} else if (imageType == 2) {
					viewHolder.avatar.setImageResource(image);
				} else if (imageType == 3) {
					Bitmap bitmap = BitmapFactory.decodeResource(viewHolder.avatar.getResources(), image);
	                Drawable drawable = ImageHelper.toCircleDrawable(bitmap);
					viewHolder.avatar.setImageDrawable(drawable);
				} else if (imageType == 4) {
					Bitmap bitmap = BitmapFactory.decodeResource(viewHolder.avatar
							.getResources(), image);
	                Drawable drawable = ImageHelper.toCircleDrawable(bitmap);
					viewHolder.avatar.setImageDrawable(drawable);
				} else if (imageType == 5) {
					viewHolder.avatar.setImageResource(R.drawable.main_item_mgimg);
				} else if (imageType == 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setIcon(R.drawable.icon);
					builder.setTitle("无成员");
					builder.setMessage("没有找到成员列表");
					builder.setPositiveButton("返回", new ExitDialogListener2(this));
				}
			}
			File Bmpfile = new File(StoragePaths.getHeadPicDir() + "/"
					+ current);
			Log.d("seft", "bitmapPath:" + Bmpfile.getPath());
			// When the path is missing or is not a regular file, the name is added to
			// ReceiveMessage.upgradeMessages and a bundled icon is drawn instead.
			if (!Bmpfile.exists() || !Bmpfile.isFile()) {
				ReceiveMessage.upgradeMessages.add(current);
				int image;
				try {
					image = activity.avatarIcons[imageIndex];
				} catch (Exception e) {
					image = activity.avatarIcons[1];
				}
				if (imageType == 1) {
					viewHolder.avatar.setImageResource(image);
				} else if (imageType == 2) {
					viewHolder.avatar.setImageResource(image);
				} else if (imageType == 3) {
					Bitmap bitmap = BitmapFactory.decodeResource(viewHolder.avatar
							.getResources(), image);
                    Drawable drawable = ImageHelper.toCircleDrawable(bitmap);
					viewHolder.avatar.setImageDrawable(drawable);
				} else if (imageType == 4) {
					Bitmap bitmap = BitmapFactory.decodeResource(viewHolder.avatar
							.getResources(), image);
                    Drawable drawable = ImageHelper.toCircleDrawable(bitmap);
					viewHolder.avatar.setImageDrawable(drawable);
				} else if (imageType == 5) {
					viewHolder.avatar.setImageResource(R.drawable.main_item_mgimg);
				} else if (imageType == 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setIcon(R.drawable.icon);
					builder.setTitle("无成员");
					builder.setMessage("没有找到成员列表");
					builder.setPositiveButton("返回", new ExitDialogListener3(this));
				}
				Log.i("member", "picNames=" + current);
			} else {
				Bitmap bitmap = ChatActivity.loadBitmap(Bmpfile);
				// A stored picture is shown as is for online, busy and unknown status. For
				// invisible, offline and group it goes through toCircleDrawable.
				if (imageType > 2) {
	                Drawable drawable = ImageHelper.toCircleDrawable(bitmap);
					viewHolder.avatar.setImageDrawable(drawable);
				} else {
					viewHolder.avatar.setImageBitmap(bitmap);
				}
			}
		}
		return convertView;
	}
}
