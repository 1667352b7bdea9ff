/*
 * Adapter listing one summary line per ChatMessage in offlineList. getView picks the wording from
 * the code held in getTime ("1" to "7") and uses getType as the count shown. It also attaches an
 * OfflineFileItemClickListener carrying the row position. getItem returns the position, not the
 * message.
 */
package cn.gartador.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.ChatMessage;
import cn.valvara.gartador.util.StringSlices;

final class MessageListAdapter7 extends BaseAdapter {
	final cofflinefileActivity activity;

	public MessageListAdapter7(cofflinefileActivity fileActivity, Context context) {
		this.activity = fileActivity;
		this.context = context;
	}

	private Context context;

	@Override
	public final int getCount() {
		return this.activity.offlineList.size();
	}

	@Override
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * One holder field is shared across calls; it only points at the row currently being bound.
	 */
	private OfflineFileViewHolder holder;

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a view is inflated only when convertView is null; otherwise the
		// holder stored in its tag is reused.
		if (convertView == null) {
			holder = new OfflineFileViewHolder(this.activity);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.pop_item, null);
			holder.layout = ((RelativeLayout) convertView
					.findViewById(R.id.con_lay));
			holder.title = ((TextView) convertView.findViewById(R.id.con_msg));
			convertView.setTag(holder);
		} else {
			holder = (OfflineFileViewHolder) convertView.getTag();
		}
		ChatMessage message = (ChatMessage) activity.offlineList
				.get(position);
		String type = message.getTime();
		//有离线消息
		if (type.equals("1")) {
			holder.title.setText(message.getNick() + "来了"
					+ message.getType() + "条信息");
		} else {
			//有会话消息
			if (type.equals("2")) {
				
				// The conversation name is the content from index 12 up to the first ")", as for
				// code "6"; content without such a ")" throws here.
				holder.title.setText(message.getNick()
						+ "的"
						+ message.getContent().substring(
								12,
								message.getContent().indexOf(")"))
						+ "来了" + message.getType() + "条信息");
			} else {
				//有讨论组消息
				if (type.equals("3")) {
					if (message.getContent().indexOf("会议组") != -1) {
						
						String name = StringSlices.substringBefore(message.getContent(),
								"会议组") + "会议组";
						// The name equals just "会议组" only when nothing precedes that marker, and
						// in that case the full content is shown instead.
						if (name.equals("会议组")) {
							
							holder.title.setText(message.getNick() + "的"
									+ message.getContent() + " [组] 来了"
									+ message.getType() + "条信息");
						} else {
							holder.title.setText(message.getNick() + "的"
									+ name + " [组] 来了"
									+ message.getType() + "条信息");
						}
					} else {
						holder.title.setText(message.getNick() + "的"
								+ message.getContent() + " [组] 来了"
								+ message.getType() + "条信息");
					}
				}
				//有客服信息
				else if (type.equals("4")) {
					holder.title.setText("[客服信息]来了"
							+ message.getType() + "条信息");
				} else {
					//有公告信息
					if (type.equals("5")) {
						holder.title.setText("[公告信息]来了"
								+ message.getType() + "条公告信息");
					} else {
						//有商聊信息
						if (type.equals("6")) {
							holder.title.setText("[商聊信息]"
									+ message.getContent().substring(12,
											message.getContent().indexOf(
													")"))
									+ "来了" + message.getType() + "条信息");
						}
						//有流程通知
						else if (type.equals("7")) {
							
							// Code "7" takes its text from the message detail's title rather than
							// from the content.
							holder.title.setText("[流程通知]"
									+ message.getDetail().getTitle());
						}
					}
				}
			}
		}
		
		// A new listener is set on every bind, so clicks on a recycled row go to its current
		// position.
		holder.layout.setOnClickListener(new OfflineFileItemClickListener(this
		    , position));
		return convertView;
	}
}
