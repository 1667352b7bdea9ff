/*
 * Binds each row of the friend list. There is one row per typeGroups entry, a two-element String
 * array that names a left and a right category. Each category's badge counts the entries in its
 * matching string of list: index 0 feeds 图片, 1 feeds 文档, 2 feeds 视频, 3 feeds 音乐, and 4 feeds 其他
 * and also 计划 when counter is not 1. activity.counter picks the icons, with 1 giving friend_eN and
 * 2 giving friend_exN. Every icon gets a new click listener that holds this adapter.
 */
package cn.valvara.gartador.friend;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

import java.util.List;

final class FriendListAdapter extends BaseAdapter {
	/**
	 * Keeps the activity for typeGroups, counter, handler and downList, the context for inflating
	 * rows, and a reference to list1 as the per-category strings.
	 */
	public FriendListAdapter(FriendActivityback activityback, Context context,
			List list1) {
		activity = activityback;
		this.context = context;
		this.list = list1;
	}

	/**
	 * Makes list the adapter's data and pads that same object with empty strings up to five
	 * entries, so indices 0 to 4 read by getView exist. For example, a list of 2 gains 3 entries
	 * and a list of 7 is unchanged. The caller's list is modified in place, and index 6 is never
	 * padded.
	 */
	public final void padList(List list) {
		this.list = list;
		if (this.list.size() < 5) {
			int j = 5 - this.list.size();

			for (int i = 0; i < j; i++) {
				list.add("");
			}

		}
	}

	/**
	 * The row count follows typeGroups and does not depend on the size of list.
	 */
	public final int getCount() {
		return activity.typeGroups.size();
	}

	/**
	 * Items are their positions; getView reads its data directly from typeGroups and list.
	 */
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	/**
	 * Reuses the row's ViewHolder through the view tag. holder is a field that is overwritten on
	 * every call, so it refers only to the row currently being bound.
	 */
	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.friend_newitem, null);
			holder.layout = (LinearLayout) view
					.findViewById(R.id.fri_item_lay);
			holder.image1 = (ImageView) view
					.findViewById(R.id.fri_item_img1);
			holder.image2 = (ImageView) view
					.findViewById(R.id.fri_item_img2);
			holder.text1 = (TextView) view.findViewById(R.id.fri_item_tv1);
			holder.text2 = (TextView) view.findViewById(R.id.fri_item_tv2);

			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();

		}
		// Each typeGroups entry must be a String[]. A wrong type throws here, outside the try,
		// while an array shorter than two fails inside it and reaches the outer catch.
		String[] mName = (String[]) activity.typeGroups
				.get(position);
		// The first row gets friend_lo1 and every other row gets friend_lo2.
		if (position == 0 ){

			holder.layout.setBackgroundResource(R.drawable.friend_lo1);	
		}
	
		else
		{
			holder.layout.setBackgroundResource(R.drawable.friend_lo2);		
		}
// The two name views are looked up on every call instead of being kept in the holder.
try{
		((TextView) view.findViewById(R.id.fri_item_name1)).setText(mName[0]);
		((TextView) view.findViewById(R.id.fri_item_name2)).setText(mName[1]);
		// Right column: mName[1] chooses which list string feeds text2 and which listener image2
		// gets. Any name other than the three known ones hides image2 and text2 and sets the count
		// to 0.
		if (mName[1].equals("文档"))
		{

			holder.image2.setVisibility(View.VISIBLE);
		try{
			
		    Log.d("newtest","长:"+list.get(1).length());
		    
		   // Counts entries by turning each '$' into '#' and splitting on '##', so '$$' also acts
		   // as a separator; for example 'a##b$$c' gives 3. A string made only of separators, such
		   // as '####', splits to length 0 and shows 0, as does an empty string. An index past the
		   // end throws, and the catch also shows 0.
		   if( list.get(1).replace('$', '#')
	                .split("##").length!=0 && list.get(1).length()>0)
		   {
			
			    Log.d("newtest","长1");
		    	holder.text2.setVisibility(View.VISIBLE);
				holder.text2.setText((new StringBuilder(
		    			String.valueOf(list.get(1).replace('$', '#')
		                .split("##").length))).toString());}
			else
			{
				holder.text2.setVisibility(View.VISIBLE);
					holder.text2.setText((new StringBuilder(
				    			String.valueOf(0))).toString());
				
			}
		}
			catch(Exception e)
			{

				holder.text2.setVisibility(View.VISIBLE);
				holder.text2.setText((new StringBuilder(
		    			String.valueOf(0))).toString());
			}
		 // Counter 1 gives friend_e4 and counter 2 gives friend_ex4. Any other value sets no
		 // background, so a recycled view keeps the one from its previous binding.
		 if (activity.counter == 1) {
				holder.image2.setBackgroundResource(R.drawable.friend_e4);
			} else if (activity.counter == 2) {
				holder.image2
						.setBackgroundResource(R.drawable.friend_ex4);
			}
	// A new listener is attached on every bind and replaces the one left from the view's previous
	// row.
	holder.image2.setOnClickListener(new DocClickListener(this));
		}
		else if (mName[1].equals("音乐"))
		{
			holder.image2.setVisibility(View.VISIBLE);
		try{
			
		    
		    // Music counts index 3, using the same rule as documents.
		    if(list.get(3).replace('$', '#')
                    .split("##").length!=0  && list.get(3).length()>0)
		    {
			holder.text2.setVisibility(View.VISIBLE);
					holder.text2.setText((new StringBuilder(
				String.valueOf(list.get(3).replace('$', '#')
	                .split("##").length))).toString());}
			else
			{
				holder.text2.setVisibility(View.VISIBLE);
					holder.text2.setText((new StringBuilder(
				    			String.valueOf(0))).toString());
				
			}
		}
			catch(Exception e)
			{

				holder.text2.setVisibility(View.VISIBLE);
				holder.text2.setText((new StringBuilder(
		    			String.valueOf(0))).toString());
			}
			 if (activity.counter == 1) {
					holder.image2.setBackgroundResource(R.drawable.friend_e2);
				} else if (activity.counter == 2) {
					holder.image2
							.setBackgroundResource(R.drawable.friend_ex2);
				}
			holder.image2.setOnClickListener(new MusicClickListener(this));	
		}
		else if (mName[1].equals("其他"))
		{
			
		try{
			
		    
		    // 其他 counts index 4.
		    if(list.get(4).replace('$', '#')
                    .split("##").length!=0  && list.get(4).length()>0)
		    {
			holder.text2.setVisibility(View.VISIBLE);
					holder.text2.setText((new StringBuilder(
				String.valueOf(list.get(4).replace('$', '#')
	                .split("##").length))).toString());}
			else
			{
				holder.text2.setVisibility(View.VISIBLE);
					holder.text2.setText((new StringBuilder(
				    			String.valueOf(0))).toString());
				
			}
		}
			catch(Exception e)
			{

				holder.text2.setVisibility(View.VISIBLE);
				holder.text2.setText((new StringBuilder(
		    			String.valueOf(0))).toString());
			}
			// Here counter 2 hides both the icon and its count, overriding the visibility set just
			// above.
			if (activity.counter == 1){
				holder.image2.setVisibility(View.VISIBLE);
				holder.text2.setVisibility(View.VISIBLE);
				holder.image2.setBackgroundResource(R.drawable.friend_e5);	
			}
			else if (activity.counter == 2)
			{
				holder.image2.setVisibility(View.GONE);
				holder.text2.setVisibility(View.GONE);
				holder.image2.setBackgroundResource(R.drawable.friend_ex5);	
			}
			holder.image2.setOnClickListener(new OtherClickListener(this));	
		}
		else
		{holder.image2.setVisibility(View.GONE);	
			holder.text2.setVisibility(View.GONE);	
			holder.text2.setText((new StringBuilder(
	    			String.valueOf(0))).toString());

		}
		
		
		 // Left column: mName[0] chooses the list string for text1 and the listener for image1,
		 // following the same pattern as the right column.
		 if (mName[0].equals("图片")){
			 holder.image1.setVisibility(View.VISIBLE);
					try{
						
					    
					    // Pictures count index 0.
					    if(list.get(0).replace('$', '#')
		                    .split("##").length!=0 && list.get(0).length()>0)
					    {
						holder.text1.setVisibility(View.VISIBLE);
								holder.text1.setText((new StringBuilder(
							String.valueOf(list.get(0).replace('$', '#')
				                .split("##").length))).toString());}
						else
						{
							holder.text1.setVisibility(View.VISIBLE);
								holder.text1.setText((new StringBuilder(
							    			String.valueOf(0))).toString());
							
						}
					}
						catch(Exception e)
						{

							holder.text1.setVisibility(View.VISIBLE);
							holder.text1.setText((new StringBuilder(
					    			String.valueOf(0))).toString());
						}
				if(activity.counter == 1)
				{
				holder.image1.setBackgroundResource(R.drawable.friend_e1);		
				}
				else if(activity.counter == 2)
				{
				holder.image1.setBackgroundResource(R.drawable.friend_ex1);		
				}
				
				holder.image1.setOnClickListener(new PictureClickListener(this));	
			}
			else if(mName[0].equals("视频"))
			{
				holder.image1.setVisibility(View.VISIBLE);
				try{
					
				    
				    // Videos count index 2.
				    if(list.get(2).replace('$', '#')
	                    .split("##").length!=0 && list.get(2).length()>0)
				    {
					holder.text1.setVisibility(View.VISIBLE);
							holder.text1.setText((new StringBuilder(
						String.valueOf(list.get(2).replace('$', '#')
			                .split("##").length))).toString());}
					else
					{
						holder.text1.setVisibility(View.VISIBLE);
							holder.text1.setText((new StringBuilder(
						    			String.valueOf(0))).toString());
						
					}
				}
					catch(Exception e)
					{

						holder.text1.setVisibility(View.VISIBLE);
						holder.text1.setText((new StringBuilder(
				    			String.valueOf(0))).toString());
					}
					 if (activity.counter == 1) {
							holder.image1.setBackgroundResource(R.drawable.friend_e3);
						} else if (activity.counter == 2) {
							holder.image1
									.setBackgroundResource(R.drawable.friend_ex3);
						}
				holder.image1.setOnClickListener(new VideoOpenListener(this));		
			}
			
			else if(mName[0].equals("计划"))
			{
						// 计划: with counter 1 the test runs on an empty literal, so the else branch
						// runs and shows 0. With any other counter the count comes from index 4,
						// the same string that 其他 uses.
						try{
				            if(activity.counter == 1)
							{
				            	 if("".replace('$', '#')
					                    .split("##").length!=0 && "".length()>0)
									    {
					            		 holder.image1.setVisibility(View.VISIBLE);
					         				holder.text1.setVisibility(View.VISIBLE);
					     				holder.text1.setText((new StringBuilder(
					     			String.valueOf(" ".replace('$', '#')
					                 .split("##").length))).toString());}
									else
									{
										holder.image1.setVisibility(View.VISIBLE);
					         				holder.text1.setVisibility(View.VISIBLE);
					     				holder.text1.setText((new StringBuilder(
					     			String.valueOf(0))).toString());
									}
							}
				            else
				            {
				            	
				            holder.image1.setVisibility(View.VISIBLE);
				            if(list.get(4).replace('$', '#').split("##").length!=0 && list.get(4).length()>0)
								    {
					         				holder.text1.setVisibility(View.VISIBLE);
					     				holder.text1.setText((new StringBuilder(
					     			String.valueOf(list.get(4).replace('$', '#')
					                 .split("##").length))).toString());}
								else
								{
									holder.text1.setVisibility(View.VISIBLE);
				         				holder.text1.setText((new StringBuilder(
				     			String.valueOf(0))).toString());
								}
								
				          }
						}
					catch(Exception e){Log.e("error", "err", e);
					// A failure in this branch is logged and written to the error log, and this
					// category's icon and count are hidden instead of showing 0.
					AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
						holder.image1.setVisibility(View.GONE);
								holder.text1.setVisibility(View.GONE);
							holder.text1.setText((new StringBuilder(
					    			String.valueOf(0))).toString());
								
						}
				// Every counter other than 1 gets friend_ex5 here, not only 2.
				if(activity.counter == 1)
				{holder.image1.setBackgroundResource(R.drawable.friend_e6);
				}
				else{holder.image1.setBackgroundResource(R.drawable.friend_ex5);
				}
				holder.image1.setOnClickListener(new OtherOpenListener(this));	
					
				
			}
			else
			{	holder.text1.setVisibility(View.GONE);
	        	// Any other left name hides image1 and leaves text1 hidden with 0.
	        	holder.text1.setText((new StringBuilder(
		    			String.valueOf(0))).toString());
				holder.image1.setVisibility(View.GONE);
					
					}
		
		}
catch(Exception e)
{
	// Any other failure while binding is logged and reported by posting ShowFetchFailedToast to
	// the activity handler. The partly bound view is still returned.
	AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
	Log.e("error", "downlist", e);
	
	activity.handler.post(new ShowFetchFailedToast(this));
	
}
		return view;
	}
	/**
	 * Shared across getView calls and valid only during the current bind.
	 */
	private ViewHolder holder;
	Context context;
	/**
	 * Per-category strings in the index layout above. The click listeners also read indices 0, 1,
	 * 3, 4 and 6 from it.
	 */
	List<String> list;
	final FriendActivityback activity;
}
