/*
 * Moves the picker's ViewFlipper back one page and swaps the face and music button backgrounds the
 * opposite way to NextPageClickListener. It decrements pageIndex only while the counter is above
 * 0, so this listener never takes it below 0.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import cn.valvara.gartador.R;

final class PreviousPageClickListener implements View.OnClickListener {

        PreviousPageClickListener(ChatActivity activity, Button bttface, Button bttmusic) {
            this.activity = activity;
            this.bttface = bttface;
            this.bttmusic = bttmusic;
        }
        final ChatActivity activity;
        private final Button bttface;
        private final Button bttmusic;

        public final void onClick(final View v) {
            // The backgrounds change on every click, even when the flipper is already on its first
            // page.
            bttface.setBackgroundResource(R.drawable.chat_face2);
            bttmusic.setBackgroundResource(R.drawable.chat_music1);
            // Example: at pageIndex 1 a click slides right, shows the previous child and sets
            // pageIndex to 0; at 0 or below the flipper stays put and pageIndex becomes 0.
            if (activity.pageIndex > 0) {
                activity.pageFlipper.setInAnimation(AnimationUtils
                        .loadAnimation(activity.getApplicationContext(), R.anim.push_right_in));
                activity.pageFlipper.setOutAnimation(AnimationUtils
                        .loadAnimation(activity.getApplicationContext(), R.anim.push_right_out));
                activity.pageFlipper.showPrevious();
                activity.pageIndex--;
                Log.d("sh", "拖动计数:" + activity.pageIndex);
            } else {
                activity.pageIndex = 0;
            }
        }
    }
