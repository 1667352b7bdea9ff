/*
 * Raises the pending media volume by one step until the displayed text equals maxMusic; at that
 * maximum it only shows a toast.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

final class OptionMediaVolumeUpListener implements View.OnClickListener{
	final OptionActivity activity;

	OptionMediaVolumeUpListener(OptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// If maxMusic is 15 and the text shows "15", no increment happens.
		if(!activity.musicShow.getText().equals(""+activity.maxMusic))
		{
			activity.currentMusic = activity.currentMusic+1;
			activity.musicShow.setText(""+activity.currentMusic);
		}else{
			Toast.makeText(activity.getApplicationContext(), "媒体音量已最大", Toast.LENGTH_SHORT).show();
		}
	}

}
