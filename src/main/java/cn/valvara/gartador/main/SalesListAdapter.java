/*
 * Adapter that shows activity.departNames, one member per row, each entry a string of
 * "~~"-separated parts. The first part is looked up in activity.extraMap for uploaded values, the
 * second is the shown name, and the third picks the head image. Rows are inflated once, their
 * views kept in a SalesItemHolder tag, and then reused. Each bind sets the image, row layouts, tip
 * text, slot visibility and name again.
 */
package cn.valvara.gartador.main;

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

final class SalesListAdapter extends BaseAdapter {

	final salesActivity activity;

	SalesListAdapter(salesActivity salesactivity) {
		super();
		activity = salesactivity;
	}

	@Override
	public final int getCount() {
		// One row per departNames entry.
		return activity.departNames.size();
	}

	@Override
	public final Object getItem(int position) {
		// Unlike the other adapters, this returns the raw departNames entry.
		return activity.departNames.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		SalesItemHolder saleItemHolder;
		if (view == null) {
			// New rows are inflated and all their views looked up once; recycled ones reuse the
			// holder from getTag.
			view = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.sales_item, null);
			saleItemHolder = new SalesItemHolder(this);
			saleItemHolder.headImage = (ImageView) view
					.findViewById(R.id.sales_item_head);
			saleItemHolder.nameText = (TextView) view
					.findViewById(R.id.sales_item_name);
			saleItemHolder.tipText = (TextView) view
					.findViewById(R.id.sales_item_tip);
			saleItemHolder.slLayout1 = (LinearLayout) view
					.findViewById(R.id.sales_item_sl_lay);
			saleItemHolder.slLayout2 = (LinearLayout) view
					.findViewById(R.id.sales_item_sl_lay2);
			saleItemHolder.slItems[0] = (RelativeLayout) view
					.findViewById(R.id.sales_item_sl1);
			saleItemHolder.slItems[1] = (RelativeLayout) view
					.findViewById(R.id.sales_item_sl2);
			saleItemHolder.slItems[2] = (RelativeLayout) view
					.findViewById(R.id.sales_item_sl3);
			saleItemHolder.slItems[3] = (RelativeLayout) view
					.findViewById(R.id.sales_item_sl4);
			saleItemHolder.slItems[4] = (RelativeLayout) view
					.findViewById(R.id.sales_item_sl5);
			saleItemHolder.slItems[5] = (RelativeLayout) view
					.findViewById(R.id.sales_item_sl6);
			saleItemHolder.slItems[6] = (RelativeLayout) view
					.findViewById(R.id.sales_item_sl7);
			saleItemHolder.slItems[7] = (RelativeLayout) view
					.findViewById(R.id.sales_item_sl8);
			saleItemHolder.slItems[8] = (RelativeLayout) view
					.findViewById(R.id.sales_item_sl9);
			saleItemHolder.slItems[9] = (RelativeLayout) view
					.findViewById(R.id.sales_item_sl10);

			saleItemHolder.slTextsTop[0] = (TextView) view
					.findViewById(R.id.sales_item_slt1_1);
			saleItemHolder.slTextsTop[1] = (TextView) view
					.findViewById(R.id.sales_item_slt2_1);
			saleItemHolder.slTextsTop[2] = (TextView) view
					.findViewById(R.id.sales_item_slt3_1);
			saleItemHolder.slTextsTop[3] = (TextView) view
					.findViewById(R.id.sales_item_slt4_1);
			saleItemHolder.slTextsTop[4] = (TextView) view
					.findViewById(R.id.sales_item_slt5_1);
			saleItemHolder.slTextsTop[5] = (TextView) view
					.findViewById(R.id.sales_item_slt6_1);
			saleItemHolder.slTextsTop[6] = (TextView) view
					.findViewById(R.id.sales_item_slt7_1);
			saleItemHolder.slTextsTop[7] = (TextView) view
					.findViewById(R.id.sales_item_slt8_1);
			saleItemHolder.slTextsTop[8] = (TextView) view
					.findViewById(R.id.sales_item_slt9_1);

			saleItemHolder.slTextsTop[9] = (TextView) view
					.findViewById(R.id.sales_item_slt10_1);
			saleItemHolder.slTextsBottom[0] = (TextView) view
					.findViewById(R.id.sales_item_slt1_2);
			saleItemHolder.slTextsBottom[1] = (TextView) view
					.findViewById(R.id.sales_item_slt2_2);
			saleItemHolder.slTextsBottom[2] = (TextView) view
					.findViewById(R.id.sales_item_slt3_2);
			saleItemHolder.slTextsBottom[3] = (TextView) view
					.findViewById(R.id.sales_item_slt4_2);
			saleItemHolder.slTextsBottom[4] = (TextView) view
					.findViewById(R.id.sales_item_slt5_2);
			saleItemHolder.slTextsBottom[5] = (TextView) view
					.findViewById(R.id.sales_item_slt6_2);
			saleItemHolder.slTextsBottom[6] = (TextView) view
					.findViewById(R.id.sales_item_slt7_2);
			saleItemHolder.slTextsBottom[7] = (TextView) view
					.findViewById(R.id.sales_item_slt8_2);
			saleItemHolder.slTextsBottom[8] = (TextView) view
					.findViewById(R.id.sales_item_slt9_2);
			saleItemHolder.slTextsBottom[9] = (TextView) view
					.findViewById(R.id.sales_item_slt10_2);
			view.setTag(saleItemHolder);
		} else {
			saleItemHolder = (SalesItemHolder) view.getTag();
		}

		String str = (String) activity.departNames.get(position);

		Log.d("TAG", "str:" + str);
		// Example "u7~~Wang~~3": key "u7", name "Wang", head "3".
		String strs[] = str.split("~~");

		try {
			// With fewer than three parts, the default head image is used.
			if (strs.length > 2) {
				String path = StoragePaths.getHeadPicDir() + "/"
						+ strs[2];
				File file = new File(path);
				// Only an existing, regular, nonempty file is loaded; otherwise the third part is
				// tried as an index into monthIcons.
				if (file.exists() && file.isFile() && file.length() > 0) {
					Bitmap bitmap = salesActivity.loadBitmap(path);
					saleItemHolder.headImage.setImageBitmap(bitmap);
				} else {
					try {
						int a = Integer.parseInt(strs[2]);
						saleItemHolder.headImage
								.setImageResource(activity.monthIcons[a]);
					} catch (Exception e) {
						// A part that is not a number, or is outside monthIcons' range, is added
						// to ReceiveMessage.upgradeMessages and the default head is shown; each
						// bind that reaches here calls add again.
						ReceiveMessage.upgradeMessages.add(strs[2]);
						saleItemHolder.headImage
								.setImageResource(R.drawable.bc_item_head);
					}
				}
			} else {
				saleItemHolder.headImage
						.setImageResource(R.drawable.bc_item_head);
			}
		} catch (Exception e) {
			// Any other failure, such as loadBitmap throwing, falls back to the default head.
			saleItemHolder.headImage.setImageResource(R.drawable.bc_item_head);

		}

		// With up to 4 achiIds both slot rows are hidden. With more than 4 both are shown.
		if (activity.achiIds.length > 4) {
			if (activity.achiIds.length > 8) {
				saleItemHolder.slLayout1.setVisibility(View.VISIBLE);
				saleItemHolder.slLayout2.setVisibility(View.VISIBLE);
			} else {
				saleItemHolder.slLayout1.setVisibility(View.VISIBLE);
				saleItemHolder.slLayout2.setVisibility(View.VISIBLE);
			}
		} else {
			saleItemHolder.slLayout1.setVisibility(View.GONE);
			saleItemHolder.slLayout2.setVisibility(View.GONE);
		}

		// No extraMap, or no entry for this member's key, marks the row "尚未上传" and hides all ten
		// slots.
		if (activity.extraMap == null) {
			saleItemHolder.tipText.setText("尚未上传");

			for (int j = 0; j < saleItemHolder.slItems.length; j++) {
				saleItemHolder.slItems[j].setVisibility(View.GONE);
			}

		} else if (!activity.extraMap.containsKey(strs[0])) {
			saleItemHolder.tipText.setText("尚未上传");

			for (int j = 0; j < saleItemHolder.slItems.length; j++) {
				saleItemHolder.slItems[j].setVisibility(View.GONE);
			}

		} else {
			saleItemHolder.tipText.setText("已经上传");

			try {
				String extra = (String) activity.extraMap.get(strs[0]);
				// The stored value must be a String of comma-separated values. Slot j is shown
				// only when both ex[j] and achiIds[j] exist, so with five achiIds and "5,7,9",
				// slots 0 to 2 show and 3 to 9 hide.
				String ex[] = extra.split(",");

				for (int j = 0; j < saleItemHolder.slItems.length; j++) {
					if (j < ex.length) {
						if (activity.achiIds.length > j) {
							saleItemHolder.slItems[j].setVisibility(View.VISIBLE);
							// The top label is achiIds[j] cut by StringSlices.substringBefore at
							// "(".
							saleItemHolder.slTextsTop[j].setText(StringSlices
									.substringBefore(activity.achiIds[j], "("));
							saleItemHolder.slTextsBottom[j].setText(ex[j]);

						} else {
							saleItemHolder.slItems[j].setVisibility(View.GONE);
						}
					} else {
						saleItemHolder.slItems[j].setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
				// Any failure here, such as a non-String map value, reverts the row to "尚未上传" with
				// every slot hidden.
				Log.e("error", "e", e);
				saleItemHolder.tipText.setText("尚未上传");
				for (int j = 0; j < saleItemHolder.slItems.length; j++) {
					saleItemHolder.slItems[j].setVisibility(View.GONE);
				}
			}

		}

		// The name is set after the image and slots; an entry without a second part throws here,
		// outside every try.
		saleItemHolder.nameText.setText(strs[1]);
		return view;
	}

}
