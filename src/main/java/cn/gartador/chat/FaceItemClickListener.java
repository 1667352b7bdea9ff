/*
 * Handles a tap in the face picker grid: the tapped position indexes emojiKeys, the text mapped to
 * that key in emojiMap is appended to the input box, and the picker dialog closes.
 */
package cn.gartador.chat;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

final class FaceItemClickListener implements AdapterView.OnItemClickListener {

        FaceItemClickListener(ChatActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        final ChatActivity activity;
        private final AlertDialog dialog;

        public final void onItemClick(final AdapterView<?> parent, final View view,
                                      final int position, final long id) {
            final Html.ImageGetter imgGetter = new ResourceImageGetter(this);
            String emoij = activity.emojiMap.get(activity.emojiKeys[position]);
            activity.inputEditText.append(emoij);
            // Resetting pageIndex to 0 means NextPageClickListener and PreviousPageClickListener
            // next treat the picker as being on its first page.
            activity.pageIndex = 0;
            dialog.dismiss();
        }

}
