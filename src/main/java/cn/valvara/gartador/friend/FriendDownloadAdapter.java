/*
 * Feeds FrienddownActivityback's items to a list view, one row per "~~"-separated string. getView
 * reuses rows through a FileViewHolder stored as the view tag, fills name, size, read count and a
 * type icon from the fields, hides the status icon and binds a FileDownloadClickListener for that
 * position.
 */
package cn.valvara.gartador.friend;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

final class FriendDownloadAdapter extends BaseAdapter
{
    /**
     * One shared field, repointed on each getView call to the holder of the row being bound.
     */
    private FileViewHolder viewHolder;
    final  FrienddownActivityback activity;

    FriendDownloadAdapter(FrienddownActivityback activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed index, not the item string, so callers must look up activity.items
        // themselves.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            this.viewHolder = new FileViewHolder();
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            convertView = inflater.inflate(R.layout.friend_child, null);
            this.viewHolder.iconImage = (ImageView)convertView.findViewById(R.id.friend_contactIcon);
            this.viewHolder.statusImage = (ImageView)convertView.findViewById(R.id.fri_todo);
            this.viewHolder.titleText = ((TextView)convertView.findViewById(R.id.friend_name));
            this.viewHolder.subtitleText = ((TextView)convertView.findViewById(R.id.friend_description));
            this.viewHolder.dateText = ((TextView)convertView.findViewById(R.id.friend_mem));
            convertView.setTag(this.viewHolder);
        }
        else{
            this.viewHolder = ((FileViewHolder)convertView.getTag());
        }
        String[] fields = this.activity.items.get(position).split("~~");
        // Field 4 is compared with the current user id; a match appends "*" to the name from field
        // 0.
        if (fields[4].equals(AppConfig.getUserId()))
            this.viewHolder.titleText.setText(fields[0] + "*");
        else {
            this.viewHolder.titleText.setText(fields[0]);
        }
        try
        {
            // Field 3 is a size in KB; above 1024 it shows whole megabytes by integer division, so
            // 2560 shows "2M" while exactly 1024 shows "1024K". A non-numeric value falls to the
            // catch and is shown raw with "K".
            int sizeKb = Integer.parseInt(fields[3]);
            if (sizeKb > 1024)
                this.viewHolder.subtitleText.setText(sizeKb / 1024 + "M");
            else
                this.viewHolder.subtitleText.setText(sizeKb + "K");
        }
        catch (Exception e)
        {
            Log.e("error", "err", e);
            this.viewHolder.subtitleText.setText(fields[3] + "K");
        }
         // Field 6, when present, holds the readers; one character or less counts as 0, otherwise
         // the full-width-comma pieces are counted, so "a，b，c" shows 3.
         if (fields.length > 6) {
             Log.e("TAG", "已阅读" + fields[6].split(" ,").length);
             if (fields[6].length() > 1)
                 this.viewHolder.dateText.setText("已阅人数:" + fields[6].split("，").length + "人");
             else
                 this.viewHolder.dateText.setText("已阅人数:0人");
         } else {
             this.viewHolder.dateText.setText("已阅人数:0人");
        }
        // Field 2 is the extension, matched case-sensitively, so "DOC" or "jpeg" get the unknown
        // icon.
        if ((fields[2].equals("doc")) || (fields[2].equals("docx")))
            this.viewHolder.iconImage.setImageResource(R.drawable.doc);
        else if ((fields[2].equals("ppt")) || (fields[2].equals("pptx")))
            this.viewHolder.iconImage.setImageResource(R.drawable.ppt);
        else if ((fields[2].equals("xls")) || (fields[2].equals("xlsx")))
            this.viewHolder.iconImage.setImageResource(R.drawable.xls);
        else if (fields[2].equals("zip"))
            this.viewHolder.iconImage.setImageResource(R.drawable.zip);
        else if (fields[2].equals("rar"))
            this.viewHolder.iconImage.setImageResource(R.drawable.rar);
        else if (fields[2].equals("txt"))
            this.viewHolder.iconImage.setImageResource(R.drawable.txt);
        else if (fields[2].equals("mp3"))
            this.viewHolder.iconImage.setImageResource(R.drawable.mp3);
        else if (fields[2].equals("jpg"))
            this.viewHolder.iconImage.setImageResource(R.drawable.jpg);
        else if (fields[2].equals("png"))
            this.viewHolder.iconImage.setImageResource(R.drawable.png);
        else {
            this.viewHolder.iconImage.setImageResource(R.drawable.unkown);
        }
        this.viewHolder.statusImage.setVisibility(View.GONE);
        // A new listener is bound on every call so a reused row acts on its current position.
        this.viewHolder.statusImage.setOnClickListener(new FileDownloadClickListener(this, position));
        return convertView;
    }
}
