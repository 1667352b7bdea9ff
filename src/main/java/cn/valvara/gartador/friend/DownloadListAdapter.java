/*
 * Shows the activity's items list as file rows. Each item is a "~~"-separated string that is split
 * into fields on every bind. Rows are inflated once and reused through a FileViewHolder2 in the
 * view tag. Each bind sets the name, a size label and an icon chosen from the extension field.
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

final class DownloadListAdapter extends BaseAdapter
{
	final GRActivity activity;

	DownloadListAdapter(GRActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return this.activity.items.size();
	}

	public Object getItem(int position) {
		return this.activity.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FileViewHolder2 holder;
		if (convertView == null)
		{
			LayoutInflater inflater = LayoutInflater.from(this.activity.getApplicationContext());
			convertView = inflater.inflate(R.layout.friend_child, null);
			holder = new FileViewHolder2(this);

			holder.iconView = (ImageView)convertView.findViewById(R.id.friend_contactIcon);
			holder.nameView = ((TextView)convertView.findViewById(R.id.friend_name));
			holder.todoView = ((ImageView)convertView.findViewById(R.id.fri_todo));
			holder.descView = ((TextView)convertView.findViewById(R.id.friend_description));

			convertView.setTag(holder);
		}
		else
		{
			holder = (FileViewHolder2)convertView.getTag();
		}

		holder.todoView.setVisibility(View.GONE);
		// item format: name~~?~~extension~~sizeInKb
		String[] fields = this.activity.items.get(position).split("~~");

		// Each item needs at least four fields; fields[0] is the display name.
		holder.nameView.setText(fields[0]);
		
		try
		{
			int size = Integer.parseInt(fields[3]);
			
			// Sizes above 1024 are shown in whole M by integer division, so 2560 gives "2M". A
			// size of exactly 1024 stays "1024K".
			if (size > 1024) 
				holder.descView.setText(size / 1024 + "M");
			else
				holder.descView.setText(size + "K");
		}
		catch (Exception e)
		{
			// A size that does not parse is logged and shown as its raw text with "K" added.
			Log.e("error", "err", e);
			holder.descView.setText(fields[3] + "K");
		}
		

		// Extension matching is exact and case-sensitive, so "DOC" or "Zip" gets the unknown icon.
		// doc and docx share one icon, as do ppt and pptx, and xls and xlsx.
		if (!(fields[2].equals("doc")) && !(fields[2].equals("docx"))) 
		{
			if (!(fields[2].equals("ppt")) && !(fields[2].equals("pptx"))) 
			{
				if (!(fields[2].equals("xls")) && !(fields[2].equals("xlsx"))) 
				{		
					if (fields[2].equals("zip"))
					{
						holder.iconView.setImageResource(R.drawable.zip);
					}
					else if (fields[2].equals("rar")) 
						holder.iconView.setImageResource(R.drawable.rar);
					else if (fields[2].equals("txt"))
						holder.iconView.setImageResource(R.drawable.txt);
					else if (fields[2].equals("mp3"))
						holder.iconView.setImageResource(R.drawable.mp3);
					else if (fields[2].equals("jpg")) 
						holder.iconView.setImageResource(R.drawable.jpg);
					else if (fields[2].equals("png"))
						holder.iconView.setImageResource(R.drawable.png);
					else
						holder.iconView.setImageResource(R.drawable.unkown);
				}
				else 
				{
					holder.iconView.setImageResource(R.drawable.xls);
				}
			}
			else 
			{
				holder.iconView.setImageResource(R.drawable.ppt);
			}
		}
		else 
		{
			holder.iconView.setImageResource(R.drawable.doc);
		}
		
		return convertView;
	}
}
