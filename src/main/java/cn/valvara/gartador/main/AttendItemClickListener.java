/*
 * Handles taps on attendance list entries, but only when the hid saved in the Phone_hid
 * preferences equals the current user id. With the first radio unchecked it checks in directly.
 * With it checked, it shows a punch-info QR code when no folder name is set, or otherwise checks
 * in with the "wifi" flag only while a known Wi-Fi is visible. checkIn either starts the camera
 * for a photo check-in or shows the upload dialog and submits from an AttendUploadThread.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

final class AttendItemClickListener implements AdapterView.OnItemClickListener {

	final attActivity activity;

	AttendItemClickListener(attActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Photo check-in happens only for position 0 while AppConfig.isVibrate() is true; only the
	 * upload path forwards extra.
	 */
	private void checkIn(int position, String wifi, String extra)
	{
		String imgName;
		Uri imageUri;
		if(AppConfig.isVibrate() && position==0)
		{
			Log.d("att", "拍照考勤");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String theFilePath = Environment.getExternalStorageDirectory()
			+ "/DCIM/Camer1a";
			File theFile = new File(theFilePath);
			if (!theFile.exists())
			{
				theFile.mkdirs();
			}
			Date  date = new Date(System.currentTimeMillis()) ;
			SimpleDateFormat dateFormat = new SimpleDateFormat( "_yyyyMMdd_HHmmssSSS");
			// A hex prefix plus a millisecond timestamp and "_mid.jpg" keeps shots taken within
			// the same second apart.
			this.activity.imageName = CodeCipher.encodeHexOrNull("我自己") + dateFormat.format(date) + "_mid.jpg";
			imgName = this.activity.imageName;
			Log.d("WF_Send", "imgname:"+imgName);
			imageUri = Uri.fromFile(new File(theFile, imgName));
			// Name, position and wifi flag are committed to the user's att_up_ preferences before
			// the camera starts under request code 5003.
			SharedPreferences.Editor ed = this.activity.getSharedPreferences("att_up_"+AppConfig.getUserId(), 
					Context.MODE_PRIVATE).edit();
			ed.putString("imgname", imgName);
			ed.putInt("position", position);
			ed.putString("wifi", wifi);
			ed.commit();
			intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			this.activity.startActivityForResult(intent, 5003);
		}
		else
		{
			this.activity.handler.post(new DialogShowRunnable(this));
			new AttendUploadThread(this, position, wifi, extra).start();
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
		// A missing hid reads as "空", which fails the comparison unless the user id is that same
		// string.
		String hid = activity.getSharedPreferences("Phone_hid", Context.MODE_PRIVATE).getString("hid", "空");
		if(hid.equals(AppConfig.getUserId()))
		{
			if(this.activity.firstRadio.isChecked())
			{
				this.activity.firstRadioChecked = true;
			}
			else
			{
				this.activity.firstRadioChecked = false;
			}
		if(!this.activity.firstRadioChecked)
		{
			checkIn(position, "", "");
		}
		else
		{
		if(AppConfig.getFolderName()==null)
		{
			try {
			attActivity.showQrCode(this.activity, attActivity.punchInfo(this.activity, position));
			} catch (Exception e) {
				Log.e("error", "err", e);
			}
		}
		
		else if(attActivity.hasKnownWifi(this.activity))
		{
			checkIn(position, "wifi", "");
		}
		else
		{
			Toast.makeText(this.activity.getApplicationContext(), "您暂时未在办公区范围，无法考勤，请确保Wi-Fi处于开通状态", Toast.LENGTH_SHORT).show();
		}
		}
		}
		else
		{
			Toast.makeText(this.activity.getApplicationContext(), "对不起,你不能用此手机考勤", Toast.LENGTH_SHORT).show();
		}
	}

}
