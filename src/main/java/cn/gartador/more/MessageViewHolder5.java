/*
 * Caches the text and layout views of one popup row so that getView looks them up only once per
 * inflated row.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class MessageViewHolder5
{
   TextView messageText;
   RelativeLayout messageLayout;
   final OptionActivity activity;
   
   MessageViewHolder5(OptionActivity activity){
	   
	   this.activity = activity;
   }
}
