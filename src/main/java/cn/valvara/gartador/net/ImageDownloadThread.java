/*
 * Copies an HTTP response body into memory on a background thread, then writes the bytes to a
 * local file through ServiceClient.saveBytes. downloadFileWithTimeout starts this thread and
 * treats the thread ending as completion. The thread reports nothing else back.
 */
package cn.valvara.gartador.net;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

final class ImageDownloadThread extends Thread {
    private final HttpEntity entity;
    private final String filePath;

    ImageDownloadThread(HttpEntity entity1, String path) {
        this.entity = entity1;
        this.filePath = path;
    }

    public final void run() {
                    InputStream inputStream = null;
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                
                    try {
                        try {
                            // Reads the body in 1024-byte chunks until read returns -1. For
                            // example, a 2500-byte body takes three reads of 1024, 1024 and 452
                            // bytes.
                            inputStream = entity.getContent();
                            byte[] temp = new byte[1024];
                            int labe = 0;
                            while ((labe = inputStream.read(temp)) != -1) {
                                output.write(temp, 0, labe);
                            }
                            
                        } catch (IllegalStateException e1) {
                            e1.printStackTrace();
                            // Returning here skips saveBytes, so no file is written when the body
                            // can't be read.
                            return;
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            return;
                        } finally {
                            // Runs on every path. Closing a ByteArrayOutputStream has no effect,
                            // so toByteArray below still returns the collected bytes.
                            try {
                                if (output != null)
                                    output.close();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }

                            try {
                                if (inputStream != null)
                                    inputStream.close();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                        Log.d("T", "下载线程15");
                        
                        byte[] data = output.toByteArray();
                        Log.d("T", "下载线程16");
                        
                        Log.d("TAG", "长度:" + data.length);
                        Log.d("T", "下载线程17");
                        
                        // saveBytes returns null when the write fails, and that result is not
                        // checked here.
                        ServiceClient.saveBytes(data, filePath);
                        Log.d("T", "下载线程18");
                    } finally {
                    }
    }
}
