/*
 * Orders Files with directories before plain files and otherwise by path, compared
 * case-insensitively by upper-casing; the arguments must be Files.
 */
package cn.valvara.gartador.friend;

import java.io.File;
import java.util.Comparator;

final class FileComparator implements Comparator<Object> {
  final FileListAdapter3 adapter;

  FileComparator(FileListAdapter3 adapter) {
    this.adapter = adapter;
  }

  public final int compare(Object o1, Object o2) {
    File file1 = (File) o1;
    File file2 = (File) o2;
    if (file1.isDirectory() && file2.isFile()) {
      return -1;
    } else if (file2.isDirectory() && file1.isFile()) {
      return 1;
    } else {
      // This fallback also covers two directories, two files, or a path that does not exist. For
      // example, "/sd/b.txt" and "/sd/A.txt" compare as "/SD/B.TXT" and "/SD/A.TXT", so A sorts
      // first.
      return file1.getPath().toUpperCase().compareTo(file2.getPath().toUpperCase());
    }
  }
}
