package cn.gartador.chat;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drags and pinch-zooms an ImageView through its image matrix. mode 0 is idle, 1 is a one-finger
 * drag and 2 is a pinch. The view needs the matrix scale type for setImageMatrix to show.
 */
public final class ImageMatrixTouchListener implements View.OnTouchListener {
    // These matrices will be used to scale points of the image
    Matrix imageMatrix = new Matrix();
    /**
     * Holds the matrix at gesture start. Each move rebuilds from it so offsets don't accumulate.
     */
    Matrix savedMatrix = new Matrix();

    // The 3 states (events) which the user is trying to perform
    int mode = 0;


    // these PointF objects are used to record the point(s) the user is touching
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float oldDist = 1f;


    /**
     * Determine the space between the first two fingers
     */
    private static float spacing(MotionEvent event) {
        // Needs at least two pointers. It is only called when a second finger is down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }


    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The cast means this listener may only be attached to an ImageView.
        ImageView view = (ImageView) v;
        float scale;

        // Handle touch events here...
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // first finger down only
                // Starts from the view's current matrix, so a new drag continues where the last
                // gesture ended.
                imageMatrix.set(view.getImageMatrix());
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                mode = 1;
                break;
            case MotionEvent.ACTION_UP: // first finger lifted
            case MotionEvent.ACTION_POINTER_UP: // second finger lifted
                // After any finger lifts, moves are ignored until the next ACTION_DOWN. A
                // remaining finger does not resume dragging.
                mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: // second finger down
                oldDist = spacing(event); // calculates the distance between two points where user touched.
                Log.d("TAG", "modechange1:" + (oldDist > 10f));
                // minimal distance between both the fingers
                if (oldDist > 10f) {
                    Log.d("TAG", "modechange2");
                    // Past 10 px the pinch starts from the current matrix and zooms about the
                    // fingers' midpoint. This also keeps oldDist well above zero for the division.
                    savedMatrix.set(imageMatrix);
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) // movement of first finger
                {
                    imageMatrix.set(savedMatrix);
                    imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (mode == 2) // pinch zooming
                {
                    float newDist = spacing(event);
                    // Moves with the fingers 10 px apart or closer are skipped, keeping the last
                    // scale.
                    if (newDist > 10f) {
                        imageMatrix.set(savedMatrix);
                        // Example: fingers starting 100 px apart and moving to 150 give a scale of
                        // 1.5 about midPoint.
                        scale = (newDist / oldDist); // setting the scaling of the matrix...if scale > 1 means zoom in...if scale < 1 means zoom out
                        imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
        }

        // Applied after every event, including ones no case handled.
        view.setImageMatrix(imageMatrix); // display the transformation on screen
        return true; // indicate event was handled
    }

}
