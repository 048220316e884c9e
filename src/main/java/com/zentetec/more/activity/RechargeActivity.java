/*
 * Collects a bank card number, a reserved mobile number and an SMS code so that the user can
 * recharge the amount carried in the launching intent, and posts them in two steps. onCreate reads
 * the user, bank list, saved cards and recharge data from the intent, fills the form and
 * preselects the first saved card. It then gives each clickable view a small integer id so that
 * onClick can switch on it. Sending the code posts with tag 1 and submitting posts with tag 2;
 * onFresh handles both replies by actionType and either shows a message or hands a status code to
 * back. sendCodeState and submitState block repeated taps while a request is pending.
 */
package com.zentetec.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zentetec.more.R;
import com.zentetec.more.adapter.BankAdapter;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.basil.EditTextWatcher;
import com.zentetec.more.bean.Bank;
import com.zentetec.more.bean.Card;
import com.zentetec.more.bean.RechargeData;
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.BaseUtil;
import com.zentetec.more.utils.ConnectionUtil;
import com.zentetec.more.utils.JsonUtil;
import com.zentetec.more.utils.StringUtil;
import com.zentetec.more.view.MddDialog;
import com.zentetec.more.view.MddPopupWindow;
import com.zentetec.more.view.TimeButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 充值界面
 *
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener,
        MddDialog.OnEnterListener, TimeButton.OnTimeListener {

    private TextView accountUsername;
    private TextView mddAccountName;
    // 充值金额
    private TextView amountLabel;
    // 充值金额
    private TextView amountValue;
    // 开户名
    private TextView usernameLabel;
    // 开户名值
    private TextView usernameValue;
    // 身份证号
    private TextView idcardLabel;
    // 身份证号值
    private TextView idcardValue;
    private TextView cardNoLabel;
    // 手机号码
    private TextView mobileLabel;
    /**
     * Holds either the number the user typed or the masked number of a saved card; the real number
     * of a saved card is read from the card field instead.
     */
    private EditText cardNoEdit;
    // 手机号码
    private EditText mobileEdit;
    // 短信验证码
    private EditText codeEdit;
    // 发送短信验证码
    private TimeButton sendCodeButton;
    // 提交
    private Button submitButton;
    /**
     * Comes from the "user" intent extra and supplies the rid, amount, real name, ID number and
     * optional SMS URL for both requests.
     */
    private User user;
    // 银行列表
    private Spinner bankSpinner;
    /**
     * Spinner positions index into this list because the adapter is built on it, so the selected
     * position picks the bank code that is sent.
     */
    private List<Bank> bankList;
    private BankAdapter bankAdapter;
    // 用户信息
    private LinearLayout userInfoLayout;
    /**
     * Opens the saved card list (id 5) and is shown only when the intent carried saved cards.
     */
    private ImageView cardImage;
    // title 返回 button,title,最右侧textview
    private View[] titleViews;
    // 银行卡列表
    private List<Card> cardList;
    // 充值需要的数据
    private RechargeData rechargeData;
    // 对话框
    private MddDialog messageDialog;
    /**
     * Shown while the SMS request runs and dismissed in the actionType 1 branches of onFresh.
     */
    private MddPopupWindow sendingPopup;
    /**
     * Shown while the recharge request runs and dismissed in the actionType 2 branches of onFresh.
     */
    private MddPopupWindow rechargePopup;
    private ImageView expandImage;
    private Animation scaleAnimation;
    // 1.默认, -1.点击后，正在处理中
    private int sendCodeState = 1;
    // 1.默认, -1.点击后，正在处理中
    private int submitState = 1;
    // 0.默认没展开，1.已经展开
    private int userInfoExpanded = 0;
    /**
     * The saved card now chosen, if any; whenever the edit text still shows a masked number, its
     * real number is used.
     */
    private Card card;

    /**
     * Validates the card, mobile and SMS code in that order, shows the first error in the dialog,
     * and posts the recharge only when all three pass.
     */
    private void submitDate() {

        // Marking the submit as in progress before any check blocks double taps. Each failure path
        // sets it back to 1; after a successful post it stays -1, and the reply handler calls
        // back.
        submitState = -1;
        String cardno = cardNoEdit.getText().toString();
        // 输入框显示的是带星号的卡号时，使用已选银行卡的真实卡号
        if (cardno != null && card != null
                && cardno.indexOf("*") != -1) {
            cardno = card.getCardNo();
            cardno.replace(" ", "");
        } else if (StringUtil.isEmpty(cardno)) {

            submitState = 1;
            messageDialog.setMessage("请输入银行卡号");
            messageDialog.show();
            return;
        }
        // Removes the grouping spaces, for example "6222 0211" becomes "62220211".
        cardno = cardno.replace(" ", "");
        String mobile = mobileEdit.getText().toString();
        String msgcode = codeEdit.getText().toString();
        // Catches input that becomes empty only once its spaces are removed.
        if (StringUtil.isEmpty(cardno)) {
            submitState = 1;
            messageDialog.setMessage("请输入银行卡号");
            messageDialog.show();
        } else {
            cardno = cardno.replace(" ", "");

            // An empty mobile and a malformed one get different messages.
            if (!StringUtil.isMobile(mobile)) {

                submitState = 1;
                String msg = "";
                if (StringUtil.isEmpty(mobile)) {
                    msg = "请输入手机号码";
                } else {
                    msg = "请输入正确的手机号码";
                }
                messageDialog.setMessage(msg);
                messageDialog.show();
            } else if (!StringUtil.isMsgCode(msgcode)) {
                submitState = 1;
                messageDialog.setMessage("请输入正确的短信验证码");
                messageDialog.show();
            } else {
                Map<String, String> params = new HashMap<String, String>();
                params.put("phone", "1");
                params.put("rid", user.getRid());
                params.put("RecordId", user.getRecordId());
                params.put("amount", user.getAmount());
                params.put("TxtCardType", "0");
                // 银行代号，参考银行列表
                params.put("TxtBankCode", String
                        .valueOf(bankList.get(
                                bankSpinner.getSelectedItemPosition()).getId()));
                params.put("TxtCardNo", cardno);
                params.put("Mobile", mobile);
                params.put("paycode", msgcode);
                // The "正在充值" popup stays up until onFresh dismisses it in either the success or
                // the failure branch for actionType 2.
                rechargePopup.showCenter(amountLabel, true);
                // The tag 2 matches the actionType 2 branches in onFresh that handle the recharge
                // reply.
                ConnectionUtil.getInstance(this).connPost(Conts.getFastPayAction(), params, 2);
            }
        }
    }

    /**
     * The hardware back key ends the flow with the same code 102 and message as the title back
     * button.
     */
    @Override
    public void backKeyDown() {
        back(200, 102, "用户中途停止充值", null);
    }

    /**
     * Only resultCode 100 is handled; it fills the form from the card chosen in UserCardActivity,
     * so any other result leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            handler.setActivity(this);
            if (data != null) {
                card = data.getParcelableExtra("card");
                if (card != null) {
                    cardNoEdit.setText(BaseUtil.asteriskCardno(card.getCardNo()));
                    mobileEdit.setText(card.getMobile());
                    String bankid = card.getBankID();
                    // Compares the bank id as a string with the card's bank ID. If no bank
                    // matches, the spinner keeps its current selection.
                    for (Bank bank : bankList) {
                        if (String.valueOf(bank.getId()).equals(bankid)) {
                            bankSpinner.setSelection(bankList.indexOf(bank));
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * The ids switched on here are the integers 1 to 6 that onCreate assigns to the views, not
     * layout ids.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回按钮被点击
            case 1:
                back(200, 102, "用户中途停止充值", null);
                break;
            // 标题栏右侧按钮被点击
            case 2:
                // The right-hand title view and the submit button (case 4) run the same guarded
                // submit.
                if (submitState == 1) {
                    submitDate();
                }
                break;
            // 提交按钮被点击
            case 4:
                if (submitState == 1) {
                    submitDate();
                }
                break;
            // 发送短信按钮被点击，校验银行卡号和手机号码
            case 3:
                // A value of -1 means a send is already pending or its countdown is running, so
                // the tap is ignored.
                if (sendCodeState == 1) {
                    sendCodeState = -1;
                    sendCodeButton.setText("正在发送...");
                    String cardno = cardNoEdit.getText().toString();
                    String cardnoOricon = null;
                    // This path switches to the saved card's real number only when the text holds
                    // three asterisks in a row, whereas submitDate switches on a single one.
                    if (
                            card != null && !StringUtil.isEmpty(card.getCardNo())
                            && cardno != null
                                    && cardno
                                            .indexOf("***") != -1) {
                        cardnoOricon = card.getCardNo();
                    }
                    String useCardno = cardno;
                    if (cardnoOricon != null) {
                        useCardno = cardnoOricon;
                    }
                    useCardno = useCardno
                            .replace(" ", "");
                    String mobile = mobileEdit.getText().toString();
               
                    // The card number is checked before the mobile; each failure restores the
                    // state and the button text so that the user can retry.
                    if (!StringUtil.isCardNo(useCardno)) {
                        sendCodeState = 1;
                        sendCodeButton.setText("发送短信验证码");
                        messageDialog.setMessage("请输入正确的银行卡号");
                        messageDialog.show();
                        return;
                    }
                    if (!StringUtil.isMobile(mobile)) {
                        sendCodeState = 1;
                        String msg = "";
                        if (StringUtil.isEmpty(mobile)) {
                            msg = "请填写手机号码";
                        } else {
                            msg = "手机号码不符合规范";
                        }
                        messageDialog.setMessage(msg);
                        messageDialog.show();
                        sendCodeButton.setText("发送短信验证码");
                        return;
                    }
                    // The SMS request uses parameter names of its own, and it repeats the amount
                    // and identity data so that the code is tied to this card and amount.
                    Map<String, String> params = new HashMap<String, String>();
                    Bank bank = bankList.get(bankSpinner
                            .getSelectedItemPosition());
                    params.put("phone", "1");
                    params.put("bank", bank.getCode());
                    params.put("cardNumber", useCardno);
                    params.put("realName", user.getRealname());
                    params.put("paperKind",
                            "I");
                    params.put("amount", user.getAmount());
                    params.put("paperNO", user.getIdcard());
                    // 手机
                    params.put("phoneNO", mobile);
                    params.put("rid", user.getRid());
                    params.put("cardtype", "0");
                    params.put("bankcode", String
                            .valueOf(bankList.get(
                                    bankSpinner.getSelectedItemPosition())
                                    .getId()));
                    // Anchored to the user info layout; onFresh dismisses it whether the send
                    // succeeds or fails.
                    sendingPopup.showTop(userInfoLayout, true);
                    // A per-user SMS URL, when present, replaces the default send action; both use
                    // tag 1.
                    if (StringUtil.isEmpty(user.getMsgurl())) {
                        ConnectionUtil.getInstance(this).connPost(Conts.getSendMessageAction(), params, 1);
                    } else {
                        ConnectionUtil.getInstance(this).connPost(user.getMsgurl(), params,
                                1);
                    }
                }
                break;
            // 已经绑定的银行卡列表被点击
            case 5:
                // Request code 100 starts the picker, and onActivityResult acts on result code 100
                // when a card comes back.
                if (cardList != null && cardList.size() > 0) {
                    Intent intent = new Intent(this, UserCardActivity.class);
                    intent.putParcelableArrayListExtra("cardList",
                            (ArrayList<? extends Parcelable>) cardList);
                    startActivityForResult(intent, 100);
                } else {
                    Toast.makeText(this, "暂无账号记录", Toast.LENGTH_SHORT).show();
                }
                break;
            // Toggles the user info panel. The scale animation plays only on expanding, and
            // collapsing hides the panel at once.
            case 6:
                if (userInfoExpanded == 0) {
                    userInfoExpanded = 1;
                    expandImage.setBackgroundResource(R.drawable.imq_down);
                    userInfoLayout.startAnimation(scaleAnimation);
                    userInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    expandImage.setBackgroundResource(R.drawable.imq_right);
                    userInfoExpanded = 0;
                    userInfoLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The intent extras must be read first, because the form, the spinner and the preselected card
     * are all built from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        Intent intent = getIntent();
        user = (User) intent.getSerializableExtra("user");
        bankList = intent.getParcelableArrayListExtra("banklist");
        cardList = intent.getParcelableArrayListExtra("cardlist");
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_buttom);
        rechargeData = (RechargeData) intent.getSerializableExtra("data");
        accountUsername = (TextView) findViewById(R.id.account_username);
        mddAccountName = (TextView) findViewById(R.id.moneymoremore_name);
        userInfoLayout = (LinearLayout) findViewById(R.id.user_info_layout);
        expandImage = (ImageView) findViewById(R.id.expandeimg);
        // The amount, name, ID and mobile rows share one row layout, so each label and value is
        // found inside its row by the same child ids.
        amountLabel = ((TextView) findViewById(R.id.amount).findViewById(R.id.name));
        usernameLabel = ((TextView) findViewById(R.id.username).findViewById(R.id.name));
        idcardLabel = ((TextView) findViewById(R.id.idcard).findViewById(R.id.name));
        amountValue = ((TextView) findViewById(R.id.amount).findViewById(R.id.name_text));
        usernameValue = ((TextView) findViewById(R.id.username).findViewById(R.id.name_text));
        idcardValue = ((TextView) findViewById(R.id.idcard).findViewById(R.id.name_text));
        cardNoLabel = (TextView) findViewById(R.id.card_no);
        mobileLabel = ((TextView) findViewById(R.id.mobile).findViewById(R.id.name));
        cardNoEdit = (EditText) findViewById(R.id.cardno_edit);
        mobileEdit = ((EditText) findViewById(R.id.mobile).findViewById(R.id.name_text));
        codeEdit = ((EditText) findViewById(R.id.message).findViewById(R.id.code_text));
        sendCodeButton = ((TimeButton) findViewById(R.id.message).findViewById(R.id.send_code));
        bankSpinner = (Spinner) findViewById(R.id.bank_spinner);
        submitButton = (Button) findViewById(R.id.recharge_submit);
        cardImage = (ImageView) findViewById(R.id.image);
        TextView bank = (TextView) findViewById(R.id.bank);
        bank.setText("开  户  行:");
        // The returned array holds the back view at index 0 and the right-hand title view at index
        // 2; both get click ids below.
        titleViews = initTitle(findViewById(R.id.recharge_title), "示例支付充值", null);
        userInfoLayout.setVisibility(View.GONE);
        if (bankList != null && bankList.size() > 0) {
            bankAdapter = new BankAdapter(bankList, this);
            bankSpinner.setAdapter(bankAdapter);
        }
        // Preselects the first saved card: it shows its masked number and mobile and selects its
        // bank in the spinner.
        if (cardList != null && cardList.size() > 0) {
            cardImage.setVisibility(View.VISIBLE);
            card = cardList.get(0);
            cardNoEdit.setText(BaseUtil.asteriskCardno(card.getCardNo()));
            mobileEdit.setText(card.getMobile());
            String bankid = card.getBankID();
            for (Bank banki : bankList) {
                if (String.valueOf(banki.getId()).equals(bankid)) {
                    bankSpinner.setSelection(bankList.indexOf(banki));
                    break;
                }
            }
        }
        accountUsername.setText(user.getPlatformAccount());
        mddAccountName.setText(user.getMddAccount());
        amountLabel.setText("充值金额:");
        amountValue.setText(user.getAmount());
        usernameLabel.setText("开  户  名:");
        usernameValue.setText(user.getRealname());
        idcardLabel.setText("身份证号:");
        idcardValue.setText(user.getIdcard());
        cardNoLabel.setText("银行卡号:");
        mobileLabel.setText("预留号码:");
        cardNoEdit.setHint("请输入银行卡号");
        mobileEdit.setHint("请输入银行预留手机号码");
        codeEdit.setHint("请输入短信验证码");
        sendCodeButton.setText("发送短信验证码");
        cardNoEdit.addTextChangedListener(new EditTextWatcher(
                1));
        cardNoEdit
                .setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_VARIATION_NORMAL);
        mobileEdit
                .setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_VARIATION_NORMAL);
        messageDialog = new MddDialog(this, 7);
        messageDialog.setEnterBtnText("知道了");
        sendingPopup = new MddPopupWindow(this, 1);
        sendingPopup.setMessage("请稍等,正在发送短信验证码");
        sendingPopup.setMovey(STATUS_HEIGHT);
        rechargePopup = new MddPopupWindow(this, 2);
        rechargePopup.setMessage("正在充值");
        // Replaces the layout ids with the small integers that onClick switches on, so these ids
        // must stay distinct.
        titleViews[0].setId(1);
        titleViews[2].setId(2);
        sendCodeButton.setId(3);
        submitButton.setId(4);
        cardImage.setId(5);
        expandImage.setId(6);
        titleViews[0].setOnClickListener(this);
        titleViews[2].setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cardImage.setOnClickListener(this);
        sendCodeButton.setOnTimeListener(this);
        expandImage.setOnClickListener(this);
        messageDialog.setEnterListener(this);
    }

    /**
     * The dialog's only button just closes it; every message in this activity uses that one
     * dialog.
     */
    @Override
    public void onEntermsgListener(View v) {
        messageDialog.dismiss();
    }

    /**
     * When the countdown ends, sending is allowed again and the button label is restored.
     */
    @Override
    public int onStopTime(View v) {
        sendCodeState = 1;
        sendCodeButton.setText("发送短信验证码");
        return 0;
    }

    /**
     * A requestType of 321 carries a server reply and -1 marks a failed request; actionType 1 is
     * the SMS send and 2 is the recharge.
     */
    @Override
    public void onFresh(int requestType, int actionType, String responseStr, Bundle data,
            Object... extra) {
        if (321 == requestType) {
            if (actionType == 1) {
                sendingPopup.dismiss();
                Map<String, Object> map = JsonUtil.parseSendMessage(responseStr);
                // The status is parsed from its string form; a status of 321 means the code was
                // sent.
                int status = Integer.parseInt(map.get("status").toString());
                if (status == 321) {
                    // Starts a 60-second countdown. sendCodeState stays -1 until onStopTime resets
                    // it, so the user cannot resend during the countdown.
                    sendCodeButton.startTime(60);
                    messageDialog.setMessage("短信发送成功");
                    messageDialog.show();
                } else {
                    String message = "验证码发送失败";
                    // The server's message replaces the default text only when it is non-empty.
                    if (!StringUtil.isEmpty(map.get("message").toString())) {
                        message = map.get("message").toString();
                    }
                    sendCodeState = 1;
                    sendCodeButton.setText("发送短信验证码");
                    messageDialog.setMessage(message);
                    messageDialog.show();
                }
            } else if (actionType == 2) {
                rechargePopup.dismiss();
                Map<String, Object> map = JsonUtil.paraseEnterRecharge(responseStr);
                // Unlike the SMS branch, this status is cast directly to Integer.
                int status = (Integer) map.get("status");
                // On status 88 the parsed map is reused: it is cleared and filled with just the
                // order number from rechargeData, so the result is a JSON string such as
                // {"orderno":"..."}.
                if (88 == status) {

                    map.clear();
                    map.put("orderno", rechargeData.getOrderno());
                    JSONObject result = new JSONObject(map);
                    back(200, 88, "充值成功",
                            result.toString());
                } else {
                    // Any other status is passed to back along with the server's message.
                    back(200, status, map.get("message").toString(), null);
                }
            }

        } else if (-1 == requestType) {
            // A failed SMS request re-enables sending so that the user can retry, while a failed
            // recharge ends the flow with code 103.
            if (actionType == 1) {
                sendingPopup.dismiss();
                sendCodeState = 1;
                sendCodeButton.setText("发送短信验证码");
                messageDialog.setMessage("验证码发送失败");
                messageDialog.show();
            } else if (actionType == 2) {
                rechargePopup.dismiss();
                back(200, 103,
                        "数据异常，充值失败", null);
            }
        }
    }

    /**
     * Starting the countdown needs no action here, so this returns 0.
     */
    @Override
    public int onStartTime(View v) {
        return 0;
    }

    /**
     * Each tick of the countdown is ignored here; the button shows the countdown itself.
     */
    @Override
    public int onTime(int time, View v) {
        return 0;
    }
}
