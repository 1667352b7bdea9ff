/*
 * Accepts each file that File.isHidden reports as not hidden; FileListThread uses it when listing
 * currentDir.
 */
package cn.valvara.gartador.friend;

import java.io.File;
import java.io.FileFilter;

final class NonHiddenFileFilter implements FileFilter {
    final FileListThread owner;

    NonHiddenFileFilter(FileListThread owner) {
        this.owner = owner;
    }

    @Override
    public final boolean accept(File file) {
        return !file.isHidden();
    }
}
