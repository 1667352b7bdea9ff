/*
 * Caches the four views of one file row and is attached as the row's tag by FileListAdapter3, so
 * recycled rows skip findViewById.
 */
package cn.valvara.gartador.friend;

import android.widget.ImageView;
import android.widget.TextView;

final class FileViewHolder4 {
  final fileManeger manager;
  ImageView iconView;
  TextView nameView;
  TextView sizeView;
  ImageView uploadView;

  FileViewHolder4(fileManeger manager) {
    this.manager = manager;
  }
}
