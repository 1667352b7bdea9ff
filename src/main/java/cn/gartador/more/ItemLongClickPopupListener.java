/*
 * Shows a full-screen popup of actions (call, send SMS, delete, close) for the long-pressed
 * contact row. The popup is built only while loadingPopup is null, and its buttons capture the
 * row's number or position at build time. Each button nulls loadingPopup when clicked, so the next
 * long press builds a new popup for its own row.
 */
package cn.gartador.more;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.valvara.gartador.R;

import java.util.ArrayList;

final class ItemLongClickPopupListener implements AdapterView.OnItemLongClickListener {
    final synActivity owner;

    ItemLongClickPopupListener(synActivity owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // Only the phone number is passed on to the popup buttons; the name lookup on the next
        // line is not stored.
        String entry = owner.contactPhones.get(position);
        owner.contactNames.get(position);
        // selectedItems is replaced on every long press with three labels: call, send SMS and
        // delete record.
        owner.selectedItems = new ArrayList<String>();
        owner.selectedItems.add("拨打电话");
        owner.selectedItems.add("发送短信");
        owner.selectedItems.add("删除记录");
        if (owner.loadingPopup != null) {
            if (owner.loadingPopup.isShowing()) {
                owner.loadingPopup.dismiss();
                owner.loadingPopup=null;
            }
            if (owner.resultAdapter != null) {
                synActivity.dismissPopupWindow(owner);
                Log.d("TAG", "-----1------" + owner.resultAdapter);
            }
        } else {

            // The popup takes the default display's full width and height, so it covers the whole
            // screen.
            int windowWidth = owner.getWindowManager().getDefaultDisplay().getWidth();
            int windowHeight = owner.getWindowManager().getDefaultDisplay().getHeight();
            View popupContent1 = owner.getLayoutInflater().inflate(R.layout.syn_dialog, null, false);
            owner.loadingPopup = new PopupWindow(popupContent1, windowWidth, windowHeight, true);
            // Field names don't match the actions wired below: cancelButton calls, dialButton
            // sends SMS, closeButton deletes, and deleteButton only closes.
            owner.cancelButton = (Button) popupContent1.findViewById(R.id.pop_copy_b1);
            owner.dialButton = (Button) popupContent1.findViewById(R.id.pop_copy_b2);
            owner.closeButton = (Button) popupContent1.findViewById(R.id.pop_copy_b3);
            owner.deleteButton = (Button) popupContent1.findViewById(R.id.pop_copy_b4);
            RelativeLayout relat2 = (RelativeLayout) popupContent1.findViewById(R.id.relat);
            // entry and position are fixed into these listeners now and do not follow later
            // changes to the lists.
            owner.cancelButton.setOnClickListener(new CallNumberClickListener(this, entry));
            owner.dialButton.setOnClickListener(new SendSmsClickListener(this, entry));
            owner.closeButton.setOnClickListener(new DeleteEntryClickListener(this, position));
            //关闭popWindow，取消当前操作
            owner.deleteButton.setOnClickListener(new DismissPopupClickListener2(this));
            Log.d("TAG", "-------2------" + owner.resultAdapter);
            //关闭popWindow，相当于放弃操作
            relat2.setOnClickListener(new DismissPopupClickListenerSecond(this));
        }

        // 显示window
        owner.loadingPopup.showAtLocation((View) owner.findViewById(R.id.syn_root), Gravity.CENTER, 0, 0);
        // Returning false marks the long press as not consumed, so the list may also deliver an
        // ordinary item click for the same row.
        return false;
    }
}
