/*
 * Feeds the more screen's popup list, one row per entry in the activity's items list. Each row's
 * text comes from the entry's kind code, taken from its time field, and its type field supplies
 * the message count. Every bind attaches a fresh click listener carrying that row's position.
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

final class MoreExMessageAdapter extends BaseAdapter{
	final MoreExActivity activity;
	private Context context;
	/**
	 * This single holder field is overwritten on every getView call and points at the most
	 * recently bound row.
	 */
	private MessageViewHolder4 holder;
	
	public MoreExMessageAdapter(MoreExActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// The count comes straight from the activity's current list, so replacing that list
		// changes what the next layout pass shows.
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns the position itself, not the message; the real entries are read from
		// activity.items.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows are inflated and tagged with their holder, while recycled rows reuse the holder
		// stored in their tag.
		if(convertView==null)
    	{
    		holder = new MessageViewHolder4(activity);
    		convertView = LayoutInflater.from(context).inflate(R.layout.pop_item, null);
    		holder.layout=(RelativeLayout)convertView.findViewById(R.id.con_lay);
     	    holder.text=(TextView)convertView.findViewById(R.id.con_msg);
    		convertView.setTag(holder);
    	}else{
    		holder = (MessageViewHolder4)convertView.getTag();
    	}
		ChatMessage mess = (ChatMessage)activity.items.get(position);
		String kind = mess.getTime();
		if(kind.equals("1"))
		{
			holder.text.setText(mess.getNick() + "来了" + mess.getType() + "条信息");
		}else if(kind.equals("2")){
			// The name is cut from index 12 up to the first ")", as in the click listener; content
			// without a ")" at or past index 12 throws.
			holder.text.setText(mess.getNick() + "的"
					+ mess.getContent().substring(12,
							mess.getContent().indexOf(")")) + "来了"
					+ mess.getType() + "条信息");
		}else if(kind.equals("3")){
			// Group names containing the meeting group marker are shortened to the text up to and
			// including that marker. When that gives the marker alone, the full content is shown
			// instead.
			if(mess.getContent().indexOf("会议组")!=-1)
			{
				String strTwo = StringSlices.substringBefore(mess.getContent(), "会议组")+"会议组";
				if(strTwo.equals("会议组"))
					holder.text.setText(mess.getNick() + "的"
					    + mess.getContent() + " [组]"
					    + " 来了" + mess.getType() + "条信息");
				else
					holder.text.setText(mess.getNick() + "的"
							+ strTwo + " [组]"
							+ " 来了" + mess.getType() + "条信息");
			}else{
			    holder.text.setText(mess.getNick() + "的" + mess.getContent() + " [组]"
					+ " 来了" + mess.getType() + "条信息");
			}
		}else if(kind.equals("4")){
			holder.text.setText("[客服信息]" + "来了" + mess.getType() + "条信息");
		}else if(kind.equals("5")){
			holder.text.setText("[公告信息]" + "来了" + mess.getType() + "条公告信息");
		}else if(kind.equals("6")){
			holder.text.setText("[商聊信息]" + mess.getContent().substring(12,mess.getContent().indexOf(")")) + "来了" + mess.getType() + "条信息");
		}else if(kind.equals("7")){
			// Kind 7 shows the detail's title rather than a count. Kind codes outside 1 to 7 leave
			// the recycled row's previous text unchanged.
			holder.text.setText("[流程通知]" + mess.getDetail().getTitle());
		}
		// A new listener per bind keeps recycled rows pointing at their current position.
		holder.layout.setOnClickListener(new MoreExItemClickListener(this, position));
	return convertView;
	}

}
