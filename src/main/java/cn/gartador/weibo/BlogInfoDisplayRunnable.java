/*
 * Posted by BlogLoaderThread when the server reply's second field is "0". It hides the background
 * layout, shows the input layout with its second background, and, if the reply has a third field,
 * pre-fills the vest and paper inputs from it.
 */
package cn.gartador.weibo;

import android.view.View;

import cn.valvara.gartador.R;

final class BlogInfoDisplayRunnable implements Runnable {
    final BlogLoaderThread thread;

    BlogInfoDisplayRunnable(BlogLoaderThread thread, String[] values) {
        this.thread = thread;
        this.values = values;
    }

	@Override
	public final void run() {
	(this.thread.activity).backgroundLayout
          .setVisibility(View.GONE);
        
        (this.thread.activity).inputLayout
          .setVisibility(View.VISIBLE);

        (this.thread.activity).inputLayout
          .setBackgroundResource(R.drawable.wy_wel_bg2);

        if (this.values.length > 2)
        {  String[] enterValues = this.values[2].split("~~", -1);
          this.thread.activity.paperEdit.setFocusable(false);
          // Paper shows part 2, then "/", then part 1, so parts {v, a, b} give "b/a"; the field is
          // made unfocusable first so the user can't edit it.
          this.thread.activity.paperEdit.setText(new StringBuilder(String.valueOf(enterValues[2])).append("/").append(enterValues[1]).toString());
          this.thread.activity.vestEdit.setText(enterValues[0]);
        }
      }
    private final String[] values;
}
