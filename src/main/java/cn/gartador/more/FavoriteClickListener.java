/*
 * Bookmarks the selected item in per-user SharedPreferences named "sh_mark_" plus the user id. The
 * "back" entry is an index of "mark_<id>###" tokens, newest first. Each bookmark is stored under
 * its own "mark_<id>" key as id, title, content, time, type and then 1, each followed by "###".
 */
package cn.gartador.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

final class FavoriteClickListener implements View.OnClickListener {
    final shshowActivity activity;

    FavoriteClickListener(shshowActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void onClick(View view) {
        if (activity.selectedItem != null) {
            SharedPreferences markPrefs = activity.getApplicationContext().getSharedPreferences("sh_mark_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = markPrefs.edit();
            String back = markPrefs.getString("back", "");
            // An id already in the index is not written again, but the same success toast is
            // shown. For example, back "mark_7###" and id 9 give "mark_9###mark_7###".
            if (back.indexOf("mark_" + activity.selectedItem.getId() + "###") == -1) {
                editor.putString("back", "mark_" + activity.selectedItem.getId() + "###" + back);
                
                editor.putString(
                	"mark_" + activity.selectedItem.getId(),
                	activity.selectedItem.getId() + "###" + 
                	activity.selectedItem.getTitle() + "###" + 
                	activity.selectedItem.getContent() + "###" + 
                	activity.selectedItem.getTime() + "###" + 
                	activity.selectedItem.getType() + "###" + 
                	1 + 
                	"###");
                // commit writes synchronously, so the bookmark is saved before the toast appears.
                editor.commit();
                Toast.makeText(activity.getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "收藏失败,请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
