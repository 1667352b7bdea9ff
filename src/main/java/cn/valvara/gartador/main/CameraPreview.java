/*
 * SurfaceView that shows a given Camera's preview. surfaceCreated attaches the camera to the
 * holder, and each surface change restarts preview with display rotation, the frame callback and
 * one autofocus request. The camera and both callbacks come from the constructor; this class never
 * opens or releases the camera.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/** A basic Camera preview class */

public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    private Camera.AutoFocusCallback autoFocusCallback;

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCb,
            Camera.AutoFocusCallback autoFocusCb) {
        super(context);
        this.camera = camera;
        this.previewCallback = previewCb;
        this.autoFocusCallback = autoFocusCb;
        this.holder = this.getHolder();
        this.holder.addCallback(this);
        // Push-buffer type is deprecated and ignored on newer Android, but old versions need it
        // for camera preview surfaces.
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Without a surface there is nothing to draw to, so preview is left untouched.
        if (this.holder.getSurface() == null){
            return;
        }
        try {
            // Preview is stopped before the display and orientation change; the exception is
            // swallowed because preview may not be running yet.
            camera.stopPreview();
        } catch (Exception e ) { }
        try {
        	
            // Rotates only what is displayed, by 90 degrees for portrait; the frame bytes handed
            // to previewCallback keep the sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(this.holder);
            camera.setPreviewCallback(this.previewCallback);
            camera.startPreview();
            // One autofocus request; autoFocusCallback decides whether further attempts follow.
            camera.autoFocus(this.autoFocusCallback);
  
        } catch (Exception e) {
            Log.d("DBG", "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
            try {
                 camera.setPreviewDisplay(holder);
            } catch (IOException e) {
            Log.d("DBG", "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        
    }
}
