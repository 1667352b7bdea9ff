/*
 * Adapter that turns each ChatMessage3 in the activity's manList into a row. Each row shows an
 * avatar, an accept mark, the name, the department and job, and an optional supply or demand
 * snippet. Rows are recycled through a ListItemHolder kept as the view tag, so each getView call
 * sets every view's state again rather than relying on the inflated defaults.
 */
package cn.gartador.more;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.ChatMessage3;

import java.io.File;

final class MainListAdapter extends BaseAdapter {
	final shmainActivity activity;

	MainListAdapter(shmainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.manList.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.manList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ListItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.sh_main_item2, null);
			holder = new ListItemHolder(this);
			holder.newsLayout = (RelativeLayout) convertView
					.findViewById(R.id.sh_item2_news);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.sh_item2_head);
			holder.acceptImage = (ImageView) convertView
					.findViewById(R.id.sh_item2_accept);
			holder.sdImage = (ImageView) convertView
					.findViewById(R.id.sh_item2_sd);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.sh_item2_name);
			holder.jobText = (TextView) convertView
					.findViewById(R.id.sh_item2_job);
			holder.contextText = (TextView) convertView
					.findViewById(R.id.sh_item2_context);
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}
		ChatMessage3 message = (ChatMessage3) activity.manList.get(position);
		File bitmapFile;
		// The signed-in user's own messages use AppConfig's head text as the avatar name, and
		// other messages use the message's face id. That name is looked up as a file in the head
		// picture directory.
		if (AppConfig.getUserId()
				.equals(message.getSenderId())) {
			bitmapFile = new File(StoragePaths.getHeadPicDir() + "/"
					+ AppConfig.getHeadText());
		} else {
			bitmapFile = new File(StoragePaths.getHeadPicDir() + "/"
					+ message.getFaceId());
		}
		Log.d("seft", "bitmapPath:" + bitmapFile.getPath());

		if (bitmapFile.exists() && bitmapFile.isFile()) {
			Bitmap bitmap = shmainActivity.readBitmap(bitmapFile);
			holder.headImage.setImageBitmap(bitmap);
		} else {
			// When no such file exists, the same name is parsed as an index into faceIds, so a
			// face id of "3" gives faceIds[3]. A non-numeric name or an out-of-range index falls
			// into the catch and uses faceIds[1].
			int avatarRes;
			try {
				if (AppConfig.getUserId()
						.equals(message.getSenderId())) {
					avatarRes = activity.faceIds[Integer.parseInt(AppConfig
							.getHeadText())];
				} else {
					avatarRes = activity.faceIds[Integer.parseInt(message
							.getFaceId())];
				}
			} catch (Exception e) {
				avatarRes = activity.faceIds[1];
			}
			holder.headImage.setImageResource(avatarRes);
		}
		if (message.getAcceptFlag() == 0) {
			holder.acceptImage.setVisibility(View.GONE);
		} else {
			holder.acceptImage.setVisibility(View.VISIBLE);
		}
		holder.nameText.setText(message.getNickname());
		
		String dep="";
		// A non-empty department is joined to the job with a bar, so Sales and Manager give
		// "Sales|Manager". An empty department shows the job alone.
		if (message.getDepartment().length()>0) {
			dep=message.getDepartment()+"|";
		}
		 
		holder.jobText.setText(dep+ message.getJob());
		// Types 1 and 3 use the supply drawable and types 2 and 4 the demand drawable. A type of
		// zero or below hides the snippet area.
		if (message.getType() > 0) {
			holder.newsLayout.setVisibility(View.VISIBLE);
			if (message.getType() == 1) {
				holder.sdImage.setBackgroundResource(R.drawable.sh_supply);
			} else if (message.getType() == 2) {
				holder.sdImage.setBackgroundResource(R.drawable.sh_demand);
			} else if (message.getType() == 3) {
				holder.sdImage.setBackgroundResource(R.drawable.sh_supply);
			} else if (message.getType() == 4) {
				holder.sdImage.setBackgroundResource(R.drawable.sh_demand);
			}
			// The snippet is the third "^^"-separated part of the content, so "a^^b^^c" shows "c".
			holder.contextText.setText(message.getContent().split("\\^\\^")[2]);
		} else {
			holder.newsLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
}
