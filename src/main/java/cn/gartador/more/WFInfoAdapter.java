/*
 * Fills the workflow info list of WFinfoActivity with one row per string in its wfList, reading
 * wfflag, orderNo, buffer1 and loadBitmap from that activity. getView parses each entry into
 * phone, name, state and an optional remark, then sets the row's texts and icons. It attaches
 * WFInfoChatClickListener to the talk icon and WFInfoImageClickListener to the signature image. A
 * remark may carry a signature picture reference, which is looked up in NetImageStore; a local
 * file is shown, and anything else shows an error drawable.
 */
package cn.gartador.more;

import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.util.AppConfig;

import java.io.File;

/**
 * Renders one row per entry of activity.wfList; entries parse as "phone(name)~~state[~~remark]".
 */
final class WFInfoAdapter extends BaseAdapter {
	WFInfoAdapter(WFinfoActivity activity) {
		this.activity = activity;
	}

	public final int getCount() {
		return activity.wfList.size();
	}

	/**
	 * Returns the position, not the entry; read the text from activity.wfList.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		WFInfoViewHolder holder;
		// Rows are recycled: the holder is built once per inflated view and kept as its tag, so
		// every branch below sets each view's visibility again, or a reused row would keep the
		// previous entry's state.
		if (convertView == null) {
			convertView = LayoutInflater
					.from(activity.getApplicationContext()).inflate(R.layout.wf_info_item, null);
			holder = new WFInfoViewHolder(this);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.wf_infoitem_lay);
			holder.positionView = ((TextView) convertView
					.findViewById(R.id.wf_infoitem_po));
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.wf_infoitem_t1));
			holder.signImage = ((ImageView) convertView
					.findViewById(R.id.wf_infoitem_img1));
			holder.subtitleView = ((TextView) convertView
					.findViewById(R.id.wf_infoitem_t2));
			holder.talkIcon = ((ImageView) convertView
					.findViewById(R.id.wf_item_talk));
			convertView.setTag(holder);
		} else {
			holder = (WFInfoViewHolder) convertView.getTag();
		}
		String entry = activity.wfList.get(position);
		Log.d("WF_info", "info:" + entry);
		// entries look like "phone(name)~~state[~~remark]"
		if ((!this.activity.wfflag.equals("5"))
				&&entry.indexOf("~~")!=-1) {
			try {
				// The phone is the first 11 characters and the name runs from index 12 to the
				// first ')', with every '*' removed. An entry that breaks this throws and drops to
				// the outer catch, which shows the raw entry.
				final String phone = entry.split("~~")[0].substring(0, 11);
				int k = entry.split("~~")[0].indexOf(")");
				final String name = entry.split("~~")[0]
						.substring(12, k).replaceAll("\\*", "");
				// The talk icon is hidden on the logged-in user's own row and shown only when a
				// public team of more than one character is set and occurs in activity.buffer1;
				// the listener is attached whatever the visibility.
				if (phone.equals(AppConfig.getUserId()))
					holder.talkIcon.setVisibility(View.GONE);
				else if(AppConfig.getPublicTeam(activity.getApplicationContext())!=null&&
						AppConfig.getPublicTeam(activity.getApplicationContext()).length()>1){
					if (activity.buffer1.toString()
							.indexOf(AppConfig.getPublicTeam(activity.getApplicationContext())) != -1) {
							holder.talkIcon.setVisibility(View.VISIBLE);
						}else{
							holder.talkIcon.setVisibility(View.GONE);
						}
					}else{
						holder.talkIcon.setVisibility(View.GONE);
				}
				holder.talkIcon.setOnClickListener(new WFInfoChatClickListener(this, phone, name));
				k = entry.split("~~")[0].indexOf(")");
				String userName = entry.split("~~")[0]
						.substring(12, k).replaceAll("\\*", "");
				holder.positionView.setText((position + 1) + ".");
				String state=entry.split("~~")[1];
				StringBuffer sb=new StringBuffer();
				if(state.equals("wait")){
					sb.append(userName + "(未处理)");
					// The waiting marker is added only when orderNo has more than one character
					// and appears in the phone(name) part.
					if(entry.split("~~")[0]
							.indexOf(activity.orderNo)!=-1&&activity.orderNo.length()>1){
						sb.append("【等待处理中】");
					}
				}else if(state.equals("agree")){
					sb.append(userName + "(通过)");
				}else{
					sb.append(userName + "(退回)");
				}
				holder.titleView.setText(sb.toString());
				if (entry.split("~~").length > 2) {
					// A remark equal to "未阅" hides both the remark text and the image.
					if (entry.split("~~")[2].equals("未阅")) {
						holder.subtitleView.setVisibility(View.GONE);
						holder.signImage.setVisibility(View.GONE);
					} else {
						holder.subtitleView.setVisibility(View.VISIBLE);
						String remark = entry.split("~~")[2];
						TextView t=holder.subtitleView;
						ImageView i=holder.signImage;
						try{
							Log.d("WF_Info", "分割长:"+remark.indexOf("{signPic:("));
							if (remark.indexOf("{signPic:(")!=-1) {
								// A remark like "ok{signPic:(A)B}" splits into text "ok" and
								// "A)B}"; the part before ')' is A, and the key looked up between
								// ')' and '}' is B.
								String[] sp = remark.split("\\{signPic:\\(");
								Log.d("WF_Info", "sp长:"+sp.length);
								t.setText(sp[0]);
								int g = sp[1].indexOf("}");
								int h = sp[1].indexOf(")");
								String have = sp[1].substring(0, h);
								String url = sp[1].substring(h + 1, g);
								Log.d("WF_Info", "url:"+url);
								Log.d("WF_Info", "url长:"+url.length());
								NetImageStore store = new NetImageStore(activity.getApplicationContext());
								store.open();
								// The first column of the first matching row is taken as the local
								// file path. With no row, the key is inserted as not yet
								// downloaded, and the literal "未下载" stands in for the path.
								Cursor c = store.queryHave(url);
								Log.d("WF_Info", "cur长:"+c.getCount());
								String destPath;
								if (c.getCount() > 0) {
									c.moveToNext();
									destPath = c.getString(0);
								}else{
									store.insertNotDownloaded(url);
									destPath="未下载";
								}
								c.close();
								store.close();
								// Only a path that is neither "未下载" nor "timeout" and names an
								// existing regular file is decoded through activity.loadBitmap;
								// every other case shows wf_item_err.
								if(destPath!=null&&(!destPath.equals("未下载"))&&(!destPath.equals("timeout"))){
									File destFile = new File(destPath);
									if (!destFile.exists() || !destFile.isFile()) {
										i.setVisibility(View.VISIBLE);
										i.setImageResource(R.drawable.wf_item_err);
									}else{
										i.setVisibility(View.VISIBLE);
										i.setImageBitmap(activity.loadBitmap(destFile));
									}
								}else{
									i.setVisibility(View.VISIBLE);
									i.setImageResource(R.drawable.wf_item_err);
								}
							}else{
								t.setText(remark);
								i.setVisibility(View.GONE);
							}
						}catch(Exception e){
							// Any failure while parsing the remark or reading the store falls back
							// to the whole remark as text, with no image.
							Log.e("WF_Info", "err", e);
							t.setText(remark);
							i.setVisibility(View.GONE);
						}
					}
					// The image listener gets the split parts and reparses parts[2] on tap; it is
					// attached only when a third part exists.
					holder.signImage.setOnClickListener(new WFInfoImageClickListener(this, entry.split("~~")));
				} else {
					holder.subtitleView.setVisibility(View.GONE);
					holder.signImage.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				holder.positionView.setText("");
				holder.titleView.setText(entry);
				holder.subtitleView.setVisibility(View.GONE);
				holder.signImage.setVisibility(View.GONE);
				holder.talkIcon.setVisibility(View.GONE);
			}
		} else{
			holder.positionView.setText("");
			holder.titleView.setText(entry);
			holder.subtitleView.setVisibility(View.GONE);
			holder.signImage.setVisibility(View.GONE);
			holder.talkIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
	final WFinfoActivity activity;
}
