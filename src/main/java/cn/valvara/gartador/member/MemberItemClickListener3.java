/*
 * Opens a chat when a list row is tapped, but only while clickable is set. In member mode it
 * parses the row text for phone, name and a number. It refuses a chat with the user's own phone.
 * Otherwise it saves a JinStore record and starts the chat screen with those fields. In group mode
 * it takes the text before "{" as the group name, saves a record for it and opens the chat screen
 * for that group.
 */
package cn.valvara.gartador.member;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.dialog.ActivityNames;

final class MemberItemClickListener3 implements
        android.widget.AdapterView.OnItemClickListener {
    final MemberActivity activity;

    MemberItemClickListener3(MemberActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        if (activity.clickable) {
            // The tapped row's text stays in the activity's selectedName field after this handler
            // returns.
            activity.selectedName = (String) activity.memberList
                    .getItemAtPosition(position);
            Bundle bundle = new Bundle();
            if (activity.memberFlag) {
                // For "13812345678(Li-短信在线)[1-未知-{离线}", openParen is 11, closeParen and
                // bracketStart are 19, firstDash is 14 (inside the parentheses), secondDash is 22,
                // braceStart is 26 and thirdDash is 25.
                int openParen = activity.selectedName.indexOf("(");
                int closeParen = activity.selectedName.indexOf(")");
                int bracketStart = activity.selectedName.indexOf(")[");
                int firstDash = activity.selectedName.indexOf("-");
                int secondDash = activity.selectedName.indexOf("-", firstDash + 1);
                int braceStart = activity.selectedName.indexOf("{");
                int thirdDash;
                try {
                    // thirdDash is the dash after secondDash; in the example above it is 25, just
                    // before "{".
                    thirdDash = activity.selectedName.indexOf("-", secondDash + 1);
                } catch (Exception exception) {
                    thirdDash = braceStart;
                }
                String numberText;
                try {
                    // Rows containing "jpg" take the raw text between thirdDash and "{" as the
                    // number. If there is no third dash, the number is "1".
                    if (activity.selectedName.indexOf("jpg") == -1) {
                        // number that follows ")[" up to the next dash
                        if (secondDash != -1) {
                            // In the example, substring(21, 22) gives "1". parseInt accepts only
                            // an integer, so any other slice throws and falls back to "1" below.
                            numberText = String.valueOf(Integer.parseInt(
                                    activity.selectedName.substring(bracketStart + 2, secondDash)));
                        } else {
                            // With no second dash the number ends at the first dash. In
                            // "13812345678(Li)[7-{x}", firstDash is 17, so substring(16, 17) gives
                            // "7".
                            numberText = String.valueOf(Integer.parseInt(
                                    activity.selectedName.substring(bracketStart + 2, firstDash)));
                        }
                    } else if (thirdDash != -1) {
                        numberText = activity.selectedName.substring(thirdDash + 1, braceStart);
                    } else {
                        numberText = "1";
                    }
                } catch (Exception exception) {
                    numberText = "1";
                }
                // The phone is everything before "(", here "13812345678".
                String phone = activity.selectedName.substring(0, openParen);
                if (!phone.equals(AppConfig.getUserId())) {
                    JinStore store2 = new JinStore(activity);
                    store2.open();
                    // Saves the group, phone, "0", the parsed number, a fixed literal and the full
                    // text between the parentheses before the chat opens.
                    store2.saveRecord(activity.groupName, phone, "0",
                            (new StringBuilder(String.valueOf(numberText))).toString(),
                            "\u65E0", activity.selectedName.substring(openParen + 1, closeParen));
                    store2.close();
                    bundle.putString("KEY_GroupName", activity.groupName);
                    // KEY_Name gets the whole text inside the parentheses, "Li-短信在线" in the
                    // example, not just "Li".
                    bundle.putString("KEY_Name",
                            activity.selectedName.substring(openParen + 1, closeParen));
                    bundle.putString("KEY_Phone", phone);
                    bundle.putString("KEY_Member_group", "0");
                    // statusText is passed through unchanged as KEY_team_service.
                    bundle.putString("KEY_team_service", activity.statusText);
                    Intent intent = new Intent(ActivityNames.chatActivity);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    // A chat with the user's own phone is refused with a toast; nothing is saved
                    // and no screen opens.
                    Toast.makeText(activity, "\u4E0D\u80FD\u4E0E\u81EA\u5DF1\u8FDB\u884C\u79C1\u804A",
                                    Toast.LENGTH_SHORT).show();
                }
            } else {
                // Group rows take everything before "{" as the group; for example, "Sales{3}"
                // gives "Sales".
                int braceStart = activity.selectedName.indexOf("{");
                activity.selectedName.indexOf("}");
                String memberGroup = activity.selectedName.substring(0, braceStart);
                JinStore store = new JinStore(activity);
                store.open();
                // The group record uses "1" as the phone and the group name as both the member
                // group and the name, matching the bundle built below.
                store.saveRecord(activity.groupName, "1", memberGroup, "\u65E0", "\u65E0",
                        memberGroup);
                store.close();
                bundle.putString("KEY_GroupName", activity.groupName);
                bundle.putString("KEY_Name", memberGroup);
                bundle.putString("KEY_Phone", "1");
                // Member chats put "0" here, while group chats put the group name, and KEY_Phone
                // is "1".
                bundle.putString("KEY_Member_group", memberGroup);
                bundle.putString("KEY_team_service", activity.statusText);
                Log.i("TAG",
                        (new StringBuilder("mg=")).append(memberGroup).append(
                                "-------------------").toString());
                Log.d("TAG",
                        (new StringBuilder("name=")).append(
                                activity.selectedName).toString());
                Intent intent = new Intent(ActivityNames.chatActivity);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    }
}
