/*
 * Raises the pending ring volume by one step until the displayed text equals maxVoice; at that
 * point it only shows a toast.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

final class OptionVolumeUpListener implements View.OnClickListener{
	final OptionActivity activity;

	OptionVolumeUpListener(OptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The limit check compares text, so the text must always mirror currentVoice.
		if(!activity.voiceShow.getText().equals(""+activity.maxVoice))
		{
			activity.currentVoice = activity.currentVoice+1;
			activity.voiceShow.setText(""+activity.currentVoice);
		}else{
			Toast.makeText(activity.getApplicationContext(), "铃声音量已最大", Toast.LENGTH_SHORT).show();
		}
		
	}

}
