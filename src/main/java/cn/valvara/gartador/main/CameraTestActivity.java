/*
 * Opens the camera in a portrait preview and passes each preview frame to a ZBar ImageScanner. On
 * the first frame that yields a symbol it stops the preview, beeps and vibrates, stores the
 * symbol's text with AppConfig.setListText and finishes, and CLActivity reads that text in
 * onRestart. Continuous focus is emulated by autoFocusCB posting doAutoFocus a second after each
 * focus completes, guarded by previewing. onPause releases the camera and onResume opens a new one
 * and rebuilds the CameraPreview around it.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

import java.io.IOException;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class CameraTestActivity extends Activity{
    Camera mCamera;
    private CameraPreview mPreview;
    Handler autoFocusHandler;
    ImageScanner scanner;
    
    /**
     * Set false once a symbol is found or the camera is released, which ends the focus loop so
     * autoFocus is not called on a stopped or released camera.
     */
    boolean previewing = true;

    //扫描成功后声音
    MediaPlayer mediaPlayer;
    boolean playBeep = true;
    private final float BEEP_VOLUME = 0.10f;
    private final long VIBRATE_DURATION = 200L;
    Runnable doAutoFocus = new Runnable() {
            public void run() {
                if (previewing)
                    mCamera.autoFocus(autoFocusCB);
            }
        };

    PreviewCallback previewCb = new PreviewCallback() {
            public void onPreviewFrame(byte[] data, Camera camera) {
                Camera.Parameters parameters = camera.getParameters();
                Size size = parameters.getPreviewSize();

                // The raw frame is wrapped as an 8-bit grayscale Y800 image of the current preview
                // size; scanImage returns how many symbols it found.
                Image barcode = new Image(size.width, size.height, "Y800");
                barcode.setData(data);

                int result = scanner.scanImage(barcode);
                if (result != 0) {
                	previewing = false;
                    // The callback is detached and the preview stopped before results are read, so
                    // no further frames are scanned after a hit.
                    mCamera.setPreviewCallback(null);
                    mCamera.stopPreview();
                    SymbolSet syms = scanner.getResults();
                    // break keeps only the first symbol: one beep and one stored result per scan.
                    for (Symbol sym : syms) {
                    	playBeepSoundAndVibrate();
                        Log.d("camo", "扫描结果"+sym.getData());
                        
                        AppConfig.setListText(sym.getData());
                        
                        CameraTestActivity.this.finish();
                        break;
                    }
                }
            }
        };

    // Mimic continuous auto-focusing
    AutoFocusCallback autoFocusCB = new AutoFocusCallback() {
            public void onAutoFocus(boolean success, Camera camera) {
                // Whether focus succeeded or not, the next attempt is scheduled 1000 ms later.
                autoFocusHandler.postDelayed(doAutoFocus, 1000);
            }
        };

    private static Camera openCamera(){
    	Camera c=null;
    	try{
    		// Camera.open() throws when the camera is busy or absent; the exception is swallowed
    		// and null returned, which both callers treat as a reason to finish.
    		c=Camera.open();
    	}catch(Exception e){
    		
    	}
    	return c;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       
        setContentView(R.layout.zbar_capture);
        // Loaded before the ImageScanner is created below. Only ZBar's native scanner needs
        // libiconv; where it is absent (the ZXing-backed scanner) the scan runs without it.
        try {
            System.loadLibrary("iconv");
        } catch (UnsatisfiedLinkError e) {
            Log.d("camo", "iconv:" + e.getMessage());
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        autoFocusHandler = new Handler();
        mCamera = openCamera();
        if (mCamera == null) {
            finish();
            return;
        }
        // Instance barcode scanner
        scanner = new ImageScanner();
        // Density 3 makes the scanner sample every third pixel column and row, trading some
        // accuracy for speed.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);

        mPreview = new CameraPreview(this, mCamera, previewCb, autoFocusCB);
        FrameLayout preview = (FrameLayout)findViewById(R.id.cameraPreview);
        RelativeLayout lay=(RelativeLayout) findViewById(R.id.zb_lay);
        // The viewfinder frame is a square three quarters of the shorter screen side, e.g. 480×800
        // gives 480/4*3 = 360 px with integer division first; 250 px stays if the display query
        // fails.
        int x=250;
        try{
	        x=getWindowManager().getDefaultDisplay().getWidth()<getWindowManager()
				.getDefaultDisplay().getHeight() ? getWindowManager().getDefaultDisplay()
				.getWidth()/4*3 : getWindowManager().getDefaultDisplay()
				.getHeight()/4*3;
        }catch(Exception e){
			
        }
        LayoutParams lp=lay.getLayoutParams();
		lp.height=x;
		lp.width=x;
		lay.setLayoutParams(lp);
        preview.addView(mPreview);
        mCamera.setPreviewCallback(previewCb);
        mCamera.startPreview();
        previewing = true;
        mCamera.autoFocus(autoFocusCB);
        
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Beeps only in normal ringer mode; in silent or vibrate mode a hit still vibrates.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
        	playBeep = false;
        }
        if (playBeep && mediaPlayer == null) {
            // Play the beep on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
              mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
              file.close();
              mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
              mediaPlayer.prepare();
            } catch (IOException e) {
              // Without a prepared player, playBeepSoundAndVibrate skips the sound but still
              // vibrates.
              mediaPlayer = null;
            }
          }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCamera != null) {
        	previewing = false;
            // The preview callback is removed before release so no frame reaches a released
            // camera; the null marks it for reopening in onResume.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs mPreview, so this runs only after a pause that followed a full onCreate, which
        // started the first preview itself.
        if (mCamera == null && mPreview != null) {
            mCamera = openCamera();
            if (mCamera == null) {
                finish();
                return;
            }
            // Drops any focus request still pending from the old camera and swaps out the preview
            // view that was bound to it.
            autoFocusHandler.removeCallbacks(doAutoFocus);
            FrameLayout preview = (FrameLayout)findViewById(R.id.cameraPreview);
            preview.removeView(mPreview);
            mPreview = new CameraPreview(this, mCamera, previewCb, autoFocusCB);
            preview.addView(mPreview);
            mCamera.setPreviewCallback(previewCb);
            mCamera.startPreview();
            previewing = true;
            mCamera.autoFocus(autoFocusCB);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    
    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final OnCompletionListener completionListener = new OnCompletionListener() {
      public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
      }
    };
    
    /** Plays a beep and vibrates. */
    void playBeepSoundAndVibrate() {
      if (playBeep && mediaPlayer != null) {
        mediaPlayer.start();
      }
      Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
      // Vibrates for 200 ms whether or not the beep played.
      vibrator.vibrate(VIBRATE_DURATION);
    }
}
