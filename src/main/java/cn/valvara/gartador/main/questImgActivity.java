package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Shows one image downloaded on a background thread. The "down" and "have" intent extras are
 * stored as given and are null when absent.
 */
public class questImgActivity extends Activity {
    Bitmap bitmap;
    ImageView imageView;
    String downUrl;
    String haveValue;
    ProgressDialog progressDialog;
    Handler handler = new Handler();

    /**
     * 根据byte数组生成位图
     *
     * @param bfile 图片数据
     *
     */
    public static Bitmap decodeBitmap(byte[] bfile) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(bfile, 0, bfile.length);
            Log.d("test","高:"+bitmap.getHeight()+" 宽:"+bitmap.getWidth());
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Returns the whole file content, or null if the file is missing or cannot be read. An empty
     * file gives an empty array.
     */
    public static byte[] readFileBytes(File targetFile) {
        FileInputStream in;
        try {
            // Only the parent directories are created. The missing file itself still makes the
            // stream constructor throw, so the result is null.
            if (!targetFile.exists()) {
                new File(targetFile.getParent()).mkdirs(); // 创建父级文件路径
            }
            in = new FileInputStream(targetFile);
            byte[] temp = new byte[1024];
            int size = 0;
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            // Reads in 1024-byte chunks and writes only the bytes actually read, so the final
            // partial chunk is not padded.
            while ((size = in.read(temp)) != -1) {
                bout.write(temp, 0, size);
            }
            Log.d("TAG", bout.toByteArray().length + "");
            return bout.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.quest_img);
        imageView = (ImageView) findViewById(R.id.que_img);

        Button ef = (Button) findViewById(R.id.filter);
        ef.setText("返回");
        ef.setVisibility(View.VISIBLE);
        ef.setOnClickListener(new CloseClickListener(this));

        TextView headText = (TextView) findViewById(R.id.header_title);
        headText.setText("图片");

        Intent it = this.getIntent();
        this.downUrl = it.getStringExtra("down");
        this.haveValue = it.getStringExtra("have");

        progressDialog = DialogUtil.createProgressDialog(this,
                "获取图片", "正在获取图片,请稍后...");
        // show() can throw if the window is not yet valid. The download proceeds either way.
        try {
            progressDialog.show();
        } catch (Exception e) {
        }

        DownloadImageThread tt = new DownloadImageThread(this);
        tt.start();

        ReceiveMessage.openActivities.put("que_img", this);
        this.onAttachedToWindow();
    }

    @Override
    protected void onDestroy() {
        // The bitmap is recycled to free its pixel memory, then dropped so no later access uses a
        // recycled bitmap.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        // The key must match the "que_img" key registered in onCreate.
        ReceiveMessage.openActivities.remove("que_img");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // HOME closes every activity registered in ReceiveMessage before default key handling.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            ReceiveMessage.exitAllActivities(this);
        }
        return super.onKeyDown(keyCode, event);
    }
}
