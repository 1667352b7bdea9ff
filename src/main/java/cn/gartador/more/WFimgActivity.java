package cn.gartador.more;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

public class WFimgActivity extends Activity{ 
	
	ImageView imageView;
	String downloadUrl;
	String haveUrl;
	ProgressDialog progressDialog;
	Handler handler = new Handler();

    /**
     * Returns null when the bytes cannot be decoded. Any exception, including a null array, is
     * swallowed, so callers must check for null.
     */
    public static Bitmap decodeBytes(byte[] b){  
        Bitmap d_bmp = null; 
        try {  
            d_bmp = BitmapFactory.decodeByteArray(b, 0, b.length);  
        } catch (Exception e) {  
        }  
        return d_bmp;  
    } 
	/**
	 * Reads the whole file into memory in 1024-byte chunks. Returns null if the file is missing or
	 * a read fails. A missing file first gets its parent directories created.
	 */
	public static byte[] readFileBytes(File file){   
		
        FileInputStream fis;
		try {
			if(!file.exists()){
				//如果缓存文件夹不存在,则尝试创建!
				new File(file.getParent()).mkdirs();
		    }
			fis = new FileInputStream(file);
			byte[] bt = new byte[1024];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int len = 0 ;
			while((len=fis.read(bt)) != -1){  
				baos.write(bt, 0, len);
			} 
			return baos.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
    }  	
	
	/**
	 * This is also called directly at the end of onCreate, so the window type is set even if the
	 * framework call has already happened.
	 */
	@Override
	public void onAttachedToWindow() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.weiboimg);
        
        imageView = (ImageView) this.findViewById(R.id.weiboimg_img);
		imageView.setOnClickListener(new FinishClickListener6(this));

		Intent intent =this.getIntent();
		this.downloadUrl = intent.getStringExtra("down");
		this.haveUrl = intent.getStringExtra("have");
		
		TextView headerText = (TextView) findViewById(R.id.header_title);
		headerText.setText("图片");
		
		Button melist = (Button) findViewById(R.id.filter);
		melist.setText("返回");
		melist.setVisibility(View.VISIBLE);		
		melist.setOnClickListener(new BackClickListener2(this));
        
 		//开始对话框
		progressDialog = DialogUtil.createProgressDialog(this, "加载中", "加载中,请稍后...");
		// Any exception from show is ignored so the load thread still starts.
		try { 
            progressDialog.show();
           }
           catch (Exception e) {
        } 
		
		//启动加载线程
		ImageLoadThread2 loadThread = new ImageLoadThread2(this);
		loadThread.start();
        
        //设置当前Activity正在打开
        ReceiveMessage.openActivities.put("wfimg", this);
        this.onAttachedToWindow();
	}
	
	protected void onDestroy() {
		ReceiveMessage.openActivities.remove("wfimg");
		super.onDestroy();
	}
	/**
	 * Home exits every activity tracked by ReceiveMessage and returns false, so the key is
	 * reported as not handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
 

}
