/*
 * Final step of registration once a phone number is bound: the screen collects an image captcha,
 * an SMS or voice code and optionally an email code, then submits the account. The passwords and
 * security questions come from the launching Intent. onCreate reads the User, RegisterData and
 * bind extras, picks backgrounds by screen size, requests the captcha image and decides whether
 * email verification applies. Clicks are routed by small integer view ids to requests sent through
 * ConnectionUtil with request codes 1 to 4, and onFresh matches replies on those same codes. The
 * canSend flag, verifyMode and the shared params map carry state between clicks, replies and timer
 * callbacks.
 */
package com.zentetec.more.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.RegisterData;
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.BaseUtil;
import com.zentetec.more.utils.ConnectionUtil;
import com.zentetec.more.utils.JsonUtil;
import com.zentetec.more.utils.StringUtil;
import com.zentetec.more.view.MddDialog;
import com.zentetec.more.view.MddDialog.OnEnterListener;
import com.zentetec.more.view.MddPopupWindow;
import com.zentetec.more.view.SlideButton;
import com.zentetec.more.view.SlideButton.OnSlideClickListener;
import com.zentetec.more.view.TimeButton;
import com.zentetec.more.view.TimeButton.OnTimeListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号之后注册用户的页面
 */
public class RegisterFinishActivity extends BaseActivity implements OnClickListener, OnEnterListener, OnSlideClickListener, OnTimeListener{
	private LinearLayout mobileLayout;
	private RelativeLayout emailSideLayout;
	private LinearLayout emailCodeLayout;
	private LinearLayout sendMsgLayout;
	private ImageView codeImage;
	private Button sendMsgButton;
	private Button sendVoiceButton;
	private TimeButton msgTimeButton;
	private TimeButton emailTimeButton;
	private SlideButton slideButton;
    private EditText imageCodeEdit;
    private EditText mobileEdit;
    private EditText msgCodeEdit;
    private EditText emailEdit;
	private EditText emailCodeEdit;
	private Button submitButton;
	/**
	 * Single request-body map reused by every request; each send path clears it first so keys from
	 * an earlier request, such as sendKind or the question fields, are not carried into the next
	 * one.
	 */
	private Map params;
	
	/**
	 * Views returned by initTitle; index 0 acts as the back control and index 2 is hidden in
	 * onCreate.
	 */
	private View[] titleViews;
	
	/**
	 * False while an SMS or voice request is in flight or its countdown runs; set back to true on
	 * failure or when the message timer stops, so repeated taps do not send twice.
	 */
	private boolean canSend=true;
	/**
	 * When true the mobile and email fields start empty with hints; blank fields still fall back
	 * to the values in RegisterData when a request is built.
	 */
	private boolean bindMode;
	
	//0=不验证  1=验证
	private int verifyMode=0;
	
	/**
	 * Loaded only when emailVerify is "2", the only case in which the slide layout is made visible
	 * and onOpen can run.
	 */
	private Animation emailCodeAnim;
	
	private MddDialog dialog;
	private MddPopupWindow registerPopup;
	
	private MddPopupWindow sendingPopup;
	
	private User user;
	private RegisterData registerData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mddregisterfinish);
		// Both extras are dereferenced below without checks, so the caller must supply a User and
		// a RegisterData.
		user=(User) getIntent().getSerializableExtra("user");
		registerData=(RegisterData) getIntent().getSerializableExtra("data");
		bindMode=getIntent().getBooleanExtra("bind", false);
		titleViews=initTitle(findViewById(R.id.register_finish_title), "示例钱包开户", null);
		titleViews[2].setVisibility(View.GONE);
		mobileLayout=(LinearLayout) findViewById(R.id.input_mobile_layout);
		emailSideLayout=(RelativeLayout) findViewById(R.id.email_side_layout);
		codeImage=(ImageView) findViewById(R.id.code_image);
		sendMsgButton=(Button) findViewById(R.id.send_msgcode_btn);
		sendVoiceButton=(Button) findViewById(R.id.send_voice_btn);
		emailCodeLayout=(LinearLayout) findViewById(R.id.email_code_layout);
		slideButton=(SlideButton) emailSideLayout.findViewById(R.id.mdd_slide);
		imageCodeEdit=(EditText) findViewById(R.id.input_image_code);
		mobileEdit=(EditText) findViewById(R.id.mdd_mobile_edit);
		msgCodeEdit=(EditText) findViewById(R.id.mdd_msgcode_edit);
		emailEdit=(EditText) findViewById(R.id.mdd_email_edit);
		emailCodeEdit=(EditText) findViewById(R.id.mdd_emailcode_layout);
		msgTimeButton=(TimeButton) findViewById(R.id.time_button);
		sendMsgLayout=(LinearLayout) findViewById(R.id.mdd_send_msg_layout);
		emailTimeButton=(TimeButton) findViewById(R.id.send_emailcode_btn);
		submitButton=(Button) findViewById(R.id.register_submit);
		TextView emailTitleText=(TextView) findViewById(R.id.email_side_layout).findViewById(R.id.mdd_name_text);
		emailTitleText.setText("邮箱验证");
		// A screen whose size string appears in the screensize array gets bg_main_item; any other
		// screen picks a drawable by the second value from getScreenSize, for example 1080 gives
		// item_main108, 1920 gives item_main160 and 2340 gives item_main300.
		String[] sizeArray=getResources().getStringArray(R.array.screensize);
		String sizeString=BaseUtil.getScreenSizeString(this);
		boolean isSpecial=false;
		for (String oneSize : sizeArray) {
			if (oneSize.equals(sizeString)) {
				isSpecial=true;
				break;
			}
		}
		if (!isSpecial) {
			//当前屏幕不在预设的尺寸内
			int hight=BaseUtil.getScreenSize(this)[1];
			if (hight<=800) {
				mobileLayout.setBackgroundResource(R.drawable.item_main108);
				emailCodeLayout.setBackgroundResource(R.drawable.item_main108);
			}else if (hight>800 && hight <=1280 ) {
				mobileLayout.setBackgroundResource(R.drawable.item_main108);
				emailCodeLayout.setBackgroundResource(R.drawable.item_main108);
			}else if (hight>1280 && hight <=1920 ) {
				mobileLayout.setBackgroundResource(R.drawable.item_main160);
				emailCodeLayout.setBackgroundResource(R.drawable.item_main160);
			}else if (hight>1920) {
				mobileLayout.setBackgroundResource(R.drawable.item_main300);
				emailCodeLayout.setBackgroundResource(R.drawable.item_main300);
			}
		}else {
			mobileLayout.setBackgroundResource(R.drawable.bg_main_item);
			emailCodeLayout.setBackgroundResource(R.drawable.bg_main_item);
		}
		// Request code 1: the captcha bitmap comes back in onFresh and is set on codeImage, and
		// tapping the image repeats this call.
		ConnectionUtil.getInstance(this).connImage(user.getCheckCodeURL(),1);
		// With an email present, emailVerify "1" hides email verification with verifyMode 0, and
		// "2" shows the slide but leaves verifyMode 0 until the user opens it. Any other value
		// forces email code input with verifyMode 1, and no email at all also means 0.
		if (!StringUtil.isEmpty(registerData.getEmail())) {
			if ("1".equals(user.getEmailVerify())) {
				//邮箱验证参数为1 无需验证且不展示
				emailSideLayout.setVisibility(View.GONE);
				emailCodeLayout.setVisibility(View.GONE);
				verifyMode=0;
			}else if ("2".equals(user.getEmailVerify())) {
				//邮箱验证参数为2 展示滑动按钮
				emailSideLayout.setVisibility(View.VISIBLE);
				emailCodeLayout.setBackgroundResource(R.drawable.bg_item_bottom);
				emailCodeAnim=AnimationUtils.loadAnimation(this, R.anim.scale_buttom);
			}else {
				verifyMode=1;
				emailSideLayout.setVisibility(View.GONE);
				emailCodeLayout.setVisibility(View.VISIBLE);
			}
		}else {
			verifyMode=0;
			emailSideLayout.setVisibility(View.GONE);
			emailCodeLayout.setVisibility(View.GONE);
		}
		params=new HashMap();
		dialog=new MddDialog(this, 7);
		dialog.setEnterBtnText("知道了");
		sendingPopup=new MddPopupWindow(this, 1);
		sendingPopup.setMovey(STATUS_HEIGHT);
		registerPopup=new MddPopupWindow(this,2);
		sendMsgButton.setText("发送短信");
		sendVoiceButton.setText("发送语音");
		if (bindMode) {
			mobileEdit.setHint("请输入手机号码");
			emailEdit.setHint("请输入电子邮箱");
		}else {
			mobileEdit.setText(registerData.getMobile());
			if (StringUtil.isEmail(registerData.getEmail())) {
				emailEdit.setText(registerData.getEmail());
			}
			
		}
		//设置ID
		titleViews[0].setId(4);
		codeImage.setId(1);
		sendMsgButton.setId(2);
		sendVoiceButton.setId(3);
		emailTimeButton.setId(5);
		submitButton.setId(6);
		
		//设置点击事件
		titleViews[0].setOnClickListener(this);
		codeImage.setOnClickListener(this);
		slideButton.setOnSlideClickListener(this);
		sendMsgButton.setOnClickListener(this);
		sendVoiceButton.setOnClickListener(this);
		dialog.setEnterListener(this);
		msgTimeButton.setOnTimeListener(this);
		emailTimeButton.setOnTimeListener(this);
		emailTimeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 1:
			//点击获取新图形验证码
			ConnectionUtil.getInstance(this).connImage(user.getCheckCodeURL(),1);
			break;
		case 2:
			//发送短信
			if (canSend) {
				sendCode(1);
			}
			break;
		case 3:
			//发送语音
			if (canSend) {
				sendCode(2);
			}
			break;
		case 4:
			//返回上一页
			setResult(1);
			finish();
			break;
		case 5:
			//发送邮箱验证码
			params.clear();
			String code=imageCodeEdit.getText().toString();
			if (StringUtil.isEmpty(code)) {
				dialog.setMessage("请输入正确的图形验证码");
				dialog.show();
				break;
			}
			String email=null;
			if (StringUtil.isEmpty(emailEdit.getText().toString())) {
				//输入框为空则取初始参数
				email=registerData.getEmail();
			}else {
				email=emailEdit.getText().toString();
			}
			if (StringUtil.isEmail(email)) {
				params.put("accountName", email);
				params.put("msg", "2");
				params.put("Code", code);
				emailTimeButton.setEnabled(false);
				sendingPopup.showTop(emailCodeLayout);
				ConnectionUtil.getInstance(this).connPost("/register/sendMessage.action",params, 3);
			}else {
				dialog.setMessage("请输入正确的邮箱");
				dialog.show();
			}
			break;
		case 6:
			//注册
			
			if (!checkInput()) {
				//输入框不通过
				break;
			}
			params.clear();
			//固定参数
			params.put("phone", "1");
			String msgCode=msgCodeEdit.getText().toString();
			// The email branch runs only after the SMS code passes isMsgCode. With verifyMode 1 it
			// sends Email, emailcode and an empty issetverifyemail, while verifyMode 0 sends
			// issetverifyemail as "1".
			if (StringUtil.isMsgCode(msgCode)) {
				//短信验证码规范
				if (verifyMode==1) {
					//邮箱需要验证
					if (StringUtil.isEmpty(emailEdit.getText().toString())) {
						email=registerData.getEmail();
					}else {
						email=emailEdit.getText().toString();
					}
					if (StringUtil.isEmail(email)) {
						String emailCode=emailCodeEdit.getText().toString();
						if (!StringUtil.isEmpty(emailCode)) {
							//邮箱验证码输入框有输入
							params.put("Email", email);
							params.put("emailcode", emailCode);
							params.put("issetverifyemail", "");
						}else {
							dialog.setMessage("请输入邮箱验证码");
							dialog.show();
							break;
						}
					}else {
						dialog.setMessage("请输入正确的邮箱");
						dialog.show();
						break;
					}
				}else {
					//邮箱不需要验证
					params.put("issetverifyemail","1");
				}
				// Login and security passwords come from the User extra, and each is sent twice as
				// its own confirmation field.
				params.put("loginPassword", user.getLoginpsd());
				params.put("loginPasswordRe", user.getLoginpsd());
				params.put("securityPassword", user.getPaypsd());
				params.put("securityPasswordRe", user.getPaypsd());
				// Question fields are read from Intent extras only when the question flag is set;
				// issetquestion is empty in that case and "1" otherwise, mirroring the email flag.
				if (getIntent().getBooleanExtra("question", false)) {
					//设置密保问题
					String question1=getIntent().getStringExtra("question1");
					String question2=getIntent().getStringExtra("question2");
					String question3=getIntent().getStringExtra("question3");
					String answer1=getIntent().getStringExtra("answer1");
					String answer2=getIntent().getStringExtra("answer2");
					String answer3=getIntent().getStringExtra("answer3");
					params.put("question1", question1);
					params.put("question2", question2);
					params.put("question3", question3);
					params.put("answer1", answer1);
					params.put("answer2", answer2);
					params.put("answer3", answer3);
					params.put("issetquestion", "");
				}else {
					//不设置密保问题
					params.put("issetquestion","1");
				}
				String mobile=null;
				if (StringUtil.isEmpty(mobileEdit.getText().toString())) {
					mobile=registerData.getMobile();
				}else {
					mobile=mobileEdit.getText().toString();
				}
				params.put("Mobile", mobile);
				
				params.put("mobilecode", msgCode);
				params.put("tempid", user.getRid());
				params.put("Code", imageCodeEdit.getText().toString());
				registerPopup.setMessage("正在注册");
				registerPopup.showCenter(emailCodeLayout, true);
				// The submit button stays disabled until request code 4 returns through either
				// branch of onFresh.
				submitButton.setEnabled(false);
				ConnectionUtil.getInstance(this).connPost(Conts.getRegisterEnterAction(), params,4);
			}else {
				dialog.setMessage("请输入短信验证码");
				dialog.show();
			}
			break;
		}
	}
	
	/**
	 * Used both by sending and by registering. It requires a non-empty image captcha and a mobile
	 * that passes isMobile, taking RegisterData's mobile when the field is blank, and shows the
	 * dialog for the first check that fails.
	 */
	private boolean checkInput(){
		if (StringUtil.isEmpty(imageCodeEdit.getText().toString())) {
			dialog.setMessage("请输入图形验证码");
			dialog.show();
			return false;
		}
		String mobile=null;
		if (StringUtil.isEmpty(mobileEdit.getText().toString())) {
			mobile=registerData.getMobile();
		}else {
			mobile=mobileEdit.getText().toString();
		}
		if (!StringUtil.isMobile(mobile)) {
			dialog.setMessage("请输入正确的手机号码");
			dialog.show();
			return false;
		}
		return true;
	}
	
	/**
	 * 
	 * @param type 1=短信 ，2=语音
	 */
	private void sendCode(int type){
		// Request code 2 sends sendKind "01" for SMS and "02" for voice. Both buttons and canSend
		// are disabled together and restored in onFresh on failure or in onStopTime after the
		// countdown.
		if (checkInput()) {
			params.clear();
			sendingPopup.showTop(emailCodeLayout);
			sendingPopup.startAnim();
			String code=imageCodeEdit.getText().toString();
			String mobile=null;
			if (StringUtil.isEmpty(mobileEdit.getText().toString())) {
				mobile=registerData.getMobile();
			}else {
				mobile=mobileEdit.getText().toString();
			}
			params.put("accountName",mobile);
			params.put("msg","2");
			params.put("Code", code);
			if (type==1) {
				params.put("sendKind", "01");
			}else {
				params.put("sendKind", "02");
			}
			canSend=false;
			//设置按钮不可点击
			sendMsgButton.setEnabled(false);
			sendVoiceButton.setEnabled(false);
			ConnectionUtil.getInstance(this).connPost("/register/sendMessage.action", params,2);
		}
	}
	@Override
	public void onFresh(int where, int what, String json,Bundle bundle, Object... objects) {
		// Replies with where 321 are dispatched on the request code passed to ConnectionUtil.
		// Where -1 shows failure messages for the same codes and re-enables the same buttons and
		// flags.
		if (321==where) {
			if (what==1) {
				Bitmap bitmap=(Bitmap) objects[0];
				codeImage.setImageBitmap(bitmap);
			}else if (what==2) {
				sendingPopup.dismiss();
				// Success is judged only by the substring success appearing anywhere in the reply.
				if (json.indexOf("success")!=-1) {
					msgTimeButton.setVisibility(View.VISIBLE);
					// On success the send buttons stay disabled, and the 60-count timer takes
					// their place until onStopTime restores them.
					msgTimeButton.startTime(60);
					sendMsgLayout.setVisibility(View.GONE);
					dialog.setMessage("验证码发送成功");
				}else {
					//获取失败，发送按钮可点击
					sendMsgButton.setEnabled(true);
					sendVoiceButton.setEnabled(true);
					canSend=true;
					dialog.setMessage("短信发送失败,请重试");
				}
				dialog.show();
			}else if (what==3) {
				sendingPopup.dismiss();
				if (json.indexOf("success")!=-1) {
					dialog.setMessage("验证码发送成功");
					emailTimeButton.startTime(60);
				}else {
					dialog.setMessage("邮箱验证码发送失败,请重试");
					emailTimeButton.setEnabled(true);
				}
				dialog.show();
			}else if (what==4) {
				registerPopup.dismiss();
				submitButton.setEnabled(true);
				// Codes 2, 3, 9, 10, 11, 22 and 32 are shown in the dialog and keep the user on
				// this page; any other code goes to back together with its message and 100.
				Map result=JsonUtil.getInstance().parseUserRegister(json);
				int code=(Integer) result.get("code");
				String message=String.valueOf(result.get("message"));
				if (code==2) {
					dialog.setMessage("手机号码错误");
					dialog.show();
				}else if (code==3) {
					dialog.setMessage("邮箱错误");
					dialog.show();
				}else if (code==9) {
					dialog.setMessage("您的手机和邮箱已存在");
					dialog.show();
				}else if (code==10) {
					dialog.setMessage("您的邮箱已存在");
					dialog.show();
				}else if (code==11) {
					dialog.setMessage("您的手机号码已存在");
					dialog.show();
				}else if (code==22) {
					dialog.setMessage("手机或邮箱验证码输入错误");
					dialog.show();
				}else if (code==32) {
					dialog.setMessage("图形验证码错误");
					dialog.show();
				}else {
					back(100, code, message, null);
				}
			}
		}else if (-1==where) {
			if (what==1) {
				dialog.setMessage("图形验证码获取失败");
				dialog.show();
			}else if (what==2) {
				dialog.setMessage("短信发送失败,请重试");
				dialog.show();
				sendingPopup.dismiss();
				sendMsgButton.setEnabled(true);
				sendVoiceButton.setEnabled(true);
				canSend=true;
			}else if (what==3) {
				dialog.setMessage("邮箱验证码发送失败,请重试");
				dialog.show();
				sendingPopup.dismiss();
				emailTimeButton.setEnabled(true);
			}else if (what==4) {
				dialog.setMessage("示例钱包开户失败，请重试");
				dialog.show();
				registerPopup.dismiss();
				submitButton.setEnabled(true);
			}
		}
	}
	@Override
	public void onClose(View view) {
		// Closing the slide drops email verification, so a later submit sends issetverifyemail as
		// "1" and hides the email code input.
		verifyMode=0;
		emailCodeLayout.setVisibility(View.GONE);
	}
	@Override
	public void onEntermsgListener(View view) {
		dialog.dismiss();
	}
	@Override
	public void onOpen(View view) {
		// Opening the slide makes the email code required for submit and animates the input into
		// view.
		verifyMode=1;
		emailCodeLayout.startAnimation(emailCodeAnim);
		emailCodeLayout.setVisibility(View.VISIBLE);
	}
	@Override
	public int onStartTime(View view) {
		
		return 0;
	}
	@Override
	public int onStopTime(View view) {
		// Any timer other than msgTimeButton is treated as the email timer, which gets its label
		// back and is re-enabled.
		if (view.getId()==msgTimeButton.getId()) {
			sendMsgLayout.setVisibility(View.VISIBLE);
			msgTimeButton.setVisibility(View.GONE);
			sendMsgButton.setEnabled(true);
			sendVoiceButton.setEnabled(true);
			canSend=true;
		}else {
			emailTimeButton.setText("发送验证码");
			emailTimeButton.setEnabled(true);
		}
		
		return 0;
	}
	@Override
	public int onTime(int count,View view) {
		
		return 0;
	}
	@Override
	public void backKeyDown() {
		
	}
}
