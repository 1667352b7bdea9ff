/*
 * Holds the views of one inflated member row. MemberAdapter.getView fills the fields and keeps the
 * holder as the row's tag, so a recycled row skips findViewById.
 */
package cn.valvara.gartador.member;

import android.widget.ImageView;
import android.widget.TextView;

final class MemberViewHolder2 {
	ImageView avatar;
	ImageView actionIcon;
	TextView nameText;
	TextView signText;
	TextView phoneText;
	TextView badge;
	final MemberAdapter adapter;
	
	MemberViewHolder2(MemberAdapter adapter) {
		this.adapter = adapter;
		
	}
}
