/*
 * Dispatches taps in MoreActivity's list by position alone, ignoring the view and the id. Each
 * case starts an activity, opens a web page or, for 998, shows a password change dialog. Cases 1,
 * 3 and 5 branch three ways on the public team from AppConfig. With no team, or one of length 0 or
 * 1, they open the plain screen. With a team whose text occurs in the string form of
 * activity.enabledItems, they open the c-prefixed or CS screen and pass the team. Otherwise they
 * fall back to the plain screen. Positions with no case do nothing.
 */
package cn.gartador.more;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import cn.valvara.gartador.R;
import cn.gartador.chat.AddsendActivity;
import cn.gartador.chat.collect;
import cn.gartador.chat.publicActivity;
import cn.valvara.gartador.friend.CSActivity;
import cn.valvara.gartador.friend.FriendActivityback;
import cn.valvara.gartador.friend.GRBackActivity;
import cn.valvara.gartador.util.AppConfig;

final class MoreItemClickListener implements AdapterView.OnItemClickListener {

    final MoreActivity activity;

    MoreItemClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapter, View view, int position, long id) {
        // Listing default first does not change matching, since a switch jumps straight to the
        // matching case. Handled positions are 0 to 11 and 997 to 999.
        switch (position) {
            default:
                break;
            case 0: {
                Intent intent = new Intent();
                intent.setClass(activity, WFwelActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                Intent intent;
                // getPublicTeam is called again for each test and for each extra, so the branch
                // taken and the extra sent agree only if every call returns the same value. A team
                // of length 1 counts the same as none.
                if (AppConfig.getPublicTeam(
                        activity.getApplicationContext()) == null
                        || AppConfig.getPublicTeam(
                        activity.getApplicationContext()).length() <= 1) {
                    // FriendActivityback receives AppConfig.getCity() under KEY_GroupList, as in
                    // the fallback branch below.
                    intent = new Intent(activity, FriendActivityback.class);
                    intent.putExtra("KEY_GroupList", AppConfig.getCity());
                    activity.startActivity(intent);
                } else if (activity.enabledItems.toString().indexOf(
                        AppConfig.getPublicTeam(
                                activity.getApplicationContext())) != -1) {
                    // Reached when the string form of enabledItems contains the team as a
                    // substring. For example, team "AB" matches a string containing "ABC". The
                    // team text itself is sent as the "team" extra.
                    intent = new Intent(activity, CSActivity.class);
                    intent.putExtra("team", AppConfig.getPublicTeam(
                            activity.getApplicationContext()));
                    activity.startActivity(intent);
                } else {
                    // The team is set but not found in enabledItems, so this opens the same screen
                    // with the same extra as the no-team branch.
                    intent = new Intent(activity, FriendActivityback.class);
                    intent.putExtra("KEY_GroupList", AppConfig.getCity());
                    activity.startActivity(intent);
                }
                break;
            }
            case 2: {
                Intent intent = new Intent();
                intent.setClass(activity, GRBackActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 3: {
                Intent intent;
                if (AppConfig.getPublicTeam(
                        activity.getApplicationContext()) == null
                        || AppConfig.getPublicTeam(
                        activity.getApplicationContext()).length() <= 1) {
                    // Uses the same three-way test as case 1, but chooses between
                    // offlinefileActivity and cofflinefileActivity, each built from the
                    // application context.
                    intent = new Intent(activity.getApplicationContext(),
                            offlinefileActivity.class);
                    activity.startActivity(intent);
                } else if (activity.enabledItems.toString().indexOf(
                        AppConfig.getPublicTeam(
                                activity.getApplicationContext())) != -1) {
                    intent = new Intent(activity.getApplicationContext(),
                            cofflinefileActivity.class);
                    intent.putExtra("team", AppConfig.getPublicTeam(
                            activity.getApplicationContext()));
                    activity.startActivity(intent);
                } else {
                    intent = new Intent(activity.getApplicationContext(),
                            offlinefileActivity.class);
                    activity.startActivity(intent);
                }
                break;
            }
            case 4: {
                Intent intent = new Intent();
                intent.setClass(activity, synActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 5: {
                Intent intent;
                if (AppConfig.getPublicTeam(
                        activity.getApplicationContext()) == null
                        || AppConfig.getPublicTeam(
                        activity.getApplicationContext()).length() <= 1) {
                    // Both screens get an "ordername" extra whose text differs between tgActivity
                    // and ctgActivity; only ctgActivity also gets the team.
                    intent = new Intent(activity.getApplicationContext(),
                            tgActivity.class);
                    intent.putExtra("ordername", "定时信息");
                    activity.startActivity(intent);
                } else if (activity.enabledItems.toString().indexOf(
                        AppConfig.getPublicTeam(
                                activity.getApplicationContext())) != -1) {
                    intent = new Intent(activity.getApplicationContext(),
                            ctgActivity.class);
                    intent.putExtra("ordername", "企业闹钟");
                    intent.putExtra("team", AppConfig.getPublicTeam(activity.getApplicationContext()));
                    activity.startActivity(intent);
                } else {
                    intent = new Intent(activity.getApplicationContext(),
                            tgActivity.class);
                    intent.putExtra("ordername", "定时信息");
                    activity.startActivity(intent);
                }
                break;
            }
            case 6: {
                Intent intent = new Intent();
                intent.setClass(activity.getApplicationContext(),
                        AddsendActivity.class);
                // AddsendActivity receives its mode through the "chat" extra.
                intent.putExtra("chat", "nomal");
                activity.startActivity(intent);
                break;
            }
            case 7: {
                Intent intent = new Intent();
                intent.setClass(activity, publicActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 8: {
                Intent intent = new Intent();
                // Cases 8 to 11 open a fixed web address with ACTION_VIEW, and the system picks
                // the app. startActivity throws ActivityNotFoundException if no app can handle it,
                // and these cases do not catch it.
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse("http://tools.iask.cn/iask/tools/clwg_index.php");
                intent.setData(uri);
                activity.startActivity(intent);
                break;
            }
            case 9: {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse("http://dp.sina.cn/dpool/tools/train2/index.php");
                intent.setData(uri);
                activity.startActivity(intent);
                break;
            }
            case 10: {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse("http://m.qunar.com/index.jsp");
                intent.setData(uri);
                activity.startActivity(intent);
                break;
            }
            case 11: {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse("http://h.qunar.com/index.jsp");
                intent.setData(uri);
                activity.startActivity(intent);
                break;
            }
            case 997: {
                Intent intent = new Intent();
                // collect is started with type "nomal", the same text that case 6 sends as its
                // chat extra.
                intent.setClass(activity, collect.class);
                intent.putExtra("type", "nomal");
                activity.startActivity(intent);
                break;
            }
            case 998:
                try {
                    // The three fields are looked up in the inflated self_psw_change_item view
                    // before the listener is built, so PasswordChangeClickListener reads their
                    // contents when the positive button is pressed.
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            activity);
                    builder.setIcon(R.drawable.icon);
                    builder.setTitle("修改密码");
                    View dialogView = LayoutInflater.from(activity).inflate(
                            R.layout.self_psw_change_item, null);
                    builder.setView(dialogView);

                    EditText oldPwdField = (EditText) dialogView.findViewById(R.id.old_psw);
                    EditText newPwdField = (EditText) dialogView.findViewById(R.id.new_psw);
                    EditText confirmPwdField = (EditText) dialogView.findViewById(R.id.new_psw_cof);

                    builder.setPositiveButton("确定",
                            new PasswordChangeClickListener(this, oldPwdField, newPwdField, confirmPwdField));
                    // A null listener still lets the negative button dismiss the dialog, with no
                    // other action.
                    builder.setNegativeButton("取消", null);
                    AlertDialog dialog = builder.create();
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Any exception while building or showing the dialog is passed to
                    // MoreActivity.logError with "More2", and the tap has no other effect.
                    MoreActivity.logError("More2", e);
                }
                break;
            case 999: {
                Intent intent = new Intent();
                intent.setClass(activity, CustomerActivity.class);
                // The ordername extra is added only when AppConfig.getAppVersion() is non-null;
                // otherwise CustomerActivity gets no ordername.
                if (AppConfig.getAppVersion() != null) {
                    intent.putExtra("ordername", AppConfig.getAppVersion());
                }
                activity.startActivity(intent);
                break;
            }
        }
    }
}
