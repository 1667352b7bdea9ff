/*
 * Builds team member rows from attsActivity.teamNames, each a "~~"-separated string whose field 0
 * is a key, field 1 a name and field 2 an avatar reference. The avatar comes from a cached file,
 * or from a bundled drawable picked by number, or is the default image while the name is queued in
 * ReceiveMessage.upgradeMessages. Field 0 is then looked up in the activity's recordsByName map to
 * show today's attendance or leave summary. A missing map, a missing key or any error hides the
 * status area.
 */
package cn.valvara.gartador.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.service.ReceiveMessage;

import java.io.File;

final class AttsListAdapter extends BaseAdapter {
	final attsActivity activity;
	
	AttsListAdapter(final attsActivity atts) {
		this.activity = atts;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	if(convertView == null) {
    		convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.atts_item, null);
    		
    		final AttsListViewHolder holder = new AttsListViewHolder(this);
    		holder.headImage = (ImageView) convertView.findViewById(R.id.atts_item_head);
    		holder.nameText = (TextView) convertView.findViewById(R.id.atts_item_name);
    		holder.tipText = (TextView) convertView.findViewById(R.id.atts_item_tip);
    		holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.atts_item_slay);
    		holder.leaveLabelText = (TextView) convertView.findViewById(R.id.atts_item_slt1_1);
    		holder.leaveStartText = (TextView) convertView.findViewById(R.id.atts_item_slt1_2);
    		holder.leaveLayout = (RelativeLayout) convertView.findViewById(R.id.atts_item_sl2);
    		holder.leaveEndText = (TextView) convertView.findViewById(R.id.atts_item_slt2_2);
    		convertView.setTag(holder);
    	}
    	
    	final AttsListViewHolder holder = (AttsListViewHolder)convertView.getTag();

    	final String str = this.activity.teamNames.get(position);
    	Log.d("atts", "str:" + str);
    	// Without a limit, trailing empty fields are dropped, so "k~~Ann~~" gives two columns and
    	// the default avatar.
    	final String[] cols = str.split("~~");
    	if(cols.length > 1) {
    		holder.nameText.setText(cols[1]);
    	} else {
    		holder.nameText.setText("");
    	}
    	if(cols.length > 2) {
    		try {
    			final String imgName = StoragePaths.getHeadPicDir() + "/" + cols[2];
    	    	final File imgFile = new File(imgName);
            	// A zero-length file counts as absent, so the row falls back to the numeric or
            	// queued path.
            	if(imgFile.exists() && imgFile.isFile() && imgFile.length() > 0) {
            		final Bitmap bmp = attsActivity.loadBitmap(imgName);
                	holder.headImage.setImageBitmap(bmp);
            	} else {
            		// 头像文件不存在，或者预下载
            		try {
            			// 如果是数字，设置本地头像
            			int picIdx = Integer.parseInt(cols[2]);
            			holder.headImage.setImageResource(this.activity.images2[picIdx]);
            		} catch(Exception e) {
            			// 加入预下载
            		    ReceiveMessage.upgradeMessages.add(cols[2]);
            	    	holder.headImage.setImageResource(R.drawable.bc_item_head);
            		}
            	}
    		} catch(Exception e) {
    			holder.headImage.setImageResource(R.drawable.bc_item_head);
    		}
    	} else {
    		holder.headImage.setImageResource(R.drawable.bc_item_head);
    	}
    	
    	try {
    		if(activity.recordsByName != null) {
    			if(activity.recordsByName.containsKey(cols[0])) {
    				holder.statusLayout.setVisibility(holder.statusLayout.VISIBLE);
    				holder.tipText.setText("今日考勤");
    				
    				final String leave = (String) activity.recordsByName.get(cols[0]);
    				// A leave record hides the end-time block and shows field 8 after the "休假至"
    				// label; without field 8 the whole status area is hidden.
    				if(leave.indexOf("休假") != -1) {
    					holder.leaveLabelText.setText("休假至");
    					holder.leaveLayout.setVisibility(holder.leaveLayout.GONE);
    					holder.tipText.setText("今日休假");
    					
    				    final String[] lcols = leave.split("~~");
    				    
                        if(lcols.length > 8) {
                        	holder.statusLayout.setVisibility(holder.statusLayout.VISIBLE);
                        	holder.leaveStartText.setText(lcols[8]);
                        } else {
                        	holder.statusLayout.setVisibility(holder.statusLayout.GONE);
                        }
    				} else {
    					// A working record shows field 3 as the start and, when present, field 4
    					// as the end.
    					holder.leaveLabelText.setText("上班");
    					holder.leaveLayout.setVisibility(holder.leaveLayout.VISIBLE);
    					final String[] lcols = leave.split("~~");
                        if(lcols.length > 3) {
                        	holder.leaveStartText.setText(lcols[3]);
                        } else {
                        	holder.leaveStartText.setText("");
                        }
                        if(lcols.length > 4) {
                        	holder.leaveEndText.setText(lcols[4]);
                        }
    				}
    				final String[] lcols = leave.split("~~");
                    // Field 9 equal to "1" colors the tip purple; any other value, or no field 9,
                    // gives blue.
                    if(lcols.length > 9) {
                    	if(!lcols[9].equals("1")) {
                        	holder.tipText.setTextColor(Color.BLUE);
                    	} else {
                        	holder.tipText.setTextColor(0xff880088);
                    	}
                    } else {
                    	holder.tipText.setTextColor(Color.BLUE);
                    }
    			} else {
    				holder.tipText.setText("");
    				holder.statusLayout.setVisibility(holder.statusLayout.GONE);
    			}
    		} else {
    			holder.tipText.setText("");
    			holder.statusLayout.setVisibility(holder.statusLayout.GONE);
    		}
    	} catch(Exception e) {
    		Log.e("error", "err", e);
    		holder.tipText.setText("");
			holder.statusLayout.setVisibility(holder.statusLayout.GONE);
    	}

    	return convertView;
	}

	@Override
	public int getCount() {
		return this.activity.teamNames.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.activity.teamNames.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

}
