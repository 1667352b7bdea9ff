/*
 * Supplies the popup rows, one per entry in the activity's cachedMessages, each showing a text
 * summary and acting as a click target. getView reuses rows through a ContactViewHolder stored as
 * the view tag. It builds the summary from the message's kind code in its time field, with the
 * type field shown as the message count. It then attaches a new ContactClickListener bound to that
 * row's position. getItem and getItemId both return the position itself.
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

final class ContactListAdapter extends BaseAdapter {
    private Context context;
    
	/**
	 * Holds whichever row was bound last and is overwritten on every getView call, so it is only
	 * meaningful within that call.
	 */
	private ContactViewHolder holder;
	
	public ContactListAdapter(final synActivity synActivity, final Context context) {
		super();
		this.activity = synActivity;
		this.context = context;
	}

	public final int getCount() {
        return this.activity.cachedMessages.size();
    }

	public final Object getItem(final int position) {
        // Returns the index, not the ChatMessage, so callers must read cachedMessages themselves.
        return position;
    }

    public final long getItemId(final int position) {
        return position;
    }

    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View cardContainerView = convertView;
        // A row is inflated and its views looked up only when no recycled view is passed in.
        if ( cardContainerView == null) {

            this.holder = new ContactViewHolder(this.activity);
            LayoutInflater inflater = LayoutInflater.from(this.context);
            cardContainerView = inflater.inflate(R.layout.pop_item, null);
            this.holder.imageLayout = (RelativeLayout) cardContainerView.findViewById(R.id.con_lay);
            this.holder.nameView = (TextView) cardContainerView.findViewById(R.id.con_msg);
            
            cardContainerView.setTag(this.holder);
        } else {
            this.holder = (ContactViewHolder) cardContainerView.getTag();
        }
        
        final ChatMessage message = (ChatMessage)this.activity.cachedMessages.get(position);
        String kind = message.getTime();
        if(kind.equals("1")){
        	this.holder.nameView.setText(message.getNick()+"来了"+message.getType()+"条信息");
        }else if(kind.equals("2")){
    		// The member name is taken from content index 12 up to ")", the same "phone(name)"
    		// layout ContactClickListener parses.
    		this.holder.nameView.setText(message.getNick()+"的"+
    				message.getContent().substring(12, message.getContent().indexOf(")"))+"来了"+
    				message.getType()+"条信息");
        }else if(kind.equals("3")){
        	// When the content contains "会议组", the label is substringBefore's result plus that
        	// marker. If substringBefore returns an empty string, org_str is just the marker, and
        	// the whole content is shown instead.
        	if(message.getContent().indexOf("会议组")!=-1){
        		String org_str = StringSlices.substringBefore(message.getContent(), "会议组")+"会议组";
        		if(org_str.equals("会议组")){
        			this.holder.nameView.setText(message.getNick()+"的"+message.getContent()+" [组] 来了"+message.getType()+"条信息");
        		}else{
        			this.holder.nameView.setText(message.getNick()+"的"+org_str+" [组] 来了"+message.getType()+"条信息");
        		}
        	}else{
        		this.holder.nameView.setText(message.getNick()+"的"+message.getContent()+" [组] 来了"+message.getType()+"条信息");
        	}
        }else if(kind.equals("4")){
        	this.holder.nameView.setText("[客服信息]来了"+message.getType()+"条信息");
        }else if(kind.equals("5")){
        	this.holder.nameView.setText("[公告信息]来了"+message.getType()+"条公告信息");
        }else if(kind.equals("6")){
        	this.holder.nameView.setText("[商聊信息]"+message.getContent().substring(12, message.getContent().indexOf(")"))+"来了"+message.getType()+"条信息");
        }else if(kind.equals("7")){
        	// A kind outside 1 to 7 sets no text, so a recycled row keeps the text from its
        	// previous position.
        	this.holder.nameView.setText("[流程通知]"+message.getDetail().getTitle());
        }
        
        // A new listener is attached on each bind so that a recycled row always clicks through to
        // its current position.
        this.holder.imageLayout.setOnClickListener(new ContactClickListener(this, position));

        return cardContainerView;
    }

	final synActivity activity;

}
