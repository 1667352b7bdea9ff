/*
 * Moves the picker's ViewFlipper forward one page and swaps the face and music button backgrounds.
 * Together with PreviousPageClickListener it keeps pageIndex as a page counter that only takes the
 * values 0 or 1 once it starts at 0.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import cn.valvara.gartador.R;

final class NextPageClickListener implements View.OnClickListener {

        NextPageClickListener(ChatActivity activity, Button bttface, Button bttmusic) {
            this.activity = activity;
            this.bttface = bttface;
            this.bttmusic = bttmusic;
        }
        final ChatActivity activity;
        private final Button bttface;
        private final Button bttmusic;

        public final void onClick(final View v) {
            // The backgrounds change on every click, even when the flipper is already on its last
            // page.
            bttface.setBackgroundResource(R.drawable.chat_face1);
            bttmusic.setBackgroundResource(R.drawable.chat_music2);
            // Example: at pageIndex 0 a click slides left, shows the next child and sets pageIndex
            // to 1; a second click leaves the flipper where it is and keeps pageIndex at 1.
            if (activity.pageIndex <= 0) {
                activity.pageFlipper.setInAnimation(AnimationUtils
                        .loadAnimation(activity.getApplicationContext(), R.anim.push_left_in));
                activity.pageFlipper.setOutAnimation(AnimationUtils
                        .loadAnimation(activity.getApplicationContext(), R.anim.push_left_out));
                activity.pageFlipper.showNext();
                activity.pageIndex++;
                Log.d("sh", "拖动计数:" + activity.pageIndex);
            } else {
                activity.pageIndex = 1;
            }
        }

}
