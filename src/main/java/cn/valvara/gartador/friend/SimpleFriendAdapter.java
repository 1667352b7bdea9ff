/*
 * Adapter for the friend list that shows one row per entry in activity.emptyGroups. It inflates
 * the same friend_newitem layout as FriendListAdapter but hides both category icons, so each row
 * shows only its background.
 */
package cn.valvara.gartador.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.valvara.gartador.R;

final class SimpleFriendAdapter extends BaseAdapter {
	public SimpleFriendAdapter(FriendActivityback activityback, Context context) {
		activity = activityback;
		this.context = context;
	}

	/**
	 * The row count follows emptyGroups, but the contents of that list are never displayed.
	 */
	public final int getCount() {
		return activity.emptyGroups.size();
	}

	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Only layout and the two images are bound, so text1 and text2 stay null in holders
			// created here.
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.friend_newitem, null);
			holder.layout = (LinearLayout) view
					.findViewById(R.id.fri_item_lay);
			holder.image1 = (ImageView) view
					.findViewById(R.id.fri_item_img1);
			holder.image2 = (ImageView) view
					.findViewById(R.id.fri_item_img2);
			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();

		}
		// The result is discarded; the call only throws when position is past the end of
		// emptyGroups.
		activity.emptyGroups.get(position);
		// The first row gets friend_lo1 and the rest get friend_lo2, matching FriendListAdapter.
		if (position == 0 ){

			holder.layout.setBackgroundResource(R.drawable.friend_lo1);	
		}
	
		else
		{
			holder.layout.setBackgroundResource(R.drawable.friend_lo2);		
		}
		holder.image1.setVisibility(View.GONE);	
		holder.image2.setVisibility(View.GONE);	
	
		return view;
	}
	private ViewHolder holder;
	private Context context;
	final FriendActivityback activity;

}
