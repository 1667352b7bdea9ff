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

/**
 * One row per dataList entry; the count always follows dataList.size().
 */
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
	public final Object getItem(int paramInt) {
		
		// Returns the position itself, not the dataList element.
		return paramInt;
	}

    @Override
    public final long getItemId(int paramInt) {
		
		return paramInt;
	}

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
	
		// Rows are inflated once and reused; the holder is kept in the view's tag.
		if(paramView == null)
		{
			paramView=LayoutInflater.from(activity).inflate(R.layout.qqweibo_item,null);		
			// The holder lives on the activity, so each getView overwrites activity.viewHolder.
			activity.viewHolder = new DialogViewHolder();
			activity.viewHolder.layout = (RelativeLayout) paramView.findViewById(R.id.hodge_ilay);
			activity.viewHolder.titleView = (TextView) paramView.findViewById(R.id.qqwb_name);
			
			activity.viewHolder.subtitleView = (TextView) paramView.findViewById(R.id.hodge_title);
			activity.viewHolder.timeView = (TextView) paramView.findViewById(R.id.hodge_time);
			activity.viewHolder.confirmButton = (Button) paramView.findViewById(R.id.hodge_custom);
			activity.viewHolder.cancelButton = (Button) paramView.findViewById(R.id.hodge_copy);
			activity.viewHolder.iconView = (ImageView) paramView.findViewById(R.id.hodge_iv);
			paramView.setTag(activity.viewHolder);
		}else{
			activity.viewHolder = (DialogViewHolder)paramView.getTag();
		}
		 // Rows are reused across positions, so every field and listener below is set on each
		 // call.
		 WeiboItem weiboItem = (WeiboItem)activity.dataList.get(paramInt);
	      activity. viewHolder.titleView.setText(weiboItem.getAuthorName());    //名字
	      // Both "<BR>" and "<br>" become line breaks.
	      activity.viewHolder.subtitleView.setText(weiboItem.getContent().replaceAll("<BR>", "\r\n").replaceAll("<br>", "\r\n"));
	      // The time view is always hidden.
	      activity.viewHolder.timeView.setVisibility(View.GONE);
			try
			{
				// An image shows only when the download URL is non-null and not "无图片"; otherwise
				// the icon is hidden.
				if((weiboItem.getDownloadUrl()!=null)&&!weiboItem.getDownloadUrl().equals("无图片"))
					
				{
					activity.viewHolder.iconView.setVisibility(View.VISIBLE);
					
					// A missing path or a missing file falls back to pub_img.
					if(weiboItem.getImagePath() != null)
					{
						
							File file = new File(weiboItem.getImagePath());
							if(file.exists())
							{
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
					
					activity.viewHolder.iconView.setOnClickListener(new ImageClickListener(this,paramInt));
				}
				else
				{
					activity.viewHolder.iconView.setVisibility(View.GONE);
				}
		    }catch (Exception e) {
		    	// Any failure while loading the image hides the icon.
		    	activity.viewHolder.iconView.setVisibility(View.GONE);
		    }

			
			// Listeners capture paramInt, so they are replaced on each bind to match the reused
			// row.
			activity.viewHolder.confirmButton.setOnClickListener(new FavoriteClickListener2(this, paramInt));

			activity.viewHolder.cancelButton.setOnClickListener(new CopyClickListener(this, paramInt));
				
			activity.viewHolder.subtitleView.setOnLongClickListener(new ItemLongClickListener(this,paramInt));	
              	
	    	   return paramView;
	}
}
