/*
 * Caches one pop_item row's click area and text view, kept as the row view's tag.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder2 {
   RelativeLayout layout;
   
   TextView message;
   final WFActivity activity;
   
   ViewHolder2(WFActivity wffragmentactivity) {
      super();
      this.activity=wffragmentactivity; 
   }
}
