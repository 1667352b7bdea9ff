/*
 * Supplies the two rows of the delete dialog built by DeleteRecordLongClickListener. Row 0 offers
 * deleting the selected record and row 1 offers deleting all records. Each row is inflated from
 * teamlist_item_back, and its ViewHolder3 is stored as the view's tag for reuse.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class DeleteOptionAdapter extends BaseAdapter {
    final DeleteRecordLongClickListener listener;

    DeleteOptionAdapter(DeleteRecordLongClickListener deleteRecordLongClickListener) {
        this.listener = deleteRecordLongClickListener;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // Fixed at two rows, matching the two cases handled here in getView and in
        // DeleteOptionClickListener.
        return 2;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // Returns the constant 2 for every position; the adapter keeps no per-row data.
        return 2;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return 2;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder3 holder;
        // New rows are inflated and their TextView cached; recycled rows already carry their
        // holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder3(this);
            convertView = LayoutInflater.from(this.listener.activity.getApplicationContext()).inflate(R.layout.teamlist_item_back, (ViewGroup) null);
            holder.text = (TextView) convertView.findViewById(R.id.team_list_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder3) convertView.getTag();
        }
        // Both rows get their label here on every call, so a recycled view never keeps the text of
        // the other row.
        switch (position) {
            case 0:
                holder.text.setText("删除选中记录");
                break;
            case 1:
                holder.text.setText("删除所有记录");
                break;
        }
        return convertView;
    }
}
