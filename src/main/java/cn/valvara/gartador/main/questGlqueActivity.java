package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;

/**
 * Screen where the champion submits a question. It is registered under "que_glque" while open.
 */
public class questGlqueActivity extends Activity {
    EditText levelEdit;
    EditText answerEdit;
    private Button submitButton;
    ProgressDialog progressDialog;
    Handler handler = new Handler();

    // 两个输入都不含 | $ ' 时返回 true
    static boolean isSafeInput(String first, String second) {
        return first.indexOf("|") == -1 && second.indexOf("|") == -1 && first.indexOf("$") == -1
                && second.indexOf("$") == -1 && first.indexOf("'") == -1 && second.indexOf("'") == -1;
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

        this.setContentView(R.layout.quest_glque);
        levelEdit = (EditText) findViewById(R.id.que_glque_lei);
        answerEdit = (EditText) findViewById(R.id.que_glque_ans);
        submitButton = (Button) findViewById(R.id.que_glque_up);

        /** 返回按钮 **/
        Button ef = (Button) findViewById(R.id.filter);
        ef.setText("返回");
        ef.setVisibility(View.VISIBLE);
        ef.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                questGlqueActivity.this.finish();
            }
        });

        TextView headText = (TextView) findViewById(R.id.header_title);
        headText.setText("擂主出题");

        progressDialog = DialogUtil.createProgressDialog(this,
                "提交题目", "提交中,请稍后...");
        // Validation and submission happen in SubmitQuestionListener.
        submitButton.setOnClickListener(new SubmitClickListener(this));
        ReceiveMessage.openActivities.put("que_glque", this);
        // Also called directly here, so the window type is set during onCreate.
        this.onAttachedToWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The key must match the "que_glque" key registered in onCreate.
        ReceiveMessage.openActivities
                .remove("que_glque");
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
