/*
 * Back clicks close the innermost visible layer: the QR layout first, then the record list, and
 * the activity finishes only when neither is showing.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class BackButtonListener implements View.OnClickListener{
    final attActivity activity;
    BackButtonListener(attActivity activity){
        super();
        this.activity = activity;
    }
    public void onClick(View view) {
        // isShown is true only when the view and every ancestor are visible.
        if(activity.qrLayout.isShown()){
            activity.qrLayout.setVisibility(View.GONE);
        }else if(activity.listLayout.isShown()){
            activity.listLayout.setVisibility(View.GONE);
        }else{
            //返回
            activity.finish();
        }
    }
}
