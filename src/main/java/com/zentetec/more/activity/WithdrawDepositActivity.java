/*
 * Shows a withdrawal confirmation screen for the User passed as the "user" intent extra, asks for
 * the pay password and posts the withdrawal through ConnectionUtil. onCreate fills the label and
 * value rows and gives the title views and submit button the ids 1 to 3 that onClick switches on.
 * The state field blocks repeat submits: submitDate sets it to -1 and onFresh sets it back to 1
 * when a 321 result arrives. Status 7 and 9 replies keep the screen open with messageDialog; other
 * outcomes leave through back(300, code, message, null).
 */
package com.zentetec.more.activity;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.ConnectionUtil;
import com.zentetec.more.utils.JsonUtil;
import com.zentetec.more.utils.StringUtil;
import com.zentetec.more.view.MddDialog;
import com.zentetec.more.view.MddPopupWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能： 提现<br>
 */
public class WithdrawDepositActivity extends BaseActivity implements View.OnClickListener, MddDialog.OnEnterListener{

    /**
     * Read from the "user" intent extra in onCreate; it supplies every shown value and the fields
     * of the withdrawal request.
     */
    private User user;

    /**
     * Reused for every error message; its enter button only dismisses it, through
     * onEntermsgListener.
     */
    private MddDialog messageDialog;

    // 记录服务器请求活动状态, 1:没有活动中 -1:有活动中
    private int state = 1;

    /**
     * Shown while the withdrawal post runs and dismissed in onFresh.
     */
    private MddPopupWindow loadingPopup;

    private TextView platformName;

    private TextView platformNameLabel;

    private TextView userNameLabel;

    private TextView userNameValue;

    private TextView bankLabel;

    private TextView bankNameValue;

    private TextView cardNoLabel;

    private TextView cardNoValue;

    private TextView amountLabel;

    private TextView amountValue;

    private TextView feeLabel;

    private TextView feeValue;

    private TextView totalDeductLabel;

    private TextView totalDeductValue;

    private TextView payPasswordLabel;

    private EditText payPasswordInput;

    private Button submitButton;

    /**
     * Views returned by initTitle; indexes 0 and 2 get the click ids 1 and 2 in onCreate.
     */
    private View[] titleViews;

    @Override
    public void backKeyDown() {
        back(300, 102, "用户中途停止提现", null);
    }

    /**
     * Ids come from onCreate: 1 (titleViews[0]) leaves via back with code 102, while 2
     * (titleViews[2]) and 3 (submit) both submit, only while state is 1 so a pending request is
     * not sent twice.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 1:
                this.back(300, 102, "用户中途停止提现", null);
                break;
            case 2:
                if (state == 1) {
                    submitDate();
                }
                break;
            case 3:
                if (state == 1) {
                    submitDate();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_deposit);
        user = (User)this.getIntent().getSerializableExtra("user");
        // 初始化标题栏
        titleViews=this.initTitle(this.findViewById(R.id.deposit_title), "乾多多提现", null);
        platformName = (TextView)this.findViewById(R.id.platform_name);
        // Each row shares the child ids name and name_text, so they are looked up inside that
        // row's container; a lookup on the whole activity would only find the first match.
        userNameLabel = (TextView)this.findViewById(R.id.account_user).findViewById(R.id.name);
        userNameValue = (TextView)this.findViewById(R.id.account_user).findViewById(R.id.name_text);
        bankLabel = (TextView)this.findViewById(R.id.account_bank).findViewById(R.id.name);
        bankNameValue = (TextView)this.findViewById(R.id.account_bank).findViewById(R.id.name_text);
        cardNoLabel = (TextView)this.findViewById(R.id.account_cardno).findViewById(R.id.name);
        cardNoValue = (TextView)this.findViewById(R.id.account_cardno).findViewById(R.id.name_text);
        amountLabel = (TextView)this.findViewById(R.id.account_amount).findViewById(R.id.name);
        amountValue = (TextView)this.findViewById(R.id.account_amount).findViewById(R.id.name_text);
        feeLabel = (TextView)this.findViewById(R.id.account_fee).findViewById(R.id.name);
        feeValue = (TextView)this.findViewById(R.id.account_fee).findViewById(R.id.name_text);
        totalDeductLabel = (TextView)this.findViewById(R.id.account_reallaccount).findViewById(R.id.name);
        totalDeductValue = (TextView)this.findViewById(R.id.account_reallaccount).findViewById(R.id.name_text);
        payPasswordLabel = (TextView)this.findViewById(R.id.pay_psd_layout).findViewById(R.id.name);
        payPasswordInput = (EditText)this.findViewById(R.id.pay_psd_layout).findViewById(R.id.name_text);
        submitButton = (Button)this.findViewById(R.id.submit);
        platformNameLabel = (TextView)this.findViewById(R.id.platform_name_text);


        userNameLabel.setText("开  户  名:");
        bankLabel.setText("开  户  行:");
        cardNoLabel.setText("银行卡号:");
        amountLabel.setText("到账金额:");
        feeLabel.setText("手  续  费:");
        totalDeductLabel.setText("合计扣除:");
        payPasswordLabel.setText("支付密码:");
        payPasswordInput.setHint("请输入支付密码");
        // Masks the typed pay password.
        payPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());


        messageDialog = new MddDialog(this, 7);
        messageDialog.setEnterBtnText("知道了");

        loadingPopup = new MddPopupWindow(this, 2);
        loadingPopup.setMessage("正在为您提现");

        // 没有平台用户名时显示平台数字账号
        if (StringUtil.isEmpty(user.getPlatformAccount())) {
            platformNameLabel.setText("平台数字账号:");
            platformName.setText(user.getMddAccount());
        }
        else {
            platformNameLabel.setText("平台用户名:");
            platformName.setText(user.getPlatformAccount());
        }
        userNameValue.setText(user.getRealname());
        bankNameValue.setText(user.getBankName());
        cardNoValue.setText(user.getCardNo());
        amountValue.setText(user.getRealAmount());
        feeValue.setText(user.getFee());
        totalDeductValue.setText(user.getSumAmount());

        // These ids are the cases onClick switches on; setting them replaces the views' layout
        // ids.
        titleViews[0].setId(1);
        titleViews[2].setId(2);
        submitButton.setId(3);
        titleViews[0].setOnClickListener(this);
        titleViews[2].setOnClickListener(this);
        submitButton.setOnClickListener(this);
        messageDialog.setEnterListener(this);

    }

    @Override
    public void onEntermsgListener(View view) {
        messageDialog.dismiss();
    }

    /**
     * Only reqType 321 with toRefresh 1 acts: it clears state and the loading popup, then reads
     * the "status" code from the parsed reply.
     */
    @Override
    public void onFresh(int reqType, int toRefresh, String respStr, Bundle extraData, Object... res) {
        if (321 == reqType) {
            if (toRefresh == 1) {
                state = 1;
                loadingPopup.dismiss();
                Map<String, Object> results = JsonUtil.paraseEnterWithdraw(respStr);
                int retCode = (Integer) results.get("status");
                // Example: status 9 shows the wrong-password message and, with state already back
                // at 1, lets the user edit the password and submit again; any other status except
                // 7 closes the screen with the server message.
                if (7 == retCode) {// 帐户余额不足
                    messageDialog.setMessage("您的账户余额不足");
                    messageDialog.show();
                } else if (9== retCode) {// 支付密码错误
                    messageDialog.setMessage("支付密码输入错误");
                    messageDialog.show();
                } else {
                    back(300, retCode, String.valueOf(results.get("message")), null);
                }
            }
        } else if (321 == reqType) {// 无用
            if (toRefresh == 1) {
                back(300, 103, "系统异常", null);
            }
        }
    }

    /**
     * A back key press calls back with code 99 and returns false without calling super, so the
     * superclass does not handle that key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键的处理
        if(keyCode == KeyEvent.KEYCODE_BACK){
            back(300, 99, "用户中途停止操作", null);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Validates the password and posts the withdrawal; state is set to -1 first and reset to 1
     * right away only when the password is empty, otherwise it stays -1 until onFresh handles a
     * 321 result.
     */
    public void submitDate(){
        state = -1;//记录服务器请求活动状态, 1:没有活动中 -1:有活动中
        String pay_password = payPasswordInput.getText().toString();
        if (StringUtil.isEmpty(pay_password)) {// 密码为空
            state = 1;
            messageDialog.setMessage("请输入支付密码");
            messageDialog.show();
        }
        else{
            // The request carries the card, withdrawal and record identifiers and the amount from
            // user, together with the typed password; "phone" is always sent as "1".
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("phone", "1");
            map.put("cardid", user.getCardId());
            map.put("wid", user.getWid());
            map.put("Amount", user.getAmount());
            map.put("RecordId", user.getRecordId());
            map.put("payPassword", pay_password);
            // The loading popup is shown before connPost, which is sent with request type 1.
            loadingPopup.showCenter(platformName, true);
            ConnectionUtil.getInstance(WithdrawDepositActivity.this).connPost(Conts.getWidthdrawActionEnter(), map, 1);
        }
    }
}
