/*
 * Groups the avatar, name, status and time views of one member row together with the
 * GroupMemberAdapter2 it belongs to.
 */
package cn.valvara.gartador.member;

import android.widget.ImageView;
import android.widget.TextView;

final class MemberViewHolder3
{
  ImageView avatarView;
  TextView nameView;
  ImageView statusView;
  TextView timeView;
  final GroupMemberAdapter2 adapter;

  MemberViewHolder3(GroupMemberAdapter2 adapter)
  {
    this.adapter = adapter;
  }
}
