package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

/**
 * Ring volume one step down in the volume dialog (applied on confirm).
 */
final class OptionVolumeDownListener implements View.OnClickListener{
	final OptionActivity activity;

	OptionVolumeDownListener(OptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(!activity.voiceShow.getText().equals("0"))
		{
			activity.currentVoice = activity.currentVoice-1;
			activity.voiceShow.setText(""+activity.currentVoice);
		}else{
			Toast.makeText(activity.getApplicationContext(), "铃声音量已最小", Toast.LENGTH_SHORT).show();
		}
	}
}
