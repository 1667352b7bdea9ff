/*
 * Lists the contacts chosen for sync, one row per entry in the activity's contactPhones, paired
 * with the name at the same index in contactNames. Each row gets a SyncRemoveListener for its
 * position, which deletes both entries and refreshes the activity's listAdapter. The two lists
 * must stay the same length and in the same order. getCount follows only contactPhones, so a
 * shorter contactNames makes getView throw IndexOutOfBoundsException.
 */
package cn.gartador.more;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class SyncAdapter extends BaseAdapter {

	SyncAdapter(final synActivity synActivity) {
		super();
		this.activity = synActivity;
	}

    public final int getCount() {
        return this.activity.contactPhones.size();
    }

    public final Object getItem(final int position) {
        // Returns the index rather than a contact, and getItemId does the same.
        return position;
    }

    public final long getItemId(final int position) {
        return position;
    }

    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View cardContainerView = convertView;
        // A row is inflated and its three views looked up only when no recycled view is passed in;
        // otherwise the holder comes from the tag.
        if ( cardContainerView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.activity.getApplicationContext());
            cardContainerView = inflater.inflate(R.layout.syn_item, null);

            this.holder = new SyncViewHolder(this);
            this.holder.imageLayout = (RelativeLayout) cardContainerView.findViewById(R.id.syn_item_imglay);
            this.holder.nameView = (TextView) cardContainerView.findViewById(R.id.syn_item_name);
            this.holder.phoneView = (TextView) cardContainerView.findViewById(R.id.syn_item_phone);
            cardContainerView.setTag(this.holder);
        } else {
            this.holder = (SyncViewHolder) cardContainerView.getTag();
        }
        // Both sizes are logged on every bind, which makes a mismatch between the two lists
        // visible in the log.
        Log.d("syn", "phones:"+this.activity.contactPhones.size());
        Log.d("syn", "names:"+this.activity.contactNames.size());
        
        this.holder.phoneView.setText(this.activity.contactPhones.get(position));
        this.holder.nameView.setText(this.activity.contactNames.get(position));
        
        // A new listener on each bind keeps a recycled row's remove button tied to its current
        // position.
        this.holder.imageLayout.setOnClickListener(new SyncRemoveListener(this, position));

        return cardContainerView;
    }
    
    /**
     * Holds whichever row was bound last and is overwritten on every getView call.
     */
    private SyncViewHolder holder;
    
    final synActivity activity;
}
