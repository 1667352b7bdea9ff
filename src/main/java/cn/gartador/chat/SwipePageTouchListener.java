/*
 * Turns horizontal drags over the mood area into page changes. ACTION_DOWN records the x position
 * and sets isSwiping. Each ACTION_MOVE measures from that point, and a drag of more than 50 px
 * steps pageIndex by one within 0 to currentNames.length - 1. The step starts the out animation,
 * updates the icon, and posts the matching Swipe*Runnable 300 ms later for the scenery and the in
 * animation. ACTION_UP while isSwiping is still set sends the page back to 0 and hides
 * bottomLayout.
 */
package cn.gartador.chat;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

/**
 * 滑动翻页监听
 */
final class SwipePageTouchListener implements View.OnTouchListener {
    /**
     * The x of the last ACTION_DOWN, where 0 means no drag is in progress. It is cleared after
     * each page step, so one drag moves at most one page; a down exactly at x 0 also reads as no
     * drag.
     */
    private float downX;

    final ChatActivity activity;

    SwipePageTouchListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_UP:  //手指抬起
                // isSwiping stays true only when no move in this gesture passed the 50 px
                // threshold, so a tap or short drag is what resets the page.
                if (activity.isSwiping) {
                    downX = 0.0F;
                    activity.pageIndex = 0;
                    // A lifted finger during a swipe resets to page 0.
                    activity.bottomLayout.setVisibility(View.GONE);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float timeMinus=0f ;//水平移动距离
                if ( downX != 0.0F) {
                    timeMinus = downX - motionevent.getX();
                }

                // Example: a down at x 300 and a move to 240 give 60, a left swipe; a move to 360
                // gives -60, a right swipe. Passing the threshold clears isSwiping even in
                // "JustForSystem" or "business" chats, where the page does not change.
                if (timeMinus > 50F) {
                    activity.isSwiping = false;
                    if (!activity.chatId.equals("JustForSystem") &&
                            !activity.chatId.equals("business")) {
                        // The upper bound is the last index of currentNames; for example, with 3
                        // names pageIndex stops at 2.
                        if (activity.pageIndex < activity.currentNames.length - 1) {
                            activity.pageIndex = 1 + activity.pageIndex;
                            activity.moodBgLayout.setAnimation(AnimationUtils.loadAnimation(
                                    activity.getApplicationContext(), R.anim.push_left_out));
                            activity.switchMoodIcon(activity.pageIndex);
                            activity.uiHandler.postDelayed(new SwipeLeftRunnable(this), 300L); //动画时间
                            downX = 0.0F;
                        } else {
                            downX = 0.0F;
                        }
                    }
                    // The left branch returns here, while the right branch falls through to break;
                    // both paths report the event as consumed.
                    return true;
                }
                if (timeMinus < -50F) {
                    activity.isSwiping = false;
                    if (!activity.chatId.equals("JustForSystem") &&
                            !activity.chatId.equals("business")) {
                        if (activity.pageIndex > 0) {
                            activity.pageIndex = -1 + activity.pageIndex;
                            activity.moodBgLayout.setAnimation(AnimationUtils.loadAnimation(
                                    activity.getApplicationContext(), R.anim.push_right_out));
                            activity.switchMoodIcon(activity.pageIndex);
                            activity.uiHandler.postDelayed(new SwipeRightRunnable(this), 300L);
                            downX = 0.0F;
                        } else {
                            downX = 0.0F;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_DOWN:
                this.downX = motionevent.getX();
                activity.isSwiping = true;
                break;

        }
        // Returning true, above all for ACTION_DOWN, makes the view keep sending this gesture's
        // later moves and its up event.
        return true;
    }
}
