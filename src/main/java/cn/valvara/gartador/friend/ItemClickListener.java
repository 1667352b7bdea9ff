/*
 * Handles a tap on a list row by building a dialog from the row's "~~" fields: the name from field
 * 0 and the size from field 3. The positive button depends on the file of that name under
 * StoragePaths.getGxDir(). An existing, non-empty regular file gets a view button
 * (ViewFileClickListener); otherwise the row gets a download button (DownloadClickListener2). A
 * name that resolves outside that directory gets neither. Every dialog built here has a cancel
 * button.
 */
package cn.valvara.gartador.friend;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;

import java.io.File;
import java.io.IOException;

// Shows a dialog with file info and a download or view action
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final GRBackActivity activity;

    ItemClickListener(GRBackActivity outer) {
        activity = outer;
    }
    @Override
    public final void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
        // Taps beyond the end of subItems, or on a null list, are ignored.
        if(activity.subItems != null && activity.subItems.size() > position)
        {
			Log.d("CS_Down", (new StringBuilder("\u83B7\u53D6\u5355\u6761:")).append((String)activity.subItems.get(position)).toString());
			// The -1 limit keeps trailing empty fields, so field positions stay fixed even when
			// the last ones are blank.
			String fields[] = ((String)activity.subItems.get(position)).split("~~", -1);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("\u4E0B\u8F7D\u6587\u4EF6");
			View infoView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.grb_ditem, null);
			TextView nameText = (TextView)infoView.findViewById(R.id.cs_ditem_t2);
			TextView sizeText = (TextView)infoView.findViewById(R.id.cs_ditem_t3);
			TextView textview2 = (TextView)infoView.findViewById(R.id.cs_ditem_t4);
			Log.d("CS_Down", (new StringBuilder("sp\u957F:")).append(fields.length).toString());
			nameText.setText(fields[0]);
			String s = "";
			sizeText.setText(s);
			try
			{
				// Field 3 is read as a size in K; above 1024 it is shown in whole M by integer
				// division, so 2560 becomes "2M" while 800 stays "800K".
				int size = Integer.parseInt(fields[3]);
				if(size > 1024)
					sizeText.setText((new StringBuilder(String.valueOf(size / 1024))).append("M").toString());
				else
					sizeText.setText((new StringBuilder(String.valueOf(size))).append("K").toString());
			}
			catch(Exception exception)
			{
				Log.e("error", "err", exception);
				// A non-numeric field 3 is shown as it is, with "K"; when the row has no field 3,
				// the size stays empty.
				if(fields.length > 3)
					sizeText.setText((new StringBuilder(String.valueOf(fields[3]))).append("K").toString());
			}
			textview2.setText("有");
			builder.setView(infoView);
			File baseDir = StoragePaths.getGxDir();
			File file = new File((new StringBuilder(String.valueOf(baseDir.getPath()))).append("/").append(fields[0]).toString());
			// A name such as "../x" resolves outside the base directory, so no positive button is
			// added.
			if(!isInsideDir(baseDir, file))
			{
				Log.w("CS_Down", "invalid file name");
			} else
			if(file.exists() && file.length() > 0L && file.isFile())
			{
				builder.setPositiveButton("\u67E5\u770B", new ViewFileClickListener(this, position, fields, file));
			} else
			{
				builder.setPositiveButton("\u4E0B\u8F7D", new DownloadClickListener2(this, position));
			}
			builder.setNegativeButton("\u53D6\u6D88", null);
			builder.show();
		}
	}

	/**
	 * Compares canonical paths; the separator is appended so that a sibling such as "/a/gx2/f"
	 * does not match the base "/a/gx". Any IOException counts as outside.
	 */
	private static boolean isInsideDir(File baseDir, File file) {
		try {
			String base = baseDir.getCanonicalPath();
			String path = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
	}
