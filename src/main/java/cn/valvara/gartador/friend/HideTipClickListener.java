/*
 * Hides the owner's header layout on click; ShowViewRunnable makes it visible again.
 */
package cn.valvara.gartador.friend;

import android.view.View;

/**
 * 设置隐藏监听类
 */
final class HideTipClickListener implements View.OnClickListener{
       final fileManeger owner;

       HideTipClickListener(fileManeger owner){
    	   this.owner=owner;
       }

       @Override
       public final void onClick(View v) {
           owner.headLayout.setVisibility(View.GONE);
       }
}
