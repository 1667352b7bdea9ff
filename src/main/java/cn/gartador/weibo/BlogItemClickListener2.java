package cn.gartador.weibo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.valvara.gartador.util.AppConfig;

/**
 * A row of the blogger's space opens that blog in wyshowActivity (the blog travels through
 * AppConfig.setTeamInfo, where wyshowActivity reads it).
 */
final class BlogItemClickListener2 implements AdapterView.OnItemClickListener {
    final wyinfoActivity activity;

    BlogItemClickListener2(wyinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < activity.items.size()) {
            AppConfig.setTeamInfo(activity.items.get(position));
            Intent intent = new Intent(activity, wyshowActivity.class);
            activity.startActivity(intent);
        }
    }
}
