/*
 * Adapter that binds pageItems, the IndexedLabel rows of the current page, to the list, one
 * inflated hodge_item row each. Rows are recycled through a PopupViewHolder kept in the view's
 * tag, and every getView call also stores that holder in activity.contentHolder, so the field
 * points at the most recently bound row. Each bind attaches fresh click and long-click listeners
 * that carry the row position and read pageItems again when fired.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.IndexedLabel;

final class HodgeItemAdapter extends BaseAdapter {
    final hodgeActivity activity;

    HodgeItemAdapter(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.pageItems.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the IndexedLabel; callers that need the row data must
        // read pageItems.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A null view means there is no row to recycle: inflate one and cache its child views in a
        // new holder set as the tag.
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.hodge_item,
                    null);
            this.activity.contentHolder = new PopupViewHolder();
            this.activity.contentHolder.container = (RelativeLayout) view
                    .findViewById(R.id.hodge_ilay);
            this.activity.contentHolder.titleText = (TextView) view
                    .findViewById(R.id.hodge_title);
            this.activity.contentHolder.contentText = (TextView) view
                    .findViewById(R.id.hodge_time);
            this.activity.contentHolder.firstButton = (Button) view
                    .findViewById(R.id.hodge_custom);
            this.activity.contentHolder.secondButton = (Button) view
                    .findViewById(R.id.hodge_copy);
            view.setTag(this.activity.contentHolder);
        } else {
            this.activity.contentHolder = (PopupViewHolder) view.getTag();
        }
        IndexedLabel indexedLabel = (IndexedLabel) this.activity.pageItems
                .get(position);
        // Both "<BR>" and "<br>" become CRLF here; mixed-case forms such as "<Br>" stay as
        // written.
        this.activity.contentHolder.titleText.setText(indexedLabel.getLabel()
                .replaceAll("<BR>", "\r\n").replaceAll("<br>", "\r\n"));
        // The second text view is always hidden, so each row shows only the label and its two
        // buttons.
        this.activity.contentHolder.contentText.setVisibility(View.GONE);
        this.activity.contentHolder.firstButton
                .setOnClickListener(new CustomButtonClickListener(this, position));
        this.activity.contentHolder.secondButton
                .setOnClickListener(new CopyClickListener3(this, position));
        this.activity.contentHolder.titleText
                .setOnLongClickListener(new MessageLongClickListener(this, position));
        return view;
    }
}
