/*
 * Long-press handler that records the pressed entry on the activity. It then either closes an open
 * popup or builds a full-screen popup with copy, delete and cancel buttons. The copy and delete
 * handlers later read the stored title, content and type through their owner field. The delete
 * handler also gets the position captured here. isActive is false while the popup is up, and each
 * closing path sets it back to true.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.valvara.gartador.R;

final class CollectItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final collect activity;
    private Button copyButton;
    private Button deleteButton;
    private Button cancelButton;

    CollectItemLongClickListener(collect activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The fields are stored before the popup check, so a press that only closes the popup
        // still updates title, subtitle and teamName.
        String[] fields = (this.activity.favoriteItems.get(position)).split("###");
        this.activity.title = fields[0];
        this.activity.subtitle = fields[2];
        this.activity.teamName = fields[3];
        // While a popup is showing, a long press only closes it and builds no new menu.
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
            if (this.activity.popupWindow.isShowing()) {
                this.activity.popupWindow.dismiss();
                this.activity.isActive = true;
                this.activity.popupWindow = null;
            }
        } else {
            // The popup is sized to the whole display and is focusable, so it covers the list and
            // its background layout catches taps outside the buttons.
            int screenWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight = this.activity.getWindowManager().getDefaultDisplay().getHeight();
            View popupView = this.activity.getLayoutInflater().inflate(R.layout.dialog, null, false);
            this.activity.popupWindow = new PopupWindow(popupView, screenWidth, screenHeight, true);
            this.copyButton = (Button) popupView.findViewById(R.id.pop_copy_b1);
            this.deleteButton = (Button) popupView.findViewById(R.id.pop_copy_b2);
            // The second button of the dialog layout is relabelled here for deletion.
            this.deleteButton.setText("删 除");
            this.cancelButton = (Button) popupView.findViewById(R.id.pop_copy_b3);
            RelativeLayout rel = (RelativeLayout) popupView.findViewById(R.id.relat);
            this.copyButton.setOnClickListener(new CollectCopyClickListener(this));
            // Each popup gets a new delete handler holding the position pressed when that popup
            // opened.
            this.deleteButton.setOnClickListener(new CollectDeleteClickListener(this, position));
            this.cancelButton.setOnClickListener(new CollectCancelClickListener(this));
            Log.d("TAG", "-------2------" + this.activity.adapter);
            rel.setOnClickListener(new CollectBlankClickListener(this));
            this.activity.isActive = false;
            // The popup is centred over the root layout.
            this.activity.popupWindow.showAtLocation((View) this.activity.findViewById(R.id.rlay), Gravity.CENTER, 0, 0);
        }
        // Returns true, reporting the long press as consumed.
        return true;
    }
}
