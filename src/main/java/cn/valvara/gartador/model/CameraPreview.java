/*
 * Owns the device camera for one SurfaceHolder. It opens the camera when the surface is created,
 * configures and starts the preview when the surface changes, and releases the camera when the
 * surface is destroyed or release() is called. requestAutoFocus() starts a focus pass, and
 * CameraAutoFocus then hands a single frame to the caller's PreviewCallback. The camera field is
 * shared with CameraAutoFocus and is null whenever no camera is open, which is why each entry
 * point checks it first.
 */
package cn.valvara.gartador.model;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import cn.valvara.gartador.util.AppConfig;

import java.util.List;

public final class CameraPreview implements SurfaceHolder.Callback{
	Camera camera;
	private SurfaceHolder holder = null;
	private Camera.AutoFocusCallback autoFocusCallback = new CameraAutoFocus(this);
	private int previewWidth;
	private int previewHeight;
	Camera.PreviewCallback previewCallback;

	public CameraPreview(SurfaceHolder surfaceHolder, Camera.PreviewCallback previewCallback) {
		holder = surfaceHolder;
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// These defaults are the smallest size surfaceChanged will accept from the supported list,
		// so they act as a lower bound.
		previewWidth = 480;
		previewHeight = 320;
		this.previewCallback = previewCallback;
	}

	public final void release() {
		try {
			if (camera != null) {
				// Detaches the frame callback before stopping and releasing. An exception is
				// logged, not rethrown, and then camera stays non-null.
				camera.setPreviewCallback(null);
				camera.stopPreview();
				camera.cancelAutoFocus();
				camera.release();
				camera = null;
			}
		} catch (Exception ex) {
			AppConfig.writeErrorLog("SHFCamera", ex.getStackTrace(), ex
					.toString());
		}
	}

	public final void requestAutoFocus() {
		if (camera != null) {
			camera.autoFocus(autoFocusCallback);
		}
	}

	@Override
	public final void surfaceChanged(SurfaceHolder surfaceholder, int format,
			int width, int height) {
		// the camera may have failed to open in surfaceCreated
		if (camera == null) {
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		List supportedPreviewSizes = parameters.getSupportedPreviewSizes();
		// Each supported size at least as wide and as tall as the current choice replaces it, so
		// the choice only grows. Starting at 480x320, a list of 640x480 then 320x240 keeps
		// 640x480. The fields persist, so a later call starts from the last choice.
		if (supportedPreviewSizes.size() > 1) {
			for (Camera.Size size : (List<Camera.Size>)supportedPreviewSizes) {
				if ((size.width < previewWidth)|| (size.height < previewHeight)) {
					continue;
				}
				previewWidth = size.width;
				previewHeight = size.height;
				// AppConfig receives each accepted height and width, ending with the final choice.
				AppConfig.setScrollPosY(previewHeight);
				AppConfig.setScrollPos(previewWidth);
			}
		}
		parameters.setPictureFormat(PixelFormat.JPEG);
		parameters.setPreviewFrameRate(3);
		parameters.setPreviewSize(previewWidth, previewHeight);
		camera.setParameters(parameters);
		camera.startPreview();
		Log.e("Camera", "surfaceChanged");
	}

	@Override
	public final void surfaceCreated(SurfaceHolder surfaceholder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			Log.e("Camera", "surfaceCreated");
		} catch (Exception ex) {
			AppConfig.writeErrorLog("SHFCamera", ex.getStackTrace(), ex
					.toString());
			// A camera that opened but failed in setPreviewDisplay is released, so the field stays
			// null for the null checks elsewhere.
			if (camera != null) {
				camera.release();
				camera = null;
			}
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
			Log.e("Camera", "surfaceDestroyed");
		}
	}
}
