/*
 * Builds each row of the member list from data shared on DemoActivity. memberList supplies the
 * rows, memberIcons the built-in head images, achiItems the slot names, and achiMap the uploaded
 * values per member key. getView reuses a SalesItemHolder stored as the view's tag. It picks a
 * head image in this order: a local file, then a built-in icon index, then the default. It sets
 * how many slot groups show from the size of achiItems and fills up to ten slots from the
 * comma-separated value in achiMap. A head value that is neither a local file nor a valid icon
 * index is queued in ReceiveMessage.upgradeMessages.
 */
package cn.valvara.gartador.welcome;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.StringSlices;

import java.io.File;

/**
 * 列表数据适配
 * 
 */

final class SalesListAdapter extends BaseAdapter {
	/**
	 * Rows come from activity.memberList. Each entry is a String of "~~"-separated fields: [0] is
	 * the nameMap key, [1] the display name, [2] an optional head image.
	 */
	final DemoActivity activity;

	SalesListAdapter(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// The row count follows memberList, so notifyDataSetChanged must follow any change to that
		// list.
		return activity.memberList.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.memberList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is the position itself and does not stay with a member if the list is reordered.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SalesItemHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.sales_item, null);
			// The holder's arrays already exist from its constructor, so their slots can be
			// assigned directly below.
			holder = new SalesItemHolder(this);
			holder.headView = (ImageView) convertView.findViewById(R.id.sales_item_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.sales_item_name);
			holder.tipView = (TextView) convertView.findViewById(R.id.sales_item_tip);
			holder.groupLayout1 = (LinearLayout) convertView.findViewById(R.id.sales_item_sl_lay);
			holder.groupLayout2 = (LinearLayout) convertView.findViewById(R.id.sales_item_sl_lay2);
			// Slot index i maps to ids with suffix i+1: itemLayouts[0] is sales_item_sl1,
			// priceViews[0] is sales_item_slt1_1 and valueViews[0] is sales_item_slt1_2.
			holder.itemLayouts[0] = (RelativeLayout) convertView.findViewById(R.id.sales_item_sl1);
			holder.itemLayouts[1] = (RelativeLayout) convertView.findViewById(R.id.sales_item_sl2);
			holder.itemLayouts[2] = (RelativeLayout) convertView.findViewById(R.id.sales_item_sl3);
			holder.itemLayouts[3] = (RelativeLayout) convertView.findViewById(R.id.sales_item_sl4);
			holder.itemLayouts[4] = (RelativeLayout) convertView.findViewById(R.id.sales_item_sl5);
			holder.itemLayouts[5] = (RelativeLayout) convertView.findViewById(R.id.sales_item_sl6);
			holder.itemLayouts[6] = (RelativeLayout) convertView.findViewById(R.id.sales_item_sl7);
			holder.itemLayouts[7] = (RelativeLayout) convertView.findViewById(R.id.sales_item_sl8);
			holder.itemLayouts[8] = (RelativeLayout) convertView.findViewById(R.id.sales_item_sl9);
			holder.itemLayouts[9] = (RelativeLayout) convertView.findViewById(R.id.sales_item_sl10);
			holder.priceViews[0] = (TextView) convertView.findViewById(R.id.sales_item_slt1_1);
			holder.priceViews[1] = (TextView) convertView.findViewById(R.id.sales_item_slt2_1);
			holder.priceViews[2] = (TextView) convertView.findViewById(R.id.sales_item_slt3_1);
			holder.priceViews[3] = (TextView) convertView.findViewById(R.id.sales_item_slt4_1);
			holder.priceViews[4] = (TextView) convertView.findViewById(R.id.sales_item_slt5_1);
			holder.priceViews[5] = (TextView) convertView.findViewById(R.id.sales_item_slt6_1);
			holder.priceViews[6] = (TextView) convertView.findViewById(R.id.sales_item_slt7_1);
			holder.priceViews[7] = (TextView) convertView.findViewById(R.id.sales_item_slt8_1);
			holder.priceViews[8] = (TextView) convertView.findViewById(R.id.sales_item_slt9_1);
			holder.priceViews[9] = (TextView) convertView.findViewById(R.id.sales_item_slt10_1);
			holder.valueViews[0] = (TextView) convertView.findViewById(R.id.sales_item_slt1_2);
			holder.valueViews[1] = (TextView) convertView.findViewById(R.id.sales_item_slt2_2);
			holder.valueViews[2] = (TextView) convertView.findViewById(R.id.sales_item_slt3_2);
			holder.valueViews[3] = (TextView) convertView.findViewById(R.id.sales_item_slt4_2);
			holder.valueViews[4] = (TextView) convertView.findViewById(R.id.sales_item_slt5_2);
			holder.valueViews[5] = (TextView) convertView.findViewById(R.id.sales_item_slt6_2);
			holder.valueViews[6] = (TextView) convertView.findViewById(R.id.sales_item_slt7_2);
			holder.valueViews[7] = (TextView) convertView.findViewById(R.id.sales_item_slt8_2);
			holder.valueViews[8] = (TextView) convertView.findViewById(R.id.sales_item_slt9_2);
			holder.valueViews[9] = (TextView) convertView.findViewById(R.id.sales_item_slt10_2);
			convertView.setTag(holder);
		} else {
			// A recycled view keeps its last row's state, so every branch below sets the image,
			// the tip text and each slot's visibility explicitly.
			holder = (SalesItemHolder) convertView.getTag();
		}
		// 获取
		String str = (String) activity.memberList.get(position);
		Log.d("TAG", "str:" + str);

		// E.g. "k~~Name~~3" gives the key "k", the display name "Name" and the head value "3".
		String[] items = str.split("~~");
		// 显示头像
		boolean useLocalHead = false;
		// A row with only two fields gets the default head.
		if (items.length > 2) {
			try {
				// 直接读取本地的图片
				String headImage = StoragePaths.getHeadPicDir() + "/" + items[2];
				// The third field is first tried as a file name in the head-picture directory; a
				// missing or empty file falls through to the icon lookup.
				File tFile = new File(headImage);
				if (tFile.exists() && tFile.isFile() && tFile.length() > 0) {
					Bitmap bm = DemoActivity.loadBitmap(headImage);
					holder.headView.setImageBitmap(bm);
					useLocalHead = true;
				}
				if (!useLocalHead) {
					try {
						// Otherwise it must parse as an index into memberIcons, e.g. "3" selects
						// memberIcons[3]; a non-number or out-of-range index lands in the catch.
						int resId = Integer.parseInt(items[2]);
						holder.headView.setImageResource(activity.memberIcons[resId]);

					} catch (Exception e) {
						// The unresolved name is queued in upgradeMessages, and the default head
						// shows meanwhile.
						ReceiveMessage.upgradeMessages.add(items[2]);
						holder.headView.setImageResource(R.drawable.bc_item_head);
					}
				}
			} catch (Exception e) {
				// Covers failures from the file check or the bitmap load.
				holder.headView.setImageResource(R.drawable.bc_item_head);
			}
		} else {
			holder.headView.setImageResource(R.drawable.bc_item_head);
		}
		// With four or fewer achievement items, both groups are hidden; the second group shows
		// only with more than eight.
		if (activity.achiItems.length > 4) {
			// E.g. 6 achievement items show only the first group, 9 show both, 4 show neither.
			if (activity.achiItems.length > 8) {
				holder.groupLayout1.setVisibility(View.VISIBLE);
				holder.groupLayout2.setVisibility(View.VISIBLE);
			} else {
				holder.groupLayout1.setVisibility(View.VISIBLE);
				holder.groupLayout2.setVisibility(View.GONE);
			}
		} else {
			holder.groupLayout1.setVisibility(View.GONE);
			holder.groupLayout2.setVisibility(View.GONE);
		}
		
		if (activity.achiMap != null) {
			// The first field is the achiMap key; an entry there means this member has uploaded
			// values.
			if (activity.achiMap.containsKey(items[0])) {
				holder.tipView.setText("已经上传");
				try {
					String vls = (String) activity.achiMap.get(items[0]);
					// E.g. "12,30" with three achievement names shows slots 0 and 1 and hides
					// slots 2 to 9.
					String[] vlItem = vls.split(",");
					// Runs over all ten slots, so each one is explicitly shown or hidden on a
					// recycled view.
					for (int i = 0; i < holder.itemLayouts.length; i++) {
						if (i < vlItem.length) {
							// A slot shows only when both a value and an achievement name exist at
							// its index.
							if (activity.achiItems.length > i) {
								holder.itemLayouts[i].setVisibility(View.VISIBLE);
								// The label is the achievement name cut before its "(" by
								// StringSlices.substringBefore.
								holder.priceViews[i].setText(StringSlices.substringBefore(activity.achiItems[i], "("));
								holder.valueViews[i].setText(vlItem[i]);
							} else {
								holder.itemLayouts[i].setVisibility(View.GONE);
							}
						} else {
							holder.itemLayouts[i].setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {
					// On any error here, such as a value that is not a String, the row shows as
					// not uploaded and all slots are hidden.
					Log.e("error", "e", e);
					holder.tipView.setText("尚未上传");
					for (int i = 0; i < holder.itemLayouts.length; i++) {
						holder.itemLayouts[i].setVisibility(View.GONE);
					}
				}

			} else {
				holder.tipView.setText("尚未上传");
				for (int i = 0; i < holder.itemLayouts.length; i++) {
					holder.itemLayouts[i].setVisibility(View.GONE);
				}
			}
		} else {
			holder.tipView.setText("尚未上传");
			for (int i = 0; i < holder.itemLayouts.length; i++) {
				holder.itemLayouts[i].setVisibility(View.GONE);
			}
		}
		// The display name is the second field of the row.
		holder.nameView.setText(items[1]);
		return convertView;
	}
}
