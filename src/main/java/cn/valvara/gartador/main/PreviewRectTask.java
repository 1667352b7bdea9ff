/*
 * Timer task that turns the on-screen position and size of cententView into the scan-rectangle
 * fields of testCamera that BarcodeScanCallback reads, and requests autofocus on each tick.
 */
package cn.valvara.gartador.main;

import cn.valvara.gartador.util.AppConfig;

import java.util.TimerTask;

//完成更新扫描二维码的区域
final class PreviewRectTask extends TimerTask {

	final testCamera camera;

	PreviewRectTask(testCamera testcamera) {
		super();
		camera = testcamera;
	}

	@Override
	public final void run() {
		AppConfig.getScrollPos();
		// The rectangle is recomputed only while cameraIndex is 0. Each value is view pixels times
		// an AppConfig value divided by the display size, multiplied first so integer division
		// loses less: left 120, value 1280 and width 720 give 213.
		if (camera.cameraIndex == 0) {
			camera.cameraIndex = camera.cententView.getLeft()
					* AppConfig.getScrollPos()
					/ camera.getWindowManager().getDefaultDisplay().getWidth();
			camera.orientation = camera.cententView.getTop()
					* AppConfig.getScrollPosY()
					/ camera.getWindowManager().getDefaultDisplay().getHeight();
			camera.frameWidth = (camera.cententView.getRight() - camera.cententView
					.getLeft())
					* AppConfig.getScrollPos()
					/ camera.getWindowManager().getDefaultDisplay().getWidth();
			camera.frameHeight = (camera.cententView.getBottom() - camera.cententView
					.getTop())
					* AppConfig.getScrollPosY()
					/ camera.getWindowManager().getDefaultDisplay().getHeight();
		}

		// Autofocus (and with it the next frame) is requested on every tick, even when the rectangle
		// is not recomputed.
		camera.previewHelper.requestAutoFocus();
	}

}
