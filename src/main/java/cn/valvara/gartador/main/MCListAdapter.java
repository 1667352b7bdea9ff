package cn.valvara.gartador.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter over activity.currentItems. Each item is a string of fields joined by "###": field 0 is
 * a type code and field 1 a name. Any further fields depend on the type.
 */
final class MCListAdapter extends BaseAdapter {

	final MCActivity activity;
	
	MCListAdapter(MCActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Reads the activity's list live, so the count always matches the list's current size.
	 */
	public final int getCount() {
		return activity.currentItems.size();
	}

	public final Object getItem(int position) {
		return activity.currentItems.get(position);
	}

	/**
	 * The position doubles as the item id, so ids do not follow an item that moves.
	 */
	public final long getItemId(int id) {
		return id;
	}

	/**
	 * Recycled rows keep the previous item's visibilities, texts and listeners, so every branch
	 * below must set each view it depends on.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 viewHolder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater
					.from(activity.getApplicationContext());
			convertView = inflater.inflate(R.layout.mc_item, null);
			viewHolder = new ViewHolder2(MCListAdapter.this);
			viewHolder.relativeLayout = (RelativeLayout)convertView
					.findViewById(R.id.relativeLayout1);
			viewHolder.groupImage = (ImageView) convertView
					.findViewById(R.id.groupImage);
			viewHolder.groupMember = (ImageView) convertView
					.findViewById(R.id.groupMember);
			viewHolder.mgMember = (ImageView) convertView
					.findViewById(R.id.mgMember);
			viewHolder.messageCount = (TextView) convertView
					.findViewById(R.id.person_msg_count);
			viewHolder.groupName = (TextView) convertView
					.findViewById(R.id.groupName);
			viewHolder.gtText = (TextView) convertView
					.findViewById(R.id.gt);
			viewHolder.opTian = (TextView) convertView
					.findViewById(R.id.op_tian);
			viewHolder.opTian2 = (TextView) convertView
					.findViewById(R.id.op_tian2);
			viewHolder.groupDesc = (TextView) convertView
					.findViewById(R.id.groupDesc);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder2) convertView.getTag();
		}
		// An item without "###" gives strs a length of 1, and strs[1] below then throws.
		String item = (String) activity.currentItems.get(position);
		String[] strs = item.split("###");

		viewHolder.relativeLayout.setBackgroundResource(R.drawable.mc_select1);
		viewHolder.groupMember.setVisibility(View.GONE);
		viewHolder.gtText.setVisibility(View.GONE);
		// Field 1 of the next item. After the last row, get() throws and the default "最后" is kept.
		String nextLabel = "最后";
		try {
			String nextItem = (String) activity.currentItems.get(position + 1);
			nextLabel = nextItem.split("###")[1];
		} catch (Exception e) {

		}
		// Field 1 of the previous item. At the first row, get() throws and the default "开始" is
		// kept.
		String previousLabel = "开始";
		try {
			String previousItem = (String) activity.currentItems.get(position - 1);
			previousLabel = previousItem.split("###")[1];
		} catch (Exception e) {

		}

		// Background by neighbours (next/previous). It is mc_one for "空"/"空", "最后"/"空" or
		// "空"/"开始". Otherwise it is mc_up after the start or a "空", mc_down before the end or a
		// "空", and mc_ce in between.
		if (activity.menuNames.size() == 1) {
			// 只有一个的时候
			viewHolder.relativeLayout.setBackgroundResource(R.drawable.mc_one);
		} else {

			if (nextLabel.equals("空") && previousLabel.equals("空")
					|| nextLabel.equals("最后") && previousLabel.equals("空")) {

				viewHolder.relativeLayout.setBackgroundResource(R.drawable.mc_one);
			} else if (nextLabel.equals("空") && previousLabel.equals("开始")) {
				viewHolder.relativeLayout.setBackgroundResource(R.drawable.mc_one);
			} else if (previousLabel.equals("开始") || previousLabel.equals("空")) {
				viewHolder.relativeLayout.setBackgroundResource(R.drawable.mc_up);
			} else if (nextLabel.equals("最后") || nextLabel.equals("空")) {
				viewHolder.relativeLayout.setBackgroundResource(R.drawable.mc_down);
			} else {
				viewHolder.relativeLayout.setBackgroundResource(R.drawable.mc_ce);
			}


			// Items named "空" are separators: the row body is hidden and only opTian shows.
			if (strs[1].equals("空")) {
				viewHolder.relativeLayout.setVisibility(View.GONE);
				viewHolder.opTian.setVisibility(View.VISIBLE);

			} else {
				viewHolder.opTian.setVisibility(View.GONE);
				viewHolder.relativeLayout.setVisibility(View.VISIBLE);
			}
		}

		// Type "1" is a group. Field 1 is either a plain name or "name(number)" for an MG group.
		if (strs[0].equals("1")) {
			String str = strs[1];
			Log.d("aat", "str:" + str);
			String one = "";
			String two = "";
			boolean flage = false;

			// 判断是否有括号,如果有,表示MG组
			if (str.indexOf("(") != -1) {
				// The first ")" must come after the first "(", or substring throws.
				int a1 = str.indexOf("(");
				int a2 = str.indexOf(")");
				// 顺序组名(MG群号)
				one = str.substring(0, a1);
				// 群号
				two = str.substring(a1 + 1, a2);
				flage = true;

				// Example: "A会议组12345678901(88)" splits into "A" and "12345678901". The tail is
				// longer than 10, so it shows "A会议组" with "88的会议组". A shorter tail is labelled a
				// temporary group.
				if (one.indexOf("会议组") != -1) {
					String qq[] = one.split("会议组");
					if (qq.length > 1 && qq[1].length() > 10) {
						viewHolder.groupName.setText(qq[0] + "会议组");
						viewHolder.gtText.setVisibility(View.GONE);
						viewHolder.groupDesc.setText(two + "的会议组");
					} else {
						viewHolder.groupName.setText(one);
						viewHolder.gtText.setVisibility(View.GONE);
						viewHolder.groupDesc.setText(two + "的临时组");
					}
				} else {
					viewHolder.groupName.setText(one);
					viewHolder.gtText.setVisibility(View.GONE);
					viewHolder.groupDesc.setText(two + "的临时组");
				}

			} else {
				// For a plain group, the whole name is the key into the member maps.
				viewHolder.groupName.setText(str);
				two = str;
			}

			// Field 2 is the description. "未知" is shown when it is absent.
			if (!flage) {
				viewHolder.gtText.setVisibility(View.VISIBLE);
				try {
					viewHolder.groupDesc.setText(strs[2]);
				} catch (Exception e) {
					viewHolder.groupDesc.setText("未知");
				}
			}
			Map<String, List<String>> groupMembers = ReceiveMessage.groupMembers;
			Map<String, List<String>> onlineMembers = ReceiveMessage.onlineMembers;
			Map<String, List<String>> mcGroupMembers = ReceiveMessage.mcGroupMembers;
			List<String> groupList = new ArrayList<String>();
			List<String> onlineList = new ArrayList<String>();
			List<String> mcList = null;

			int meCount = 0;
			int offCount = 0;
			int mCount = 0;

			// Keys are compared with equals, so at most one entry matches. A missing key leaves
			// the count at 0.
			for (String key : groupMembers.keySet()) {
				if (two.equals(key)) {

					groupList = groupMembers.get(key);
					meCount = groupList.size();
				}
			}

			for (String key : onlineMembers.keySet()) {
				if (two.equals(key)) {
					onlineList = onlineMembers.get(key);

					offCount = onlineList.size();
				}

			}
			// This map is keyed by the full name for plain groups but by the bracketed number for
			// MG groups.
			for (String key : mcGroupMembers.keySet()) {

				if (!flage) {
					if (str.equals(key)) {
						mcList = mcGroupMembers.get(key);
						mCount = mcList.size();
					}
				} else {
					if (two.equals(key)) {
						mcList = mcGroupMembers.get(key);
						mCount = mcList.size();

					}
				}

			}
			// Badge text: counts above 9 are shown bare, and 1 to 9 are padded, e.g. 5 becomes " 5
			// ". Zero hides the badge.
			if (!flage) {
				if (meCount > 0) {
					viewHolder.messageCount.setVisibility(View.VISIBLE);
					if (meCount > 9) {
						viewHolder.messageCount.setText(meCount + "");
					} else {
						viewHolder.messageCount.setText(" " + meCount + " ");
					}
				} else {
					viewHolder.messageCount.setVisibility(View.GONE);
				}
			} else {
				// mcList stays null when no key in mcGroupMembers matched.
				int count = activity.countMatching(one, mcList);
				if (count > 0) {
					viewHolder.messageCount.setVisibility(View.VISIBLE);
					if (count > 9) {
						viewHolder.messageCount.setText(count + "");
					} else {
						viewHolder.messageCount.setText(" " + count + " ");
					}
				} else {
					viewHolder.messageCount.setVisibility(View.GONE);
				}
			}

			// Listeners are set on every bind, so a recycled row never keeps a listener for
			// another position.
			if (!flage) {
				// 群组
				viewHolder.groupImage
						.setOnClickListener(new OpenGroupListener(MCListAdapter.this,position));

			} else {
				// MG组
				viewHolder.groupImage
						.setOnClickListener(new JoinGroupListener(MCListAdapter.this,position));
			}

			if (!flage) {
				// 群组
				int imageId = 0;
				try {
					// Field 3 is the avatar index. "null", a non-number or an index outside
					// avatarIds all fall back to avatarIds[0].
					if (strs[3].equals("null")) {
						imageId = activity.avatarIds[0];
					} else {
						imageId = activity.avatarIds[Integer.parseInt(strs[3])];
					}
				} catch (Exception e) {
					imageId = activity.avatarIds[0];
				}
				viewHolder.groupImage.setImageResource(imageId);
				viewHolder.groupImage.setVisibility(View.VISIBLE);
			} else {
				// MG组
				viewHolder.groupImage.setImageResource(R.drawable.mc_mg);
				viewHolder.groupImage.setVisibility(View.VISIBLE);
			}

		} else {
			// Other types are function entries, with the title in field 1 and the description in
			// field 2.
			viewHolder.mgMember.setVisibility(View.GONE);
			viewHolder.messageCount.setVisibility(View.GONE);
			if (strs[1].equals("智能安防")) {
				int sk = AppConfig.getDisplayList(activity
						.getApplicationContext()).indexOf(AppConfig.getDepartment(activity.getApplicationContext()));
				if (sk != -1) {
					if (strs[1].equals("空")) {
						viewHolder.relativeLayout.setVisibility(View.GONE);
						viewHolder.opTian.setVisibility(View.VISIBLE);
						viewHolder.opTian2.setVisibility(View.GONE);
					} else {
						viewHolder.opTian2.setVisibility(View.GONE);
						viewHolder.opTian.setVisibility(View.GONE);
						viewHolder.relativeLayout.setVisibility(View.VISIBLE);
					}
				} else {
					viewHolder.opTian2.setVisibility(View.GONE);
					viewHolder.opTian.setVisibility(View.GONE);
					viewHolder.relativeLayout.setVisibility(View.VISIBLE);
				}

			} else if (strs[1].equals("随身防窃")) {
				// Below sdkVersion 18, this entry's body is replaced by opTian2.
				if (activity.sdkVersion < 18) {
					viewHolder.opTian2.setVisibility(View.VISIBLE);
					viewHolder.relativeLayout.setVisibility(View.GONE);
					viewHolder.opTian.setVisibility(View.GONE);
				} else {
					viewHolder.opTian2.setVisibility(View.GONE);
					viewHolder.opTian.setVisibility(View.GONE);
					viewHolder.relativeLayout.setVisibility(View.VISIBLE);
				}
			}

			String title = strs[1];
			viewHolder.groupName.setText(title);
			String url = strs[2];
			viewHolder.groupDesc.setText(url);

			// A no-op listener replaces any group listener left on a recycled row.
			viewHolder.groupImage.setOnClickListener(new EmptyClickListener(this));
			
			if (strs[0].equals("2")) {
				try {
					viewHolder.groupImage.setImageResource(AppConfig
							.getFeatureIcon(strs[1]));
				} catch (Exception e) {
					viewHolder.groupImage.setVisibility(View.GONE);
				}

			} else if (strs[0].equals("3")) {
				String customValue = AppConfig.getCustomFlag(activity.getApplicationContext());
				if (!customValue.equals("0")) {


					try {
						viewHolder.groupImage.setImageResource(AppConfig
								.getFeatureIcon(strs[1]));
					} catch (Exception e) {
						viewHolder.groupImage.setVisibility(View.GONE);
					}

					// The badge comes from "wx" in the per-user prefs "blogcount_<userId>". "0" or
					// empty hides it, and a single character is padded.
					if (strs[1].equals("公众账号")) {
						SharedPreferences setting = activity.getApplicationContext()
								.getSharedPreferences("blogcount_"
										+ AppConfig.getUserId(), Context.MODE_PRIVATE);
						String wx = setting.getString("wx","");
						if (!AppConfig.getCustomFlag(activity.getApplicationContext()).equals("0")) {
							if (wx.equals("0") || wx.equals("")) {
								viewHolder.messageCount.setVisibility(View.GONE);
							} else {
								viewHolder.messageCount.setVisibility(View.VISIBLE);
								if (wx.length() > 1) {
									viewHolder.messageCount.setText(wx);
								} else if (wx.length() == 1) {
									viewHolder.messageCount.setText(" " + wx + " ");
								} else {
									viewHolder.messageCount.setText(" " + 0 + " ");
								}
							}
						} else {
							viewHolder.messageCount.setVisibility(View.GONE);
						}
					}
				} else {
					try {
						viewHolder.groupImage.setImageResource(AppConfig
								.getFeatureIcon(strs[1]));
					} catch (Exception e) {
						viewHolder.groupImage.setVisibility(View.GONE);
					}
				}
			} else if (strs[0].equals("4")) {
				try {
					viewHolder.groupImage.setImageResource(AppConfig
							.getFeatureIcon(strs[1]));
				} catch (Exception e) {
					viewHolder.groupImage.setVisibility(View.GONE);
				}

			} else if (strs[0].equals("5")) {
				String customValue = AppConfig.getCustomFlag(activity.getApplicationContext());
				if (!customValue.equals("0")) {

					SharedPreferences setting = activity
							.getSharedPreferences("com_"
									+ AppConfig.getUserId(), Context.MODE_PRIVATE);
					String custom = "0";
					if (custom.equals("0")) {
						viewHolder.groupImage.setImageResource(AppConfig
								.getFeatureIcon(strs[1]));
					} else {
						viewHolder.groupImage.setImageResource(AppConfig
								.getFeatureIcon(strs[1]));
					}

				} else {
					viewHolder.groupImage.setImageResource(AppConfig
							.getFeatureIcon(strs[1]));
				}

			} else if (strs[0].equals("6")) {
				viewHolder.groupImage.setImageResource(AppConfig
						.getFeatureIcon(strs[1]));
				// Unread count = getAvatarUrl() parsed as a number minus the count of
				// "###"-separated entries stored under "value". E.g. "12" and "a###b###c" give 9,
				// shown as " 9 ". A stored value of one character or less is not subtracted.
				if (strs[1].equals("浏览日志")) {
					if (AppConfig.getAvatarUrl() != null) {
						SharedPreferences setting = activity.getApplicationContext()
								.getSharedPreferences("blogcount_"
										+ AppConfig.getUserId(), Context.MODE_PRIVATE);
						int value = 0;
						String stored = setting.getString("value", "");
						try {
							if (stored.length() > 1) {
								String sv[] = stored.split("###");
								value = Integer
										.parseInt(AppConfig.getAvatarUrl())
										- (sv.length);

								Log.d("blog", "spc:" + (sv.length));
							} else {
								value = Integer.parseInt(AppConfig
										.getAvatarUrl());
							}
							if (stored.equals("")) {
								if (value > 0) {
									if (value > 9) {
										viewHolder.messageCount.setText(value+"");
										viewHolder.messageCount.setVisibility(View.VISIBLE);
									} else if (value < 10 ) {
										viewHolder.messageCount.setText(" " + value + " ");
										viewHolder.messageCount.setVisibility(View.VISIBLE);
									}

								} else {
									viewHolder.messageCount.setVisibility(View.GONE);
								}
							} else {

								if (value > 0) {
									if (value > 9) {
										viewHolder.messageCount.setText(value+"");
										viewHolder.messageCount.setVisibility(View.VISIBLE);
									} else if (value < 10 ) {
										viewHolder.messageCount.setText(" " + value + " ");
										viewHolder.messageCount.setVisibility(View.VISIBLE);
									}

								}else{
									viewHolder.messageCount.setVisibility(View.GONE);
								}
							}
						} catch (Exception e) {
							// A non-numeric total hides the badge.
							Log.e("error", "err", e);
							viewHolder.messageCount.setVisibility(View.GONE);
						}
					} else {
						viewHolder.messageCount.setVisibility(View.GONE);
					}
				}
			} else {
				viewHolder.groupImage.setImageResource(AppConfig
						.getFeatureIcon(strs[1]));
			}
		}
		return convertView;
	}

}
