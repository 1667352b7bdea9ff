/*
 * Scans each camera preview frame for barcodes with the activity's ZBar scanner. On a frame with a
 * hit it clears previewing, detaches the frame callback, stops preview and beeps; if a symbol is
 * present, it stores the first symbol's text in AppConfig and closes the activity.
 */
package cn.valvara.gartador.main;

import android.hardware.Camera;
import android.util.Log;

import java.util.Iterator;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import cn.valvara.gartador.util.AppConfig;

final class CameraScanCallback implements Camera.PreviewCallback {
    
    final CameraTestActivity activity;
    
    CameraScanCallback(CameraTestActivity act) {
        this.activity = act;
    }
    
    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Y800 treats the buffer as 8-bit grayscale, so only the leading luminance bytes of the
        // preview frame are used.
        Image barcode = new Image(size.width, size.height, "Y800");
        barcode.setData(data);
        int result = this.activity.scanner.scanImage(barcode);
        // Any non-zero result ends scanning; zero leaves preview running so the next frame is
        // tried.
        if (result != 0) {
            // Cleared first so a pending autofocus retry does nothing, and the callback is
            // detached so no more frames arrive.
            this.activity.previewing = false;
            this.activity.mCamera.setPreviewCallback(null);
            this.activity.mCamera.stopPreview();
            SymbolSet syms = this.activity.scanner.getResults();
            this.activity.playBeepSoundAndVibrate();
            if (syms.size() > 0) {
                Iterator iterator = syms.iterator();
                if (iterator.hasNext()) {
                    // Only the first symbol is used; every literal "(null)" substring is removed
                    // from its text before it is stored.
                    Symbol sym = (Symbol)iterator.next();
                    Log.d("ewm", "syms长:" + syms.size());
                    AppConfig.setListText(sym.getData().replaceAll("\\(null\\)", ""));
                    this.activity.finish();
                }
            }
        }
    }
}
