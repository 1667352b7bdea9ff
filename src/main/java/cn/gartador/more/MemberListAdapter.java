/*
 * Adapter for the member list backed by the activity's cursorItems, each of which is a QuestInfo.
 * Each row shows an avatar, a masked name and the status text behind a fixed tag, and the icon and
 * time views are always hidden. Views are recycled through a ChatItemHolder kept as the view tag.
 */
package cn.gartador.more;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.ImageHelper;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.main.QuestInfo;

import java.io.File;

final class MemberListAdapter extends BaseAdapter {
	final shmainActivity activity;
	private ChatItemHolder holder;
	private Context context;

	MemberListAdapter(shmainActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return activity.cursorItems.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the QuestInfo.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			holder = new ChatItemHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.member_item, null);
			holder.markImage = (ImageView) convertView
					.findViewById(R.id.memberImage);
			holder.iconImage = (ImageView) convertView
					.findViewById(R.id.mMember);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.memberName);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.memberPhone);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.membertext);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.memberqian);
			convertView.setTag(holder);
		} else {
			holder = (ChatItemHolder) convertView.getTag();
		}
		QuestInfo info = (QuestInfo) activity.cursorItems.get(position);

		try {
			// The haveCount value is used as the avatar key. Without "jpg" it is an index into
			// faceIds; with it, it is a file name in the head picture directory. A parse error, a
			// bad index or a missing file all show faceIds[1].
			if (info.getHaveCount().indexOf("jpg") == -1) {
				holder.markImage.setImageResource(activity.faceIds[Integer
						.parseInt(info.getHaveCount())]);
			} else {
				File bitmapFile = new File(StoragePaths.getHeadPicDir() + "/"
						+ info.getHaveCount());
				Log.d("seft", "bitmapPath:" + bitmapFile.getPath());

				if (bitmapFile.exists() && bitmapFile.isFile()) {
					Bitmap bitmap = shmainActivity.readBitmap(bitmapFile);
					// When the status contains the marked text, the bitmap is wrapped by
					// ImageHelper.toDrawable before it is shown; otherwise the bitmap is set
					// directly.
					if (info.getStatus().indexOf("短信在线") == -1) {
						holder.markImage.setImageBitmap(bitmap);
					} else {
						Drawable draw = ImageHelper.toDrawable(bitmap);
						holder.markImage.setImageDrawable(draw);
					}
				} else {
					holder.markImage.setImageResource(activity.faceIds[1]);
				}
			}
		} catch (Exception exception) {
			holder.markImage.setImageResource(activity.faceIds[1]);
		}
		// Masks the middle of the name by keeping the first three characters and everything from
		// index 7, so "ABCDEFGHIJK" shows "ABC****HIJK". Names shorter than seven characters throw
		// here.
		String nameText = info.getName().substring(0, 3);
		String phoneText = info.getName().substring(7);
		holder.nameText.setText(nameText + "****" + phoneText);
		// Both branches clear the title and show the status after the tag.
		if (info.getEndTime().equals("无")) {
			holder.titleText.setText("");
			holder.contentText.setText("[商聊]" + info.getStatus());
		} else {
			holder.titleText.setText("");
			holder.contentText.setText("[商聊]" + info.getStatus());
		}

		holder.iconImage.setVisibility(ImageView.GONE);
		holder.timeText.setVisibility(TextView.GONE);
		return convertView;
	}
}
