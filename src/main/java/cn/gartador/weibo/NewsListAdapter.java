/*
 * List adapter for the blogger rows in wyNewsActivity.noteItems. Each row shows the vest, fan
 * count, sex icon, a paper text, a follow button and a head picture. Inflated views are reused
 * through a WeiboItemHolder stored as the view's tag. The current user's own row, matched by vest
 * against AppConfig.getCategory(), shows AppConfig's unit name instead of its paper and hides the
 * follow button. Each bind attaches a fresh FollowClickListener for that position, which hands off
 * to FollowBloggerTask.
 */
package cn.gartador.weibo;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.ChatMessage4;

import java.io.File;

final class NewsListAdapter extends BaseAdapter {
    final wyNewsActivity owner;

    NewsListAdapter(wyNewsActivity owner) {
        this.owner = owner;
    }

    @Override
	public final int getCount() {
        return owner.noteItems.size();
    }

    @Override
	public final Object getItem(int position) {
        // Returns the position itself rather than the row object; the row is read from noteItems
        // directly.
        return position;
    }

    @Override
	public final long getItemId(int position) {
        return position;
    }

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        WeiboItemHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the row root's layout parameters are not resolved
            // against the list.
            convertView = LayoutInflater.from(owner.getApplicationContext()).inflate(R.layout.wynews_item2, null);
            holder = new WeiboItemHolder(this);
            holder.headImage = (ImageView)convertView.findViewById(R.id.wynews_item2_head);
            holder.sexImage = (ImageView)convertView.findViewById(R.id.wynews_item2_sex);
            holder.vestText = (TextView)convertView.findViewById(R.id.wynews_item2_vest);
            holder.readCountText = (TextView)convertView.findViewById(R.id.wynews_item2_readcount);
            holder.paperText = (TextView)convertView.findViewById(R.id.wynews_item2_paper);
            holder.followButton = (TextView)convertView.findViewById(R.id.wynews_item2_guan);
            // Keeping the holder as the tag lets recycled rows skip the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (WeiboItemHolder)convertView.getTag();
        }//end if
        // 填充数据

        ChatMessage4 note = (ChatMessage4)owner.noteItems.get(position);
        holder.vestText.setText(note.getVest());
        holder.readCountText.setText("粉丝数"+note.getFansCount());
        // 男 shows the male icon and 女 the female icon; any other value hides it. Each branch sets
        // visibility because a recycled row may carry the previous state.
        if(note.getSex().equals("男"))
        {
        	holder.sexImage.setVisibility(View.VISIBLE);
        	holder.sexImage.setImageResource(R.drawable.wy_man3);
        }
        else if(note.getSex().equals("女")){
        	holder.sexImage.setVisibility(View.VISIBLE);
        	holder.sexImage.setImageResource(R.drawable.wy_woman3);
        }else{
        	holder.sexImage.setVisibility(View.GONE);
        }
        if(note.getVest().equals(AppConfig.getCategory()))
        {
        	// The own row shows the configured unit name, unescaped the same way as other rows'
        	// paper text.
        	holder.paperText.setText(wyNewsActivity.unescapeSymbols(AppConfig.getUnitName()));
        }else{
        	holder.paperText.setText(wyNewsActivity.unescapeSymbols(note.getPaper()));
        }
        /*
         * 判断是否已经关注，并在能否关注之间切换；自己不能关注自己
         */
        if(!note.getVest().equals(AppConfig.getCategory()))
        {
        	 holder.followButton.setVisibility(View.VISIBLE);
        	 // Any follow state other than "no" gets the unfollow background.
        	 if(note.getFollowState().equals("no"))
	        {
        		 holder.followButton.setBackgroundResource(R.drawable.wy_guan);
	        }
       		else{
	        	     holder.followButton.setBackgroundResource(R.drawable.wy_unguan);
	        }

        }else{
        	// Hidden on the user's own row so the button cannot be tapped there.
        	holder.followButton.setVisibility(View.GONE);
        }

        /*
         * 头像显示：优先加载本地，其次匹配资源
         */
        File bitmapFile = new File(StoragePaths.getHeadPicDir()+"/"+note.getHead());
        Log.d("seft", "bitmapPath:"+bitmapFile.getPath());
        // 判断是否存在并有效
        if(bitmapFile.exists() && bitmapFile.isFile())
        {
	        // A file named by note.getHead() in the head picture folder is used when it exists and
	        // is a regular file.
	        Bitmap bitmap = wyNewsActivity.loadBitmap(bitmapFile);
	        holder.headImage.setImageBitmap(bitmap);
        }
      else
	    {
	        int defaultHead;
	        try{
	        	// Otherwise the head value is read as an index into emojiResIds; for example, head
	        	// "3" uses emojiResIds[3]. A non-numeric or out-of-range value falls back to
	        	// emojiResIds[1].
	        	defaultHead = owner.emojiResIds[Integer.parseInt(note.getHead())];
	        }catch(Exception e)
	        {
	        	defaultHead = owner.emojiResIds[1];
	        }
	        holder.headImage.setImageResource(defaultHead);
	    }
        // A new listener is set on every bind because a recycled view may now show a different
        // position.
        holder.followButton.setOnClickListener(new FollowClickListener(this, position));
        return convertView;
    }
}
