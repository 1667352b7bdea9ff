/*
 * Camera scan screen: onCreate inflates the tc layout, wires a CameraPreview to the SurfaceView's
 * holder with a BarcodeScanCallback as the preview callback, hides the result image and text, and
 * starts a Timer that runs PreviewRectTask every 80 ms. The back key releases the preview before
 * finishing, and onDestroy cancels the timer so the task stops with the screen.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.CameraPreview;

import java.util.Timer;

public class testCamera extends Activity {
        private SurfaceView surfaceView;

        int cameraIndex = 0;

        int frameWidth;

        int frameHeight;

        CameraPreview previewHelper;

        private ImageView ImageView01;

        View cententView;

        private TextView txtScanResult;

        int orientation;

        private PreviewRectTask scanTask;

        private Timer timer;

        /**
         * 将捕获到的预览数据转化为View
         */
        private Camera.PreviewCallback previewCallback =
                new BarcodeScanCallback(this);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.tc);
            this.setTitle("Android条码/二维码识别Demo-----sampledev");
            ImageView01 = ((ImageView) findViewById(R.id.ImageView01));
            cententView = findViewById(R.id.centerView);

            surfaceView = (SurfaceView) findViewById(R.id.sfvCamera);
            // previewCallback is a field initializer, so it is already set when the constructor
            // runs, before onCreate passes it here.
            previewHelper = new CameraPreview(surfaceView.getHolder(),
                    previewCallback);
            txtScanResult = (TextView) findViewById(R.id.txtScanResult);

            ImageView01.setVisibility(View.GONE);
            txtScanResult.setVisibility(View.GONE);
            this.timer = new Timer();

            this.scanTask = new PreviewRectTask(this);
            // A delay of 0 runs the task at once; it then repeats every 80 ms on the Timer's own
            // thread, not the UI thread.
            timer.schedule(scanTask, 0, 80);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {

            boolean bool = true;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is consumed here (the method returns true) after the preview is released;
                // other keys get the default handling.
                previewHelper.release();
                finish();
            } else
                bool = super.onKeyDown(keyCode, event);
            return bool;
        }

        @Override
        protected void onDestroy() {
            // cancel stops any further PreviewRectTask runs; the null check covers a timer that
            // onCreate never created.
            if (timer != null) {
                timer.cancel();
            }
            super.onDestroy();
        }
    }
