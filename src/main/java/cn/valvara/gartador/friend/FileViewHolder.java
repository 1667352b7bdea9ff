/*
 * Holds the text and image views of one file list row for reuse.
 */
package cn.valvara.gartador.friend;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表绑定数据对象
 */
final class FileViewHolder
{
    TextView titleText;
    TextView dateText;
    TextView subtitleText;
    ImageView iconImage;
    ImageView statusImage;
}
