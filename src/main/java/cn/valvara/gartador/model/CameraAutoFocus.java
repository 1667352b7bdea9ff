/*
 * Receives auto-focus results for a CameraPreview and, only when focus succeeded and its camera is
 * still open, requests one preview frame through the preview's callback.
 */
package cn.valvara.gartador.model;

import android.hardware.Camera;

final class CameraAutoFocus implements Camera.AutoFocusCallback {
	final CameraPreview owner;

	CameraAutoFocus(CameraPreview owner) {
		this.owner = owner;
	}

	@Override
	public final void onAutoFocus(boolean success, Camera camera) {
		if (success && owner.camera != null) {
			owner.camera.setOneShotPreviewCallback(owner.previewCallback);
		}
	}
}
