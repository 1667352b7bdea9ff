/*
 * Last step of the demo chain: it returns the screen to its empty state by clearing teamText,
 * emptying teamNames and recordsByName, refreshing the adapter, hiding attsList and demoView and
 * showing emptyTip. It posts nothing further, so the chain ends here.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class DemoStepReset implements Runnable {
        final DemoStepThanks owner;

        DemoStepReset(DemoStepThanks owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.activity.teamText
                    .setText("");

            // The collections and the adapter are each null-checked before use, since they may not
            // have been created yet; teamText and the views are used unchecked.
            if (owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.activity.teamNames != null) {
                owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.activity.teamNames
                        .clear();
            }
            if (owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.activity.recordsByName != null) {
                owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.activity.recordsByName
                        .clear();
            }
            // The adapter is notified only after both collections are cleared, so it sees the
            // emptied data.
            if (owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.activity.adapter != null) {
                owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.activity.adapter
                        .notifyDataSetChanged();
            }
            // Hiding attsList and showing emptyTip is the reverse of what UpdateListRunnable does
            // when records arrive.
            owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.activity.attsList
                    .setVisibility(View.GONE);
            owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.activity.emptyTip
                    .setVisibility(View.VISIBLE);
            owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.activity.demoView
                    .setVisibility(View.GONE);
        }
    }
