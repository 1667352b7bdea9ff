/*
 * Long-press handler on the question that shows a full-screen popup with copy, favourite and
 * cancel buttons. The popup is kept in activity.sidePopup, which this class shares with its three
 * button listeners and the background listener; each of those dismisses it and sets it to null.
 * The popup is built only when that field is null, and each build wires fresh listeners that reach
 * the activity through this object.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.valvara.gartador.R;

import java.util.ArrayList;

final class ItemLongClickListener implements View.OnLongClickListener
{
    final questFetchActivity activity;
    private Button copyButton;
    private Button favButton;
    private Button cancelButton;

    ItemLongClickListener(questFetchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(final View v)
    {
        // pendingList is replaced with the three menu labels on every long press, whichever branch
        // runs below.
        activity.pendingList = new ArrayList<String>();
        activity.pendingList.add("复制信息");
        activity.pendingList.add("收藏信息");
        activity.pendingList.add("取消");
        
        // With a popup already held: if it is showing, it is dismissed and dropped, and nothing is
        // shown below; if it was closed some other way and is not showing, it is kept and shown
        // again.
        if (activity.sidePopup != null) {
            if (activity.sidePopup.isShowing()) {
                activity.sidePopup.dismiss();
                activity.sidePopup = null;
            }
            if (activity.listAdapter != null) {
                questFetchActivity.clearResultList(activity);
                questFetchActivity.clearListAdapter(activity);
                Log.d("TAG", "-----1------" + activity.listAdapter);
            }
        } else {
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            int height = activity.getWindowManager().getDefaultDisplay().getHeight();
            
            View popupView = activity.getLayoutInflater().inflate(R.layout.dialog, null, false);
            // The popup is sized to the full display, and the final true makes it focusable.
            activity.sidePopup = new PopupWindow(popupView, width, height, true);
            
            copyButton = (Button) popupView.findViewById(R.id.pop_copy_b1);
            favButton = (Button) popupView.findViewById(R.id.pop_copy_b2);
            cancelButton = (Button) popupView.findViewById(R.id.pop_copy_b3);
            RelativeLayout container = (RelativeLayout) popupView.findViewById(R.id.relat);
            
            copyButton.setOnClickListener(new CopyClickListener(this));
            favButton.setOnClickListener(new FavoriteClickListener(this));
            cancelButton.setOnClickListener(new CancelClickListener(this));
            
            Log.d("TAG", "-------2------" + activity.listAdapter);
            
            container.setOnClickListener(new PopupDismissClickListener2(this));
        }
        
        if (activity.sidePopup != null) {
            activity.sidePopup.showAtLocation((View) activity.findViewById(R.id.que_fetch_lay), Gravity.CENTER, 0, 0);
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
