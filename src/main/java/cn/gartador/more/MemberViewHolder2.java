/*
 * Caches one member row's phone, name and check views so recycled rows skip findViewById.
 */
package cn.gartador.more;

import android.widget.ImageView;
import android.widget.TextView;

final class MemberViewHolder2 {
   TextView phoneView;
   TextView nameView;
   ImageView checkView;
   final MemberListAdapter3 adapter;
   MemberViewHolder2(MemberListAdapter3 adapter) {
      this.adapter = adapter;
   }
}
