/*
 * Binds each BlogEntry of activity.items to a wynews_item1 row, and reuses rows through a
 * ViewHolder2 kept in the view's tag. Each bind fills in the name, the content with faces, the
 * full-text tip, the time, the counts, the picture and the like icon. It then attaches new click
 * listeners that remember the row's position. Pictures are found through NetImageStore: a stored
 * path is decoded when that file exists, and a placeholder is shown otherwise. The listeners and
 * LikeThread read activity.items by that position later, so the list must not be reordered between
 * binding and clicking.
 */
package cn.gartador.weibo;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.model.BlogEntry;
import cn.valvara.gartador.util.AppConfig;

import java.io.File;
import java.util.Date;

final class InfoListAdapter extends BaseAdapter {
    final wyinfoActivity activity;
    
    
    InfoListAdapter(wyinfoActivity activity) {
        super();
        this.activity=activity;
    }
	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(int position) {

		return activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder;

		if (convertView == null) {

			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(
					R.layout.wynews_item1, null);

			holder = new ViewHolder2(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.wynew_item_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.wynew_item_time);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.wynew_item_con);
			holder.tipView = (TextView) convertView
					.findViewById(R.id.wynew_item_tip);
			holder.pinTextView = (TextView) convertView
					.findViewById(R.id.wynew_pin_text);
			holder.zanTextView = (TextView) convertView
					.findViewById(R.id.wynew_zan_text);
			holder.readTextView = (TextView) convertView
					.findViewById(R.id.wynew_read_text);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.wynew_item_img);
			holder.zanImageView = (ImageView) convertView
					.findViewById(R.id.wynew_zan_img);
			holder.copyLayout = (RelativeLayout) convertView
					.findViewById(R.id.wynew_copy);
			holder.readLayout = (RelativeLayout) convertView
					.findViewById(R.id.wynew_read);
			holder.zanLayout = (RelativeLayout) convertView
					.findViewById(R.id.wynew_zan);

			holder.pinLayout = (RelativeLayout) convertView
					.findViewById(R.id.wynew_pin);
			// The holder is kept in the tag so a recycled row skips findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		BlogEntry blog = activity.items.get(position);

		// Custom flag "0" shows the bare name; otherwise a department longer than one character is
		// appended, as in "Li(Sales) ".
		if(AppConfig.getCustomFlag(activity.getApplicationContext()).equals("0")){
			holder.nameView.setText(blog.getName());
		}
		else{
			if(blog.getDept()!=null&&blog.getDept().length()>1){
			holder.nameView.setText(blog.getName()+"("+blog.getDept()+") ");
			}
			else{
				holder.nameView.setText(blog.getName());
			}
			
		}
		

		// Cleared before appendWithFaces fills the view, so text left in a recycled row does not
		// remain.
		holder.contentView.setText("");
		holder.readTextView.setText(blog.getReadCount());
		wyinfoActivity.appendWithFaces(activity, wyinfoActivity.unescapeSymbols(blog
				.getContent()), holder.contentView);
		

		// getLineCount returns 0 when the view has no layout yet, in which case no tip is shown.
		if (holder.contentView.getLineCount() > 3) {
			holder.tipView.setText("(全文阅读...)");
		} else {
			holder.tipView.setText("");
		}

		try {
			// The time is in seconds, and appending "000" turns it into milliseconds, so
			// "1700000000" becomes 1700000000000; a non-numeric time leaves the field blank.
			Date goalDate = new Date(Long.parseLong(blog.getTime()
					+ "000"));
			
			String timeText = activity.dateFormat.format(goalDate);
			holder.timeView.setText(timeText);
		} catch (Exception ex) {
			holder.timeView.setText("");
		}

		holder.pinTextView.setText(blog.getCommentCount());
		holder.zanTextView.setText(blog.getZanCount());
		
		String imageUrl=blog.getImageUrl();
		
		// The marker "无图片" means the entry has no picture, and the image view is hidden.
		if(!imageUrl.equals("无图片")){
			holder.imageView.setVisibility(android.view.View.VISIBLE);
			NetImageStore imageStore = new NetImageStore(activity.getApplicationContext());
	    	imageStore.open();
	    	String haveValue;
	    	// A missing row or a failed query falls back to the "未下载" marker, which shows the
	    	// placeholder.
	    	try{
	    		
	    		Cursor cursor=imageStore.queryHave(imageUrl);
		        // The inner finally closes the cursor even when moving on an empty cursor fails.
		        try{
		        cursor.moveToNext();
		        haveValue=cursor.getString(0);
		        }finally{
		        cursor.close();
		        }
	    	}
	    	catch(Exception ex){
	    		
	    		haveValue="未下载";
	    	}
	        
	        imageStore.close();
	       
	        if(haveValue.equals("未下载")){
	        	holder.imageView.setImageResource(R.drawable.pub_img);
	        }
	        else{
	        	File imageFile=new File(haveValue);
	           if(imageFile.exists()&&imageFile.isFile()){
	        	   wyinfoActivity.readFileBytes(imageFile);
	        		Bitmap bit = wyinfoActivity.decodeScaledBitmap(imageFile.getPath());
	        		// A null bitmap from decodeScaledBitmap falls back to the placeholder.
	        		if (bit != null) {
	        			holder.imageView.setImageBitmap(bit);
	        		} else {
	        			holder.imageView
	        					.setImageResource(R.drawable.pub_img);

	        		}
	           }
	           else{
	        	   holder.imageView.setImageResource(R.drawable.pub_img);
	           }
	        }
		}
		
		else{
			holder.imageView.setVisibility(android.view.View.GONE);
		}
		// Unliked entries by other users get wy_zan, and all others get wy_zan2; this is the same
		// test LikeThread applies before it sends a like.
		if(blog.getLikeStatus().equals("no")&&!blog.getName().equals(AppConfig.getCategory())){
			holder.zanImageView.setImageResource(R.drawable.wy_zan);
		}
		else{
			holder.zanImageView.setImageResource(R.drawable.wy_zan2);
		}
		// New listeners are set on every bind so that a recycled row's handlers point at its
		// current position.
		holder.readLayout.setOnClickListener(new ContactClickListener(this,position));
		holder.pinLayout.setOnClickListener(new ProfileClickListener2(this,position));//展示个人资料

		holder.copyLayout.setOnClickListener(new CopyClickListener(this,position));
		holder.zanLayout.setOnClickListener(new LikeClickListener(this,position));
		holder.imageView.setOnClickListener(new ImageClickListener(this,position));

		return convertView;
	}
	
}
