/*
 * List adapter that renders WBActivity.dataList as rows. When no row is recycled, getView inflates
 * qqweibo_item and caches its views in a DialogViewHolder, which is kept in the row's tag and also
 * in the activity's viewHolder field. It then fills in the name and content, picks the image state
 * and attaches per-row click handlers.
 */
package cn.gartador.more;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.WeiboItem;

import java.io.File;

final class WeiboListAdapter extends BaseAdapter {
	
	
	WeiboListAdapter(WBActivity wBActivity) {
		
		this.activity = wBActivity;
	}
	
	final WBActivity activity;
	
	@Override
	public final int getCount() {
		
		return activity.dataList.size();
	}

	@Override
	public final Object getItem(int position) {
		
		// getItem returns the position itself, boxed, not the WeiboItem; callers read dataList
		// directly.
		return position;
	}

    @Override
    public final long getItemId(int position) {
		
		return position;
	}

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
	
		if(convertView == null)
		{
			convertView=LayoutInflater.from(activity).inflate(R.layout.qqweibo_item,null);		
			// activity.viewHolder is overwritten on every bind, so it only ever refers to the last
			// row bound.
			activity.viewHolder = new DialogViewHolder();
			activity.viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.hodge_ilay);
			activity.viewHolder.titleView = (TextView) convertView.findViewById(R.id.qqwb_name);
			
			activity.viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.hodge_title);
			activity.viewHolder.timeView = (TextView) convertView.findViewById(R.id.hodge_time);
			activity.viewHolder.confirmButton = (Button) convertView.findViewById(R.id.hodge_custom);
			activity.viewHolder.cancelButton = (Button) convertView.findViewById(R.id.hodge_copy);
			activity.viewHolder.iconView = (ImageView) convertView.findViewById(R.id.hodge_iv);
			convertView.setTag(activity.viewHolder);
		}else{
			activity.viewHolder = (DialogViewHolder)convertView.getTag();
		}
		 WeiboItem weiboItem = (WeiboItem)activity.dataList.get(position);
	      activity. viewHolder.titleView.setText(weiboItem.getAuthorName());    //名字
	      // Each <BR> or <br> in the content becomes CRLF, so "a<br>b" shows as two lines.
	      activity.viewHolder.subtitleView.setText(weiboItem.getContent().replaceAll("<BR>", "\r\n").replaceAll("<br>", "\r\n"));
	      activity.viewHolder.timeView.setVisibility(View.GONE);
			try
			{
				// The image slot is shown only when a download URL exists and is not the no-image
				// marker. A null path, or a path with no file behind it, falls back to pub_img.
				if((weiboItem.getDownloadUrl()!=null)&&!weiboItem.getDownloadUrl().equals("无图片"))
					
				{
					activity.viewHolder.iconView.setVisibility(View.VISIBLE);
					
					if(weiboItem.getImagePath() != null)
					{
						
							File file = new File(weiboItem.getImagePath());
							if(file.exists())
							{
								// The file is read and decoded on every bind, on the thread that
								// calls getView.
								byte[] byte_ = weiboimgActivity.readFileBytes(file);
								Bitmap bitmap = weiboimgActivity.decodeBitmap(byte_);
								activity.viewHolder.iconView.setImageBitmap(bitmap);
							}
							else
							{
								activity.viewHolder.iconView.setImageResource(R.drawable.pub_img);
							}
						
							
					}else
					{
						activity.viewHolder.iconView.setImageResource(R.drawable.pub_img);
					}
					
					activity.viewHolder.iconView.setOnClickListener(new ImageClickListener(this,position));
				}
				else
				{
					activity.viewHolder.iconView.setVisibility(View.GONE);
				}
		    }catch (Exception e) {
		    	// Any exception from reading or decoding hides the icon instead of failing the
		    	// row.
		    	activity.viewHolder.iconView.setVisibility(View.GONE);
		    }

			
			// Listeners capture position, so they are replaced on each bind to match the reused
			// row.
			activity.viewHolder.confirmButton.setOnClickListener(new FavoriteClickListener2(this, position));

			activity.viewHolder.cancelButton.setOnClickListener(new CopyClickListener(this, position));
				
			// A long press on the content text opens the copy menu for this position.
			activity.viewHolder.subtitleView.setOnLongClickListener(new ItemLongClickListener(this,position));	
              	
	    	   return convertView;
	}
}
