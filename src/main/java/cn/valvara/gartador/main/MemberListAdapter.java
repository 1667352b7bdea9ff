/*
 * Builds each row of the member and chat list that JinActivity shows, reading one QuestInfo from
 * activity.chatItems by position. getView reuses rows through MemberViewHolder tags and picks the
 * text colour from the background theme. It then picks an avatar and a caption from the item's id
 * and field lengths. Ids containing WF_ are workflow entries whose avatar name comes from a
 * ^^-separated status; other ids become group, team, private or service rows. Avatars come from a
 * bundled image table by parsed index or from a file in the head-picture directory, with a fixed
 * fallback image when that fails.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.StringSlices;

import java.io.File;

final class MemberListAdapter extends BaseAdapter {
	/**
	 * Reassigned on every getView call, so it refers only to the row being bound during that call.
	 */
	private MemberViewHolder holder;
	final JinActivity activity;

	private Context context;

	MemberListAdapter(JinActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public final int getCount() {
		return activity.chatItems.size();
	}

	/**
	 * Returns the boxed position, not the QuestInfo, so callers read activity.chatItems
	 * themselves.
	 */
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		View itemView;
		if (view == null) {
			holder = new MemberViewHolder();
			itemView = LayoutInflater.from(context).inflate(R.layout.jin_item,
					null);
			holder.avatarImage = (ImageView) itemView
					.findViewById(R.id.memberImage);
			holder.statusIcon = (ImageView) itemView.findViewById(R.id.mMember);
			holder.nameText = (TextView) itemView.findViewById(R.id.memberName);
			holder.phoneText = ((TextView) itemView.findViewById(R.id.memberPhone));
			holder.messageText = (TextView) itemView.findViewById(R.id.membertext);
			holder.signText = ((TextView) itemView.findViewById(R.id.memberqian));
			itemView.setTag(holder);
		} else {
			itemView = view;
			holder = (MemberViewHolder) itemView.getTag();
		}
		// An even background setting gives opaque white text; an odd one gives opaque black.
		if (AppConfig.getBgTheme(activity.getApplicationContext()) % 2 == 0) {
			holder.nameText.setTextColor(Color.WHITE);
			holder.phoneText.setTextColor(Color.WHITE);
			holder.messageText.setTextColor(Color.WHITE);
			holder.signText.setTextColor(Color.WHITE);
		} else {
			holder.nameText.setTextColor(Color.BLACK);
			holder.phoneText.setTextColor(Color.BLACK);
			holder.messageText.setTextColor(Color.BLACK);
			holder.signText.setTextColor(Color.BLACK);
		}
		final QuestInfo ceshi = activity.chatItems.get(position);
		// Ids without WF_ go through the four row kinds below, while WF_ ids use the workflow
		// layout at the end.
		if (ceshi.getId().indexOf("WF_") == -1) {
			// A group chat row needs a name shorter than two characters and a download count of
			// "0". Names of exactly two characters, and the JustForSystem id, fall through to the
			// last branch.
			if (ceshi.getName().length() < 2
					&& ceshi.getDownloadCount().equals("0")
					&& !ceshi.getId().equals("JustForSystem")) {
				try {

					// haveCount is parsed as an index into mmImageIds. A non-number or
					// out-of-range index throws and is caught, and mm000 is shown instead.
					holder.avatarImage
							.setImageResource(activity.mmImageIds[Integer
									.parseInt(ceshi.getHaveCount())]);
				} catch (Exception e) {
					holder.avatarImage.setImageResource(R.drawable.mm000);
				}
				holder.nameText.setText("");
				if (ceshi.getEndTime().equals("无")) {
					holder.phoneText.setText("[群聊]" + ceshi.getId());
					holder.signText.setText("");
				} else {
					holder.phoneText.setText("[群聊]" + ceshi.getId());
					holder.signText.setText("");

				}

			} else if (ceshi.getName().length() < 2
					&& ceshi.getDownloadCount().length() > 0
					&& !ceshi.getId().equals("JustForSystem")) {
				holder.avatarImage.setImageResource(R.drawable.main_item_mgimg);
				holder.nameText.setText("");
				holder.signText.setText("");
				String pp;
				String groupname;
				// When the status contains 会议组, the caption uses what substringBefore returns for
				// that marker, followed by 会议组. If the result is just 会议组, the full status is
				// shown instead.
				if (ceshi.getStatus().indexOf("会议组") != -1) {
					groupname = StringSlices.substringBefore(ceshi.getStatus(),
							"会议组")
							+ "会议组";
				} else {
					groupname = ceshi.getStatus();
				}
				if (groupname.equals("会议组")) {
					pp = ceshi.getStatus();
				} else {
					pp = groupname;
				}
				holder.phoneText.setText("[组聊]" + ceshi.getId() + " - " + pp);

			} else if (ceshi.getName().length() > 2
					&& !ceshi.getId().equals("JustForSystem")) {

				try {
					// A haveCount without jpg is an index into mImageIds, while one with jpg names
					// a file in the head-picture directory.
					if (ceshi.getHaveCount().indexOf("jpg") == -1) {
						holder.avatarImage.setImageResource(activity.mImageIds[Integer
								.parseInt(ceshi.getHaveCount())]);
					} else {
						File bitmapPath = new File(
								StoragePaths.getHeadPicDir()
										+ "/" + ceshi.getHaveCount());
						Log.d("seft", "bitmapPath:" + bitmapPath.getPath());
						if (bitmapPath.exists() && bitmapPath.isFile()) {
							Bitmap bitmap1 = JinActivity
									.getDiskBitmap(bitmapPath);
							Drawable drawble;
							// Statuses containing 短信在线 show the bitmap through
							// ImageHelper.toDrawable rather than setting it directly.
							if (ceshi.getStatus().indexOf("短信在线") == -1) {
								holder.avatarImage.setImageBitmap(bitmap1);
							} else {
								drawble = ImageHelper.toDrawable(bitmap1);
								holder.avatarImage.setImageDrawable(drawble);
							}
						} else {
							holder.avatarImage.setImageResource(activity.mImageIds[1]);
						}
					}
				} catch (Exception e) {
					// Any parse, index or decode failure falls back to mImageIds[1], the same
					// image used when the file is missing.
					holder.avatarImage.setImageResource(activity.mImageIds[1]);
				}

				ceshi.getName().substring(0, Math.min(3, ceshi.getName().length()));
				ceshi.getName().substring(Math.min(7, ceshi.getName().length()));
				holder.nameText.setText("");
				if (ceshi.getEndTime().equals("无")) {
					holder.signText.setText("");
					holder.phoneText.setText("[私聊]" + ceshi.getId() + " - "
							+ ceshi.getStatus());
				} else {
					holder.signText.setText("");
					holder.phoneText.setText("[私聊]" + ceshi.getId() + " - "
							+ ceshi.getStatus());

				}

			} else {

				// In the remaining rows, an EndTime of 客服 gets the [客服在线] prefix and any other
				// value gets [求助者].
				holder.avatarImage.setImageResource(R.drawable.cur_online);
				ceshi.getName().substring(0, Math.min(3, ceshi.getName().length()));
				ceshi.getName().substring(Math.min(7, ceshi.getName().length()));
				holder.nameText.setText("");
				if (ceshi.getEndTime().equals("客服")) {
					holder.signText.setText("");
					holder.phoneText.setText("[客服在线]" + ceshi.getStatus());
				} else {
					holder.signText.setText("");
					holder.phoneText.setText("[求助者]" + ceshi.getStatus());
				}

			}
		} else {
			Log.d("WF_Http", "str:" + ceshi.getStatus());
			// The status is split on the literal ^^ and field 11 is the avatar name. It defaults
			// to "1" when there are fewer than 12 fields, so a short status shows mImageIds[1]
			// unless a file named 1 exists.
			String[] str = ceshi.getStatus().split("\\^\\^");
			String hname = "1";
			if (str.length > 11) {
				hname = str[11];
			}

			File bitmapPath = new File(StoragePaths.getHeadPicDir() + "/"
					+ hname);
			Log.d("seft", "bitmapPath:" + bitmapPath.getPath());
			if (bitmapPath.exists() && bitmapPath.isFile()) {
				Bitmap bitmap = JinActivity.getDiskBitmap(bitmapPath);
				holder.avatarImage.setImageBitmap(bitmap);
			} else {
				int pp;
				try {
					pp = activity.mImageIds[Integer.parseInt(hname)];
				} catch (Exception e) {
					// A name that is neither an existing file nor a valid index is queued in
					// ReceiveMessage.upgradeMessages and the default image is used.
					// MessengerServiceConnection adds head names to the same list.
					ReceiveMessage.upgradeMessages.add(hname);
					pp = activity.mImageIds[1];
				}
				holder.avatarImage.setImageResource(pp);
			}

			holder.phoneText.setText(ceshi.getDownloadCount());
			holder.signText.setText("");
		}
		// Every branch ends here, so this adapter never shows the status icon or the message text.
		holder.statusIcon.setVisibility(View.GONE);
		holder.messageText.setVisibility(View.GONE);
		return itemView;
	}
}
