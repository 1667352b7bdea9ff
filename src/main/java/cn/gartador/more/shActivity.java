/*
 * Shows a welcome screen with three swipeable tip images and dot indicators, a start button and a
 * form for name, email and job. onCreate builds the two progress dialogs, finds the views, sets
 * the title from the ordername extra and attaches listeners that each receive this activity. The
 * package-visible fields, such as the flipper, inputs, dialogs, handler and currentPage, stay
 * reachable from those listener classes. saveBusinessInfo stores a parsed server reply in
 * preferences kept for each user.
 */
package cn.gartador.more;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.util.AppConfig;

public class shActivity extends Activity {
	
	/**
	 * One image per flipper page, in page order; selectDot expects pages 0 to 2 to match.
	 */
	private int[] tipImages = new int[]{R.drawable.sh_wel_tip1, R.drawable.sh_wel_tip2,R.drawable.sh_wel_tip3};
	private Button startButton = null;
	private ImageView dotOne = null;
	private ImageView dotTwo = null;
	private ImageView dotThree = null;
	RelativeLayout layoutOne  = null;

	private Button submitButton = null;
	RelativeLayout layoutTwo  = null;
	EditText nameInput = null;
	EditText emailInput = null;
	EditText jobInput = null;
	int currentPage = 0;
	ViewFlipper flipper;
	
	//record the x position of the touch on the tip view
	float touchStartX = 0;
	ProgressDialog loadingDialog;
	
	ProgressDialog submitDialog;
	
	Handler handler = new Handler();

	private View createTipView(int resId){
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(resId);
		return imageView;
	}

	// Stores the business profile from a "|"-separated reply whose second part holds "~~"-separated fields
	static void saveBusinessInfo(shActivity activity, String response){
		try {
			String[] parts = response.split("\\|");
			// A second part equal to 0, or a reply with no '|', stores nothing.
			if(parts.length > 1 && !parts[1].equals("0")){
				String[] fields = parts[1].split("~~");
				SharedPreferences.Editor editor = activity.getApplicationContext()
						.getSharedPreferences("sh_info_" + AppConfig.getUserId(), Context.MODE_PRIVATE).edit();
				// Id, name, job and level come from fields 0, 1, 4 and 23. A reply with fewer than
				// 24 fields or a non-numeric id ends in the catch before commit, so nothing is
				// written.
				editor.putInt("id", Integer.parseInt(fields[0]));
				editor.putString("name", fields[1]);
				editor.putString("level", fields[23]);
				editor.putString("job", fields[4]);
				editor.commit();
			}
		} catch (Exception e) {}
	}
	
	/**
	 * Page 0, 1 or 2 gets the selected dot and the other two get the plain one; any other value
	 * leaves the dots unchanged.
	 */
	final void selectDot(int page){
		switch (page){
		case 0:
			dotOne.setBackgroundResource(R.drawable.sh_wel_sel1);
			dotTwo.setBackgroundResource(R.drawable.sh_wel_sel2);
			dotThree.setBackgroundResource(R.drawable.sh_wel_sel2);
			break;
		case 1:
			dotOne.setBackgroundResource(R.drawable.sh_wel_sel2);
			dotTwo.setBackgroundResource(R.drawable.sh_wel_sel1);
			dotThree.setBackgroundResource(R.drawable.sh_wel_sel2);
			break;
		case 2:
			dotOne.setBackgroundResource(R.drawable.sh_wel_sel2);
			dotTwo.setBackgroundResource(R.drawable.sh_wel_sel2);
			dotThree.setBackgroundResource(R.drawable.sh_wel_sel1);
			break;
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_wel);
        AppConfig.recordFeatureUse("商海群英", getApplicationContext());
        
        // Both dialogs are created once here and reused for every load and submit.
        loadingDialog = DialogUtil.createProgressDialog(this, "获取信息", "信息获取中,请稍等...");
        submitDialog = DialogUtil.createProgressDialog(this, "提交信息", "信息提交中,请稍等...");
        
        layoutOne = (RelativeLayout)findViewById(R.id.sh_wel_lay1);
        
        flipper = (ViewFlipper)findViewById(R.id.sh_wel_filpper);
        
        startButton = (Button)findViewById(R.id.sh_wel_btn);
        
        dotOne = (ImageView)findViewById(R.id.sh_wel_img1);
        dotTwo = (ImageView)findViewById(R.id.sh_wel_img2);
        dotThree = (ImageView)findViewById(R.id.sh_wel_img3);
        layoutTwo = (RelativeLayout)findViewById(R.id.sh_wellay2);
        nameInput = (EditText)findViewById(R.id.sh_wel_lay2_name);
        emailInput = (EditText)findViewById(R.id.sh_wel_lay2_email);
        jobInput = (EditText)findViewById(R.id.sh_wel_lay2_job);
        submitButton = (Button)findViewById(R.id.sh_wel_lay2_btn);
        
        //initialize the layout
        String passedStr = getIntent().getStringExtra("ordername");
        TextView titleview = (TextView)findViewById(R.id.header_title);
        titleview.setText(passedStr);
        Button closeButton = (Button)findViewById(R.id.filter);
        closeButton.setText("返回");
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new CloseActivityClickListener6(this));
        
        
        // Highlights the first dot to match the flipper, which starts on its first added image.
        selectDot(currentPage);
        //add views to viewFlipper
        flipper.addView(createTipView(this.tipImages[0]));
        flipper.addView(createTipView(this.tipImages[1]));
        flipper.addView(createTipView(this.tipImages[2]));
        // Swipe handling is attached to the flipper after all three pages are added.
        flipper.setOnTouchListener(new ViewSwipeListener(this));
        
        // The start button and the form's submit button each get their own listener bound to this
        // activity.
        startButton.setOnClickListener(new BusinessLoginClickListener(this));
        
        submitButton.setOnClickListener(new RegisterClickListener(this));
    }
}
