/*
 * Custom view that plays a GIF: the constructor decodes a raw resource named in XML attributes,
 * run() loops requesting redraws and sleeping for each frame delay, and onDraw paints the current
 * frame then advances. run() is never called from within this class, so animating needs an outside
 * thread.
 */
package cn.gartador.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.valvara.gartador.StyleableIds;

public class TypegifView extends View implements Runnable {   
  
    GifDecoder gifDecoder;  
    int frameRate = 1;  
    Bitmap frame;  
    private boolean running = true;  
  
    public TypegifView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        TypedArray attributes = context.obtainStyledAttributes(attrs,StyleableIds.tripleAttrIds);  
        int n = attributes.getIndexCount();  
        
        for (int i = 0; i < n; ++i) {  
            switch (attributes.getIndex(i)) {  
            // Index 0 names the raw GIF resource; frame 0 is what the first onDraw paints.
            case 0: // resid  
                int resourceID = attributes.getResourceId(0, 0);  
                gifDecoder=new GifDecoder();  
                gifDecoder.decode(getResources().openRawResource(resourceID));  
                frame = gifDecoder.getFrame(0); //显示的是第一帧   
                break;  
            case 1:  
                frameRate = attributes.getInteger(1, 1);  
                break;  
            case 2:  
                // A false value at index 2 sets running to false, so run() returns at once without
                // requesting any redraw.
                if(!attributes.getBoolean(2, false))  
                    running=false;  
                break;  
            }  
        }  
        //Make sure to recycle the typed array  
        attributes.recycle();  
    }  
  
    @Override  
    protected void onDraw(Canvas canvas) {  
        canvas.drawBitmap(frame, 0, 0, new Paint());  
        // Each draw advances the decoder, so the next invalidate shows the following frame.
        frame=gifDecoder.nextFrame();  
    }  
  
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        setMeasuredDimension(gifDecoder.getWidth(), gifDecoder.getHeight());  
    }  
  
    @Override  
    public void run() {  
        while(running){  
            try{  
                postInvalidate();  
                // The delay is divided by frameRate: a 100 ms delay at rate 2 sleeps 50 ms, and a
                // rate of 0 throws ArithmeticException, which the second catch turns into a stop.
                Thread.sleep(gifDecoder.getDelay()/frameRate);  
            }catch(InterruptedException e){
                Thread.currentThread().interrupt();
                running = false;
            }catch(Exception e){
                Log.e("TypegifView", "animation loop stopped", e);
                running = false;
            }  
        }  
    }  
}
