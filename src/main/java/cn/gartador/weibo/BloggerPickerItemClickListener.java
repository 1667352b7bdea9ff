/*
 * Handles a pick in the emoji picker dialog. The clicked position indexes the activity's
 * imageResIds, and that id looks up a text name in emojiNameMap. The name is appended to the
 * content input, and then the dialog is closed so one pick closes it.
 */
package cn.gartador.weibo;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class BloggerPickerItemClickListener implements AdapterView.OnItemClickListener {
  final wyuploadActivity activity;

  BloggerPickerItemClickListener(wyuploadActivity activity, AlertDialog dialog) 
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    HtmlResourceImageGetter imageGetter = new HtmlResourceImageGetter(this);

    // The item position indexes imageResIds, and that id keys emojiNameMap.
    String emojiName=(this.activity).emojiNameMap.get((this.activity).imageResIds[position]);
    // If the id has no entry in emojiNameMap the name is null, and append then adds the text
    // "null".
    Log.d("blog", "strr:" + emojiName);
    (this.activity).contentInput.append(emojiName);
    this.dialog.dismiss();
  }

  private final AlertDialog dialog;
 
}
