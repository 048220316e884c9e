/*
 * Shows the account tab: balance, earnings, user name and avatar, plus rows and buttons that open
 * the account screens. Each onResume repaints the header from the cached user bean held by app
 * and, when the user is logged in, posts request 914 to refresh the balance. onClick sends
 * logged-out users to login for everything except settings, and gates the hosted-account, recharge
 * and withdrawal actions on status strings in the same bean. Opening a hosted account is a result
 * round trip: the controller screen returns code 88, which triggers request 913, and its response
 * marks the bean as opened.
 */
package com.telsabex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentetec.more.activity.ControllerActivity;
import com.telsabex.Config;
import com.telsabex.R;
import com.telsabex.entity.UserInfo;
import com.telsabex.ui.AccountActivity;
import com.telsabex.ui.BalanceActivity;
import com.telsabex.ui.BankActivity;
import com.telsabex.ui.FriendActivity;
import com.telsabex.ui.InvestmentActivity;
import com.telsabex.ui.LoanActivity;
import com.telsabex.ui.LoginActivity;
import com.telsabex.ui.MessageActivity;
import com.telsabex.ui.RechargeActivity;
import com.telsabex.ui.SetActivity;
import com.telsabex.ui.StatisticsActivity;
import com.telsabex.ui.TradingActivity;
import com.telsabex.ui.WithdrawalsActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class FragmentMy extends BaseNetFragment implements View.OnClickListener {

    /**
     * Inflated once and reused across view recreation; onDestroyView detaches it from its parent
     * so it can be returned again.
     */
    private View result = null;

    private Button test_tip = null;

    private Button set = null;

    private ImageView my_image = null;

    private TextView withdrawals = null;
    private TextView recharge = null;
    private TextView my_yue = null;
    private TextView my_zhuanqu = null;
    private TextView my_username = null;
    private TextView title = null;

    private LinearLayout zhzc = null;
    private LinearLayout yhzh = null;
    private LinearLayout zjtj = null;
    private LinearLayout jymx = null;
    private LinearLayout wdtz = null;
    private LinearLayout wdjk = null;
    private LinearLayout yqhy = null;
    private LinearLayout tg = null;
    private LinearLayout kyye = null;

    private LinearLayout linear_username;

    public FragmentMy() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (result == null) {
            result = inflater.inflate(R.layout.fragment_my, null);
        }
        return result;
    }

    @Override
    protected void setView() {
        super.setView();
        my_image = views.getImageView(result, R.id.my_image);
        set = views.getButton(result, R.id.set);
        title = views.getTextView(result, R.id.title_name);
        title.setText(R.string.wode);
        test_tip = views.getButton(result, R.id.title_message);
        test_tip.setBackgroundResource(R.drawable.message);
        test_tip.setVisibility(View.VISIBLE);
        recharge = views.getTextView(result, R.id.recharge);
        withdrawals = views.getTextView(result, R.id.withdrawals);
        my_yue = views.getTextView(result, R.id.my_yue);
        my_zhuanqu = views.getTextView(result, R.id.my_zhuanqu);
        my_username = views.getTextView(result, R.id.my_username);
        zhzc = views.getLinearLayout(result, R.id.zhzc);
        yhzh = views.getLinearLayout(result, R.id.yhzh);
        // The bank account row is hidden during setup but still receives a click listener in
        // setListener.
        yhzh.setVisibility(View.GONE);
        zjtj = views.getLinearLayout(result, R.id.zjtj);
        jymx = views.getLinearLayout(result, R.id.jymx);
        wdtz = views.getLinearLayout(result, R.id.wdtz);
        wdjk = views.getLinearLayout(result, R.id.wdjk);
        yqhy = views.getLinearLayout(result, R.id.yqhy);
        tg = views.getLinearLayout(result, R.id.tuoguan);
        kyye = views.getLinearLayout(result, R.id.kyye);
        linear_username = views.getLinearLayout(result, R.id.linear_username);//个人信息资料
    }

    @Override
    protected void setListener() {
        super.setListener();
        recharge.setOnClickListener(this);//充值
        withdrawals.setOnClickListener(this);//提现
        set.setOnClickListener(this);//设置
        test_tip.setOnClickListener(this);//通知
        zhzc.setOnClickListener(this);//账户资产
        yhzh.setOnClickListener(this);//银行账户
        zjtj.setOnClickListener(this);//资金统计
        jymx.setOnClickListener(this);//交易明细
        wdtz.setOnClickListener(this);//我的投资
        wdjk.setOnClickListener(this);//我的借款
        yqhy.setOnClickListener(this);//邀请好友
        tg.setOnClickListener(this);//托管账户
        kyye.setOnClickListener(this);//可用余额
        linear_username.setOnClickListener(this);//个人信息栏
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FragmentMy");
        // The cached user bean is read before the login check but is only dereferenced in the
        // logged-in branch.
        UserInfo user = app.getUserBean();
        if (app.getIsLogin()) {
            // Logged-in values come straight from the cached bean; request 914 then refreshes the
            // balance, and a successful response overwrites this label.
            my_yue.setText("¥" + user.getAvailableMoney());
            my_zhuanqu.setText("¥" + user.getInterst());
            my_username.setText(user.getUserName());
            loader.displayImage(app.getUserBean().getImgUrl(), my_image, app.option(0));
            post(914, api.getAction1(action.checkMoneyReturn), api.setTipParams());//app用户余额查询
        } else {
            // The logged-out placeholders show a formatted zero from Config with the currency sign
            // after it, plus the default avatar.
            my_yue.setText(Config.getDoubleString("0") + "¥");
            my_zhuanqu.setText(Config.getDoubleString("0") + "¥");
            my_username.setText("未登录");
            my_image.setImageResource(R.drawable.defaults);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentMy");
    }

    @Override
    public void onClick(View arg0) {
        // Every click except the settings button needs a login. For example, a logged-out user who
        // taps recharge is sent to the login screen with code 900, while settings opens whatever
        // the login state.
        if (arg0.getId() != R.id.set && !app.getIsLogin()) {
            intent(LoginActivity.class);
            intent.putExtra("code", 900);
            startActivity(intent);
        } else {
            switch (arg0.getId()) {
                case R.id.set:
                    intent(SetActivity.class);
                    startActivity(intent);
                    break;
                //个人信息栏
                case R.id.linear_username: {
                    app.getIsLogin();
                    break;
                }

                //可用余额
                case R.id.kyye:
                    intent(BalanceActivity.class);
                    startActivity(intent);
                    break;
                //托管账户
                case R.id.tuoguan:
                    // The flow is blocked if either verification status equals "0"; a null status
                    // does not block it, because "0".equals(null) is false.
                    if ("0".equals(app.getUserBean().getPhoneStatus()) ||
                            "0".equals(app.getUserBean().getRealNameStatus())) {//手机验证或实名验证为0
                        toast.toast("请先完成认证");
                    } else {
                        // Status "1" means the account is already linked, so no new opening flow
                        // is started.
                        if ("1".equals(app.getUserBean().getOpenaccountStatus())) {//如果已经开户
                            toast.toast("该账户已绑定乾多多平台");
                        } else {//未开户--进入开户页面
                            app.setServiceUrl(0);
                            intent(ControllerActivity.class);
                            intent.putExtra("params", api.getMoneyMoreRegister());
                            intent.putExtra("type", 1);
                            // Started for a result with request code 1; onActivityResult checks
                            // neither the request code nor the result code and relies on the code
                            // extra in the returned Intent.
                            startActivityForResult(intent, 1);
                        }
                    }
                    break;
                //充值
                case R.id.recharge:
                    // Only an exact "0" blocks recharge; null or any other value lets the user
                    // through. The withdrawal case below uses the same check.
                    if ("0".equals(app.getUserBean().getOpenaccountStatus())) {
                        toast.toast("请先托管账户");
                    } else {
                        intent(RechargeActivity.class);
                        startActivity(intent);
                    }
                    break;
                //提现
                case R.id.withdrawals:
                    if ("0".equals(app.getUserBean().getOpenaccountStatus())) {
                        toast.toast("请先托管账户");
                    } else {
                        intent(WithdrawalsActivity.class);
                        startActivity(intent);
                    }
                    break;
                //账户资产
                case R.id.zhzc:
                    intent(AccountActivity.class);
                    startActivity(intent);
                    break;
                //银行账户
                case R.id.yhzh:
                    if ("0".equals("0")) {
                        toast.toast("暂不开发");
                    } else {
                        intent(BankActivity.class);
                        startActivity(intent);
                    }
                    break;
                //资金统计
                case R.id.zjtj:
                    intent(StatisticsActivity.class);
                    startActivity(intent);
                    break;
                //交易明细
                case R.id.jymx:
                    intent(TradingActivity.class);
                    startActivity(intent);
                    break;
                //我的投资
                case R.id.wdtz:
                    intent(InvestmentActivity.class);
                    startActivity(intent);
                    break;
                //我的借款
                case R.id.wdjk:
                    intent(LoanActivity.class);
                    startActivity(intent);
                    break;
                //邀请好友
                case R.id.yqhy:
                    intent(FriendActivity.class);
                    startActivity(intent);
                    break;
                //消息
                case R.id.title_message:
                    intent(MessageActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 88 from the account-opening screen triggers a fresh account query, code 913.
        // The returned message is shown whenever result data is present.
        if (data == null) {
            // A result that carries no data, such as a screen closed without setting one, is
            // ignored and shows no toast.
            return;
        }
        // A missing code extra reads as -1, so only an explicit 88 triggers the re-query.
        int code = data.getIntExtra("code", -1);
        String message = data.getStringExtra("message");
        if (code == 88) {

            //重新查询托管账户
            post(913, api.getAction(action.moneymoremoreId), api.setTipParams());

        }
        // The message is shown for every returned Intent, whether or not the code was 88.
        toast.toast(data.getStringExtra("message"));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) result.getParent()).removeView(result);
    }

    /**
     * The start, failure and finish callbacks do nothing here, so no loading indicator appears and
     * a failed 913 or 914 request goes unreported.
     */
    @Override
    public void onNetworkStart(int code) {

    }

    @Override
    public void onNetworkFail(int code, String errorString) {

    }

    @Override
    public void onNetworkSuccess(int code, String data) {
        // Request 913 follows a successful account opening. On status 1 it stores the returned id
        // and marks the cached user as opened, which lets later recharge and withdrawal clicks
        // pass their check.
        if (code == 913) {
            //查询托管账户
            try {
                // Any JSON error, including a missing status or id field, lands in the empty catch
                // and leaves the cached user unchanged.
                JSONObject obj = new JSONObject(data);
                if (1 == obj.getInt("status")) {
                    app.getUserBean().setMoneymoremoreId(obj.getString("moneymoremoreId"));
                    app.getUserBean().setOpenaccountStatus("1");
                } else {
                    toast.toast(obj.getString("message"));
                }
            } catch (Exception e) {

            }
        } else if (code == 914) {
            //查询托管账户余额
            try {
                JSONObject obj = new JSONObject(data);
                // The new balance is written to the cached bean first, and the label is then read
                // back from the bean, so the next onResume shows this value before it re-queries.
                if (1 == obj.getInt("status")) {
                    app.getUserBean().setAvailableMoney(obj.getString("availableMoney"));
                    my_yue.setText("¥" + app.getUserBean().getAvailableMoney());
                } else {
                    toast.toast(obj.getString("message"));
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onNetworkFinish(int code) {

    }

}
