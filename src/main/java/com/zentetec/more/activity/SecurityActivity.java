/*
 * Collects three security questions with their answers during account opening, then forwards them,
 * together with the incoming user and registration data, to RegisterFinishActivity. onCreate
 * builds three identical question panels; each panel offers a spinner of preset questions or a
 * typed question, switched by its choose button. onClick dispatches on view ids that onCreate
 * assigns by hand: 1 to 3 toggle the panels, 4 is the title back button and 5 submits. Submission
 * stops at the first failed check with a dialog message; otherwise it registers this activity with
 * ActivityManager and starts the next screen for a result, whose outcome onActivityResult handles.
 */
package com.zentetec.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.adapter.QuestionAdapter;
import com.zentetec.more.basil.ActivityManager;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.bean.RegisterData;
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.BaseUtil;
import com.zentetec.more.utils.StringUtil;
import com.zentetec.more.view.MddDialog;
import com.zentetec.more.view.MddDialog.OnEnterListener;

/**
 * 
 * 类描述：安保验证 <br>
 * 
 */
public class SecurityActivity extends BaseActivity implements OnClickListener,
		OnEnterListener {

	private Button chooseButton1, chooseButton2, chooseButton3;
	private Button submitButton;
	private EditText questionEdit1, questionEdit2, questionEdit3,
			answerEdit1, answerEdit2, answerEdit3;
	private RelativeLayout quest1Layout, quest2Layout, quest3Layout;
	private ImageView chooseImage1, chooseImage2, chooseImage3;

	private Spinner question1Spinner, question2Spinner, question3Spinner;
	private View[] titleViews;
	private MddDialog dialog;
	/**
	 * When true, the panel shows its spinner and submit reads the preset text at the spinner's
	 * position; when false, the typed question in the matching EditText is used. The same holds
	 * for the other two flags.
	 */
	private boolean useCustomQuestion1 = true;
	private boolean useCustomQuestion2 = true;
	private boolean useCustomQuestion3 = true;
	/**
	 * Preset question texts from R.array.question; spinner positions index into this array when
	 * submitting.
	 */
	private String[] questions;
	private User user;
	private RegisterData registerData;

	/**
	 * Read from the starting Intent and passed on unchanged to the next screen.
	 */
	private boolean bind;

	public void onFresh(Object... veles) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an Intent is ignored and this screen stays open.
		if (null != data) {
			// A missing "code" extra reads as 88. Code 14 keeps the user here with a dialog asking
			// for the questions to be chosen again; any other code passes the child's code,
			// message and resultStr on through back with 100.
			int code = data.getIntExtra("code", 88);
			if (code == 14) {
				dialog.setMessage("安保问题错误,请重新选择");
				dialog.show();
			} else {
				String message = data.getStringExtra("message");
				String resultStr = data.getStringExtra("resultStr");
				back(100, code, message, resultStr);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mddsecurity);
		user = (User) getIntent().getSerializableExtra("user");
		registerData = (RegisterData) getIntent().getSerializableExtra("data");
		bind = getIntent().getBooleanExtra("bind", false);
		titleViews = initTitle(findViewById(R.id.base_title), "安保问题", null);
		// Ids are set by hand so onClick can switch on literal values; 1 to 5 must stay distinct
		// among the views that use this listener. The title's third view is hidden.
		titleViews[0].setId(4);
		titleViews[2].setVisibility(View.GONE);
		quest1Layout = (RelativeLayout) findViewById(R.id.quest_one);
		quest2Layout = (RelativeLayout) findViewById(R.id.quest_two);
		quest3Layout = (RelativeLayout) findViewById(R.id.quest_three);
		submitButton = (Button) findViewById(R.id.submit_btn);
		((TextView) quest1Layout.findViewById(R.id.question_1)).setText("问题1:");
		((TextView) quest2Layout.findViewById(R.id.question_1)).setText("问题2:");
		((TextView) quest3Layout.findViewById(R.id.question_1)).setText("问题3:");

		((TextView) quest1Layout.findViewById(R.id.answer_text)).setText("答案1:");
		((TextView) quest2Layout.findViewById(R.id.answer_text)).setText("答案2:");
		((TextView) quest3Layout.findViewById(R.id.answer_text)).setText("答案3:");

		// Each panel inflates the same child ids, so every lookup is scoped to its own panel
		// layout rather than the activity.
		question1Spinner = (Spinner) quest1Layout.findViewById(R.id.quest_one_spinner);
		question2Spinner = (Spinner) quest2Layout.findViewById(R.id.quest_one_spinner);
		question3Spinner = (Spinner) quest3Layout.findViewById(R.id.quest_one_spinner);

		chooseButton1 = (Button) quest1Layout.findViewById(R.id.choose_question);
		chooseButton2 = (Button) quest2Layout.findViewById(R.id.choose_question);
		chooseButton3 = (Button) quest3Layout.findViewById(R.id.choose_question);
		questionEdit1 = (EditText) quest1Layout.findViewById(R.id.question_edit);
		questionEdit2 = (EditText) quest2Layout.findViewById(R.id.question_edit);
		questionEdit3 = (EditText) quest3Layout.findViewById(R.id.question_edit);

		answerEdit1 = (EditText) quest1Layout.findViewById(R.id.answer_edit);
		answerEdit2 = (EditText) quest2Layout.findViewById(R.id.answer_edit);
		answerEdit3 = (EditText) quest3Layout.findViewById(R.id.answer_edit);

		chooseImage1 = (ImageView) quest1Layout.findViewById(R.id.choose_image);
		chooseImage2 = (ImageView) quest2Layout.findViewById(R.id.choose_image);
		chooseImage3 = (ImageView) quest3Layout.findViewById(R.id.choose_image);
		submitButton.setId(5);

		questionEdit1.setHint("请设置您的第一个问题");
		questionEdit2.setHint("请设置您的第二个问题");
		questionEdit3.setHint("请设置您的第三个问题");
		answerEdit1.setHint("请输入您问题的答案");
		answerEdit2.setHint("请输入您问题的答案");
		answerEdit3.setHint("请输入您问题的答案");

		chooseButton1.setId(1);
		chooseButton2.setId(2);
		chooseButton3.setId(3);
		// One dialog serves every validation message; onEntermsgListener dismisses it.
		dialog = new MddDialog(this, 7);
		dialog.setEnterBtnText("知道了");
		questions = getResources().getStringArray(R.array.question);
		// A single adapter backs all three spinners, so they list the same questions.
		QuestionAdapter adapter = new QuestionAdapter(questions, this);
		question1Spinner.setAdapter(adapter);
		question2Spinner.setAdapter(adapter);
		question3Spinner.setAdapter(adapter);
		// Start the panels on entries 0, 1 and 2 so the default choices differ and pass the
		// duplicate checks without user action.
		question1Spinner.setSelection(0);
		question2Spinner.setSelection(1);
		question3Spinner.setSelection(2);

		// If the device's size string appears in R.array.screensize, the panels use bg_main_item;
		// otherwise a drawable is picked from index 1 of BaseUtil.getScreenSize. For example 1080
		// falls in the 800 to 1280 branch and gets item_main108, 1920 gets item_main160 and 2560
		// gets item_main300.
		String[] screenSizes = getResources().getStringArray(R.array.screensize);
		String myScreenSize = BaseUtil.getScreenSizeString(this);
		boolean flag = false;
		for (String s : screenSizes) {
			if (s.equals(myScreenSize)) {
				flag = true;
				break;
			}
		}
		if (!flag) {
			int screenHeight = BaseUtil.getScreenSize(this)[1];
			// The first two ranges set the same drawable, so any value up to 1280 ends with
			// item_main108.
			if (screenHeight <= 800) {
				quest1Layout.setBackgroundResource(R.drawable.item_main108);
				quest2Layout.setBackgroundResource(R.drawable.item_main108);
				quest3Layout.setBackgroundResource(R.drawable.item_main108);
			} else if (screenHeight > 800 && screenHeight <= 1280) {
				quest1Layout.setBackgroundResource(R.drawable.item_main108);
				quest2Layout.setBackgroundResource(R.drawable.item_main108);
				quest3Layout.setBackgroundResource(R.drawable.item_main108);
			} else if (screenHeight > 1280 && screenHeight <= 1920) {
				quest1Layout.setBackgroundResource(R.drawable.item_main160);
				quest2Layout.setBackgroundResource(R.drawable.item_main160);
				quest3Layout.setBackgroundResource(R.drawable.item_main160);
			} else if (screenHeight > 1920) {
				quest1Layout.setBackgroundResource(R.drawable.item_main300);
				quest2Layout.setBackgroundResource(R.drawable.item_main300);
				quest3Layout.setBackgroundResource(R.drawable.item_main300);
			}
		} else {
			quest1Layout.setBackgroundResource(R.drawable.bg_main_item);
			quest2Layout.setBackgroundResource(R.drawable.bg_main_item);
			quest3Layout.setBackgroundResource(R.drawable.bg_main_item);
		}

		chooseButton1.setOnClickListener(this);
		chooseButton2.setOnClickListener(this);
		chooseButton3.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		dialog.setEnterListener(this);
		titleViews[0].setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 1:
			// First press switches panel 1 to a typed question and hides the spinner and its arrow
			// image; the next press returns to the spinner. Text typed meanwhile stays in the
			// hidden field.
			if (useCustomQuestion1) {
				useCustomQuestion1 = false;
				question1Spinner.setVisibility(View.GONE);
				questionEdit1.setVisibility(View.VISIBLE);
				chooseImage1.setVisibility(View.GONE);
			} else {
				useCustomQuestion1 = true;
				question1Spinner.setVisibility(View.VISIBLE);
				questionEdit1.setVisibility(View.GONE);
				chooseImage1.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			if (useCustomQuestion2) {
				useCustomQuestion2 = false;
				question2Spinner.setVisibility(View.GONE);
				questionEdit2.setVisibility(View.VISIBLE);
				chooseImage2.setVisibility(View.GONE);
			} else {
				useCustomQuestion2 = true;
				question2Spinner.setVisibility(View.VISIBLE);
				chooseImage2.setVisibility(View.VISIBLE);
				questionEdit2.setVisibility(View.GONE);
			}
			break;
		case 3:
			if (useCustomQuestion3) {
				useCustomQuestion3 = false;
				question3Spinner.setVisibility(View.GONE);
				chooseImage3.setVisibility(View.GONE);
				questionEdit3.setVisibility(View.VISIBLE);
			} else {
				useCustomQuestion3 = true;
				question3Spinner.setVisibility(View.VISIBLE);
				chooseImage3.setVisibility(View.VISIBLE);
				questionEdit3.setVisibility(View.GONE);
			}
			break;
		// Title back: result 10, drop the "security" entry from ActivityManager, then finish.
		case 4:
			setResult(10);
			ActivityManager.getInstance().removeActivity("security");
			finish();
			break;
		case 5:
			// Checks run in this order: question 1, answer 1, question 2, question 2 differs from
			// 1, answer 2, question 3, question 3 differs from both, answer 3. The first failure
			// shows its message and returns.
			String question1;
			if (useCustomQuestion1) {
				question1 = questions[question1Spinner.getSelectedItemPosition()];
			} else {
				question1 = questionEdit1.getText().toString();
			}
			if (StringUtil.isEmpty(question1)) {
				dialog.setMessage("安保问题1不能为空");
				dialog.show();
				return;
			}
			String answer1 = answerEdit1.getText().toString();
			if (StringUtil.isEmpty(answer1)) {
				dialog.setMessage("答案1不能为空");
				dialog.show();
				return;
			}
			String question2;
			if (useCustomQuestion2) {
				question2 = questions[question2Spinner.getSelectedItemPosition()];
			} else {
				question2 = questionEdit2.getText().toString();
			}
			if (StringUtil.isEmpty(question2)) {
				dialog.setMessage("安保问题2不能为空");
				dialog.show();
				return;
			}
			// Comparison is exact String.equals, so a typed question matching a preset text
			// exactly is rejected, while one differing only in case or spacing is accepted.
			if (question2.equals(question1)) {
				dialog.setMessage("安保问题不能相同");
				dialog.show();
				return;
			}
			String answer2 = answerEdit2.getText().toString();
			if (StringUtil.isEmpty(answer2)) {
				dialog.setMessage("答案2不能为空");
				dialog.show();
				return;
			}
			String question3;
			if (useCustomQuestion3) {
				question3 = questions[question3Spinner.getSelectedItemPosition()];
			} else {
				question3 = questionEdit3.getText().toString();
			}
			if (StringUtil.isEmpty(question3)) {
				dialog.setMessage("安保问题3不能为空");
				dialog.show();
				return;
			}
			if (question3.equals(question2) || question3.equals(question1)) {
				dialog.setMessage("安保问题不能相同");
				dialog.show();
				return;
			}
			String answer3 = answerEdit3.getText().toString();
			if (StringUtil.isEmpty(answer3)) {
				dialog.setMessage("答案3不能为空");
				dialog.show();
				return;
			}
			// The Intent this activity was started with is reused and retargeted, so every extra
			// it arrived with travels on alongside the ones added here.
			Intent intent = getIntent();
			intent.setClass(this, RegisterFinishActivity.class);
			intent.putExtra("user", user);
			intent.putExtra("data", registerData);
			intent.putExtra("question", true);
			intent.putExtra("question1", question1);
			intent.putExtra("question2", question2);
			intent.putExtra("question3", question3);
			intent.putExtra("answer1", answer1);
			intent.putExtra("answer2", answer2);
			intent.putExtra("answer3", answer3);
			intent.putExtra("bind", bind);
			// Registered under "security"; the title back case removes the same key.
			ActivityManager.getInstance().putActivity("security", this);
			// Request code 11; onActivityResult does not check the request code.
			startActivityForResult(intent, 11);
			break;
		}
	}

	/**
	 * Hardware back also returns result 10, but unlike the title back it leaves the
	 * ActivityManager entry untouched.
	 */
	@Override
	public void backKeyDown() {
		setResult(10);
		finish();
	}

	@Override
	public void onFresh(int flag, int erorCode, String status, Bundle data,
			Object... o) {
	}

	/**
	 * The dialog's only button just closes it, leaving the form as it was.
	 */
	@Override
	public void onEntermsgListener(View v) {
		dialog.dismiss();
	}

}
