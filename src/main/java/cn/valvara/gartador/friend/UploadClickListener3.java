package cn.valvara.gartador.friend;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

/**
 * Checks run in order: the file exists, getNetworkType is non-zero, isSupportedFile accepts the file,
 * then the size limit. The first check that fails shows a toast and stops.
 */
final class UploadClickListener3 implements View.OnClickListener {
  private final int position;
  final FileListAdapter3 adapter;
  private ProgressDialog progressDialog;

  UploadClickListener3(FileListAdapter3 adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View view) {

    // rootDir is what UploadThread reads later. A second click before the thread runs replaces it.
    adapter.owner.selectedFile = adapter.owner.currentFiles[position];
    progressDialog = new ProgressDialog(adapter.owner);
    if (adapter.owner.selectedFile.exists()) {
      if (fileManeger.getNetworkType(adapter.owner) != 0) {
        if (fileManeger.isSupportedFile(adapter.owner.selectedFile)) {
          // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A file of exactly that size is still
          // accepted.
          if (adapter.owner.selectedFile.length() <= 10 * 1024 * 1024) {

            new UploadThread(this).start();

          } else {
            Toast.makeText(adapter.owner, "上传的文件超过10M", Toast.LENGTH_SHORT).show();
          }
        } else {
          Toast.makeText(adapter.owner, "后缀名不支持上传", Toast.LENGTH_SHORT).show();
        }
      } else {
        Toast.makeText(adapter.owner, "网络异常,请先检查网络", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(adapter.owner, "文件不存在,或已损坏", Toast.LENGTH_SHORT).show();
    }
  }
}
