/*
 * Supplies ListView rows for the files in the owner's currentFiles array. getView reuses or
 * inflates a row with a FileViewHolder4, then fills the icon, name and size from the File at the
 * position. Plain files get an icon chosen by suffix and a readable size, and in odd modes an
 * upload button wired to UploadClickListener3 with the row position. Folders get a full or empty
 * folder icon and hide size and upload. The owner's mode and currentFiles are read on every call,
 * so both must be set before the list draws.
 */
package cn.valvara.gartador.friend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;

import java.util.Arrays;

// 此类实现了ListView的数据适配器
public final class FileListAdapter3 extends BaseAdapter {
  /**
   * This activity's currentFiles and mode drive every row; UploadClickListener3 reaches the
   * activity through this field.
   */
  final fileManeger owner;
  /**
   * Holds the row currently being bound; it is overwritten on each getView call.
   */
  private FileViewHolder4 viewHolder;
  private RelativeLayout itemView;
  /**
   * Used only as the context for inflating rows.
   */
  private fileManeger context;

  public FileListAdapter3(fileManeger fileManeger, fileManeger context2) {
    super();
    owner = fileManeger;
    context = context2;
  }

  /**
   * The row count follows the current length of the owner's array.
   */
  public final int getCount() {
    return this.owner.currentFiles.length;
  }

  /**
   * Returns the position itself, not the File; callers index currentFiles on their own.
   */
  public final Object getItem(int position) {
    return position;
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    // In modes 1, 3, 5, 7, 9 and 11 the owner's array is re-sorted in place with FileComparator
    // before the row is looked up. Position therefore refers to the sorted order: folders first,
    // then by upper-cased path.
    if (this.owner.mode == 1 || this.owner.mode == 3 || this.owner.mode == 5 || this.owner.mode == 7
        || this.owner.mode == 9 || this.owner.mode == 11) {
      Arrays.sort(this.owner.currentFiles, new FileComparator(this));
    }
    int positions = position;

    // 判断是否为第一次载入此页
    if (convertView == null) {
      // There is no view to recycle, so upload_item is inflated and the holder is stored as its
      // tag, letting later calls skip the view lookups.
      itemView =
          (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.upload_item, null);
      this.viewHolder = new FileViewHolder4(this.owner);
      this.viewHolder.iconView = (ImageView) itemView.findViewById(R.id.file_image);
      this.viewHolder.uploadView = (ImageView) itemView.findViewById(R.id.file_upload);
      this.viewHolder.nameView = (TextView) itemView.findViewById(R.id.file_name);
      this.viewHolder.sizeView = (TextView) itemView.findViewById(R.id.file_size);
      itemView.setTag(this.viewHolder);
    } else {
      // A recycled row already carries its holder, so only its content is rebound below.
      itemView = (RelativeLayout) convertView;
      this.viewHolder = (FileViewHolder4) itemView.getTag();
    }

    this.owner.currentFiles[position].lastModified();

    // Plain files whose names are longer than four characters get a type icon, a size and an
    // upload state.
    if (this.owner.currentFiles[position].isFile()
        && this.owner.currentFiles[position].getName().length() > 4) {
      // Each check compares only the last three or four characters, in all-lower or all-upper
      // case. For example, "Notes.TXT" matches txt, while "Notes.Txt" falls through to the unknown
      // icon.
      if ((this.owner.currentFiles[position].getName()
          .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("doc"))
          || (this.owner.currentFiles[position].getName()
              .substring((this.owner.currentFiles[position].getName().length() - 4))
              .equals("docx"))
          || (this.owner.currentFiles[position].getName()
              .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("DOC"))
          || (this.owner.currentFiles[position].getName()
              .substring((this.owner.currentFiles[position].getName().length() - 4))
              .equals("DOCX"))) {
        // 为ImageView设置图片，此处图片均位于res/drawable/目录下
        this.viewHolder.iconView.setImageResource(R.drawable.doc);
      } else if ((this.owner.currentFiles[position].getName()
          .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("ppt"))
          || (this.owner.currentFiles[position].getName()
              .substring((this.owner.currentFiles[position].getName().length() - 4))
              .equals("pptx"))
          || (this.owner.currentFiles[position].getName()
              .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("PPT"))
          || (this.owner.currentFiles[position].getName()
              .substring((this.owner.currentFiles[position].getName().length() - 4))
              .equals("PPTX"))) {
        // 为ImageView设置图片，此处图片均位于res/drawable/目录下
        this.viewHolder.iconView.setImageResource(R.drawable.ppt);
      } else if ((this.owner.currentFiles[position].getName()
          .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("xls"))
          || (this.owner.currentFiles[position].getName()
              .substring((this.owner.currentFiles[position].getName().length() - 4))
              .equals("xlsx"))
          || (this.owner.currentFiles[position].getName()
              .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("XLS"))
          || (this.owner.currentFiles[position].getName()
              .substring((this.owner.currentFiles[position].getName().length() - 4))
              .equals("XLSX"))) {
        // 为ImageView设置图片，此处图片均位于res/drawable/目录下
        this.viewHolder.iconView.setImageResource(R.drawable.xls);
      } else if ((this.owner.currentFiles[position].getName()
          .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("zip"))
          || (this.owner.currentFiles[position].getName()
              .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("ZIP"))) {
        // 为ImageView设置图片，此处图片均位于res/drawable/目录下
        this.viewHolder.iconView.setImageResource(R.drawable.zip);
      } else if ((this.owner.currentFiles[position].getName()
          .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("rar"))
          || (this.owner.currentFiles[position].getName()
              .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("RAR"))) {
        // 为ImageView设置图片，此处图片均位于res/drawable/目录下
        this.viewHolder.iconView.setImageResource(R.drawable.rar);
      } else if ((this.owner.currentFiles[position].getName()
          .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("txt"))
          || (this.owner.currentFiles[position].getName()
              .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("TXT"))) {
        // 为ImageView设置图片，此处图片均位于res/drawable/目录下
        this.viewHolder.iconView.setImageResource(R.drawable.txt);
      } else if ((this.owner.currentFiles[position].getName()
          .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("mp3"))
          || (this.owner.currentFiles[position].getName()
              .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("MP3"))) {
        // 为ImageView设置图片，此处图片均位于res/drawable/目录下
        this.viewHolder.iconView.setImageResource(R.drawable.mp3);
      } else if ((this.owner.currentFiles[position].getName()
          .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("jpg"))
          || (this.owner.currentFiles[position].getName()
              .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("JPG"))) {
        // 为ImageView设置图片，此处图片均位于res/drawable/目录下
        this.viewHolder.iconView.setImageResource(R.drawable.jpg);
      } else if ((this.owner.currentFiles[position].getName()
          .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("png"))
          || (this.owner.currentFiles[position].getName()
              .substring((this.owner.currentFiles[position].getName().length() - 3)).equals("PNG"))) {
        // 为ImageView设置图片，此处图片均位于res/drawable/目录下
        this.viewHolder.iconView.setImageResource(R.drawable.png);
      } else {
        this.viewHolder.iconView.setImageResource(R.drawable.unkown);
      }

      // Sizes use binary units with integer division. For example, 1536 bytes shows "1KB" and
      // 5,000,000 bytes shows "4MB", while files under 1024 bytes show the raw count followed by
      // "byte".
      if (this.owner.currentFiles[position].length() < 1024) {
        this.viewHolder.sizeView.setText(this.owner.currentFiles[position].length() + "byte");
      } else if (this.owner.currentFiles[position].length() < 1048576) {
        this.viewHolder.sizeView
            .setText(this.owner.currentFiles[position].length() / 1024 + "KB");
      } else if (this.owner.currentFiles[position].length() < 1073741824) {
        this.viewHolder.sizeView.setText(this.owner.currentFiles[position].length() / 1048576
            + "MB");
      } else {
        // The long divisor keeps the division in long arithmetic for files of 1 GB and above.
        this.viewHolder.sizeView.setText(this.owner.currentFiles[position].length() / 1073741824L
            + "GB");
      }
      this.viewHolder.sizeView.setVisibility(View.VISIBLE);

      // The upload button appears only in the odd modes, with a new listener that holds this row's
      // position.
      if (this.owner.mode == 1 || this.owner.mode == 3 || this.owner.mode == 5 || this.owner.mode == 7
          || owner.mode == 9 || this.owner.mode == 11) {
        // upload
        this.viewHolder.uploadView.setVisibility(View.VISIBLE);

        try {
          // 为上传图标设置事件监听，并传递当前位置
          this.viewHolder.uploadView.setOnClickListener(new UploadClickListener3(this,
              positions));
        } catch (Exception e) {
          // A failure while wiring the listener is logged through the owner's static logError, and
          // the row is still returned.
          fileManeger.logError("FileManeger3", e);
        }
      } else if (this.owner.mode == 2 || this.owner.mode == 4 || this.owner.mode == 6
          || this.owner.mode == 8 || this.owner.mode == 10 || this.owner.mode == 12) {
        // Even modes 2 to 12 hide the upload button.
        this.viewHolder.uploadView.setVisibility(View.GONE);
      }
    } else {
      // list() returns the folder's entry names, or null when they can't be read; a null result
      // and zero entries both count as empty.
      String[] files = owner.currentFiles[position].list();
      // 判断文件是否为空，空文件夹处理
      if (files != null && files.length != 0) {
        // A folder with content gets the folder_ icon; size and upload are hidden because the row
        // may be a recycled file row.
        this.viewHolder.iconView.setImageResource(R.drawable.folder_);
        this.viewHolder.sizeView.setVisibility(View.GONE);
        this.viewHolder.uploadView.setVisibility(View.GONE);
      } else {
        // An empty or unreadable folder gets the plain folder icon.
        this.viewHolder.iconView.setImageResource(R.drawable.folder);
        this.viewHolder.sizeView.setVisibility(View.GONE);
        this.viewHolder.uploadView.setVisibility(View.GONE);
      }
    }
    // The name is set on every path, because recycled rows keep their previous text.
    this.viewHolder.nameView.setText(owner.currentFiles[position].getName());

    return itemView;
  }
}
