package cn.gartador.weibo;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Appends the name mapped to the picked image's resource id to the content, then closes the
 * picker.
 */
final class BloggerPickerItemClickListener implements AdapterView.OnItemClickListener {
  final wyuploadActivity activity;

  BloggerPickerItemClickListener(wyuploadActivity paramwyuploadActivity, AlertDialog paramBloggerPickerDialog) 
  {
    this.activity = paramwyuploadActivity;
    this.dialog = paramBloggerPickerDialog;
  }

  @Override
  public final void onItemClick(AdapterView paramView, View paramInt1, int paramLong, long arg4)
  {
    HtmlResourceImageGetter localBloggerStringImageGetter = new HtmlResourceImageGetter(this);

    // paramLong is the item position; it indexes imageResIds, and that id keys emojiNameMap.
    String strr=(this.activity).emojiNameMap.get((this.activity).imageResIds[paramLong]);
    Log.d("blog", "strr:" + strr);
    (this.activity).contentInput.append(strr);
    // Dismissed only after the text has been appended.
    this.dialog.dismiss();
  }

  private final AlertDialog dialog;
 
}
