/*
 * Click listener whose handler is empty. Attaching it makes a view clickable while each click does
 * nothing.
 */
package cn.valvara.gartador.welcome;

import android.view.View;

/**
 * Click listener that does nothing.<br/>
 * 点击不做任何处理
 */
final class NoopClickListener implements View.OnClickListener {
    final DemoActivity activity;

    NoopClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	
    }
}
