/*
 * Opens a profile screen for a tapped member entry. The phone number and name are parsed from the
 * entry's display text. The user's own number leads to SelfActivity and any other number to
 * MemberImActivity.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.view.View;

import cn.valvara.gartador.main.SelfActivity;
import cn.valvara.gartador.member.MemberImActivity;
import cn.valvara.gartador.util.AppConfig;

final class MemberDetailClickListener implements View.OnClickListener {
    private final int position;

    MemberDetailClickListener(MemberAdapter parent, int pos) {
        this.parent = parent;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        String pairString = parent.activity.memberDisplayList.get(position);
        // The name is the text between the first "(" and the first ")", so "12345678901(abc)"
        // gives "abc".
        String s_nameVar = pairString.substring(pairString.indexOf("(") + 1, pairString.indexOf(")"));
        // The phone is taken as the first 11 characters of the entry, so shorter entries throw
        // here.
        String s_phone = pairString.substring(0, 11);
        // Matching the current user id means the tap is on one's own entry, which opens
        // SelfActivity without extras.
        if (!s_phone.equals(AppConfig.getUserId())) {
            Intent nextIntent = new Intent(parent.activity, MemberImActivity.class);
            nextIntent.putExtra("KEY_Phone", s_phone);
            nextIntent.putExtra("KEY_name", s_nameVar);
            parent.activity.startActivity(nextIntent);
        } else {
            Intent selfIntent = new Intent(parent.activity, SelfActivity.class);
            parent.activity.startActivity(selfIntent);
        }
    }

    final MemberAdapter parent;
}
