/*
 * Binds CSActivity's folderNames list to rows inflated from R.layout.cs_folder, recycling rows
 * through a FolderViewHolder stored as each view's tag. getItem and getItemId both return the
 * position itself rather than the folder name.
 */
package cn.valvara.gartador.friend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.StringSlices;

final class FolderListAdapter extends BaseAdapter {

	final CSActivity activity;

	FolderListAdapter(CSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return this.activity.folderNames.size();
	}

	@Override
	public Object getItem(int index) {
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View oldView, ViewGroup parent) {
		FolderViewHolder holder = null;
		// A row is inflated only when no recycled view is passed in; its TextView is looked up
		// once and kept in the holder.
		if (oldView == null) {
			oldView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.cs_folder, null);
			holder = new FolderViewHolder(this);
			holder.label = (TextView) oldView.findViewById(R.id.cs_folder);
			oldView.setTag(holder);
		} else {
			holder = (FolderViewHolder) oldView.getTag();
		}
		
		// names containing "@" are shown only up to that sign
		if(((String)this.activity.folderNames.get(index)).indexOf("@")!=-1){
			// Example: a folder named "Reports@abc" is shown as "Reports", the part before the
			// "@".
			holder.label.setText(StringSlices.substringBefore((String)this.activity.folderNames.get(index),"@"));
		}else{
			holder.label.setText((String)this.activity.folderNames.get(index));
		}
		
		return oldView;
	}
}
