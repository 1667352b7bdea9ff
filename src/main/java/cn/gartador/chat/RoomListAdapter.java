/*
 * Renders activity.roomEntries as rows showing a time, a title and a head image. Each entry is
 * split on "%%-". The first part holds "$$"-separated fields whose third gives the time. The
 * second part is a member key in activity.memberMap, whose "~~"-separated value supplies the
 * display name and a head picture reference. The reference is tried as a file in the head picture
 * directory, then as an index into activity.drawableIds. Otherwise, the default head is shown and
 * the reference is added to ReceiveMessage.upgradeMessages.
 */
package cn.gartador.chat;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

import java.io.File;
import java.util.Iterator;

final class RoomListAdapter extends BaseAdapter {
	RoomListAdapter(final LTActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// Row count follows roomEntries; item and id are just the position.
		return this.activity.roomEntries.size();
	}

	@Override
	public final Object getItem(final int index) {
		return index;
	}

	@Override
	public final long getItemId(final int index) {
		return index;
	}

	@Override
	public final View getView(final int position, final View conView,
			final ViewGroup parent) {
		RoomViewHolder holder = null;
		View convertView = conView;
		// Recycled rows reuse the holder stored in the tag, so findViewById runs only for newly
		// inflated rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(
					this.activity.getApplicationContext()).inflate(
					R.layout.lt_room, null);
			holder = new RoomViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.lt_room_text);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.lt_room_time);
			holder.headView = (ImageView) convertView
					.findViewById(R.id.lt_room_head);
			convertView.setTag(holder);
		} else {
			holder = (RoomViewHolder) convertView.getTag();
		}

		String item = this.activity.roomEntries.get(position);

		// split can return an empty array, for example for an entry that is exactly "%%-", so the
		// length is checked.
		String[] strs = item.split("%%-");
		if (strs.length > 0) {

			String[] strs0 = strs[0].split("\\$\\$");
			if (strs0.length > 2) {
				// Only the text after the first space is shown, for example "D 12:30" shows
				// "12:30".
				if (strs0[2].indexOf(" ") != -1) {
					holder.timeView.setText(strs0[2].substring(strs0[2]
							.indexOf(" ") + 1));
				} else {
					holder.timeView.setText(strs0[2]);
				}
			} else {
				holder.timeView.setText("");
			}

		} else {
			holder.timeView.setText("");
		}
		if (strs.length > 1) {
			holder.titleView.setText(strs[1]);
			     try {
				    // For a key with no member entry, the exception is caught by the outer
				    // handler. The row then keeps the raw key as its title and whatever image the
				    // recycled view had.
				    String strs1 = this.activity.memberMap.get(strs[1]);
				if (strs1.length() > 0) {
					Log.d("T", "strs1:" + strs1);
					String[] strs2 = strs1.split("~~");
					// For a value "id~~Name~~3", the title becomes "Name" and "3" is the picture
					// reference.
					holder.titleView.setText(strs2[1]);
					if (strs2.length > 2 && strs2[2].length() > 0) {
						try {
							String fileName = StoragePaths.getHeadPicDir() + "/"
									+ strs2[2];
							File theFile = new File(fileName);
							// Only an existing, non-empty file is decoded; otherwise the reference
							// is tried as a drawable index.
							if(theFile.exists() && theFile.isFile() && theFile.length() > 0){
								Bitmap bit = LTActivity.decodeBitmapFile(fileName);
								
								holder.headView.setImageBitmap(bit);
								
								return convertView;
							}
							
						} catch (Exception e1) {
							holder.headView
							.setImageResource(R.drawable.bc_item_head);
							return convertView;
						}
						try {
							// A numeric reference selects a built-in head, for example "3" selects
							// drawableIds[3]. A non-numeric or out-of-range value falls into the
							// catch.
							int k = Integer.parseInt(strs2[2]);
							holder.headView
									.setImageResource(this.activity.drawableIds[k]);
							return convertView;
						} catch (Exception e) {
							try {
								// The reference is queued in ReceiveMessage.upgradeMessages, and
								// the default head is shown for now.
								ReceiveMessage.upgradeMessages.add(strs2[2]);
								holder.headView
								.setImageResource(R.drawable.bc_item_head);
								return convertView;
							} catch (Exception e1) {
								
							}

						}
						// Reached only if queuing failed; the default head is still set.
						try {
							holder.headView
							.setImageResource(R.drawable.bc_item_head);
							return convertView;
						} catch (Exception e2) {
							Log.e("error", "err", e2);
						}

					} else {
						holder.headView
						.setImageResource(R.drawable.bc_item_head);
					}

				} else { 
					// An empty member value triggers a scan for the first key that contains the
					// entry's key as a substring. Which key matches first depends on the map's
					// iteration order.
					Iterator<String> ie = this.activity.memberMap.keySet()
							.iterator();
					String her;
					String mystr = strs[1];
					while (ie.hasNext()) {
						her = ie.next();
						if (her.indexOf(mystr) != -1) {
							Log.d("T",
									"strs2:"
											+ this.activity.memberMap.get(her));
							String[] strs3 = this.activity.memberMap.get(her)
									.split("~~");
							holder.titleView.setText(strs3[1]);
							if (strs3.length > 2 && strs3[2].length() > 0) {
								
								try {
									String fileName = StoragePaths.getHeadPicDir() + "/"
											+ strs3[2];
									File theFile = new File(fileName);
									if(theFile.exists() && theFile.isFile() && theFile.length() > 0){
										Bitmap bit = LTActivity.decodeBitmapFile(fileName);
										
										holder.headView.setImageBitmap(bit);
										
										return convertView;
									}
									
								} catch (Exception e) {
									holder.headView
									.setImageResource(R.drawable.bc_item_head);
									return convertView;
								}
								try {
									int k = Integer.parseInt(strs3[2]);
									holder.headView
											.setImageResource(this.activity.drawableIds[k]);
									return convertView;
								} catch (Exception e) {
									try {
										ReceiveMessage.upgradeMessages
												.add(strs3[2]);
										holder.headView
										.setImageResource(R.drawable.bc_item_head);
										return convertView;
									} catch (Exception e1) {
										
									}

								}
								try {
									holder.headView
									.setImageResource(R.drawable.bc_item_head);
									return convertView;
								} catch (Exception e2) {
									Log.e("error", "err", e2);
								}


							} else {
								holder.headView
										.setImageResource(R.drawable.bc_item_head);
							}
							break;
						}

					}
				}

			} catch (Exception e) {
				Log.e("error", "err", e);
			}

		} else {
			holder.titleView.setText("");
		}

		// Reached when no image branch returned early, with the title and time already set.
		return convertView;
	}

	final LTActivity activity;
}
