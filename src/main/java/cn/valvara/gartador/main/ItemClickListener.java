/*
 * Opens publicimgActivity for a list row, passing the row's third "~~" field under the "down"
 * extra.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;

import cn.gartador.chat.publicimgActivity;

final class ItemClickListener implements View.OnClickListener{
        final WXItemAdapter adapter;
        /**
         * Row index captured when the adapter bound the view; a fresh listener per bind keeps
         * recycled rows pointing at the right item.
         */
        private final int position;
        ItemClickListener(WXItemAdapter adapter,int position){
            super();
            this.adapter = adapter;
            this.position = position;
        }
        public void onClick(View view) {
            String item = adapter.activity.items.get(position);
            // For "t~~image~~k~~...", ss[2] is "k"; an item with fewer than three fields makes
            // ss[2] throw.
            String[]ss = item.split("~~");
            Intent down = new Intent(adapter.activity.getApplicationContext(),
                    publicimgActivity.class);
            down.putExtra("down", ss[2]);
            adapter.activity.startActivity(down);
        }
    }
