package cn.valvara.gartador.friend;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one download row's views so recycled rows skip findViewById.
 */
final class FileViewHolder2
{
    final DownloadListAdapter adapter;
	ImageView iconView;
	TextView nameView;
	TextView descView;
	ImageView todoView;

	FileViewHolder2(DownloadListAdapter downloadListAdapter)
	{
		this.adapter = downloadListAdapter;
	}
}
