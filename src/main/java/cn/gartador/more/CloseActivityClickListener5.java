/*
 * Click handler that closes the owning activity through finish(), with no confirmation step.
 */
package cn.gartador.more;

import android.view.View;

final class CloseActivityClickListener5 implements android.view.View.OnClickListener {
    final hodgeActivity activity;

    CloseActivityClickListener5(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
