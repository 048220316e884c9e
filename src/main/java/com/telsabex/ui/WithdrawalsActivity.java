/*
 * Runs the withdrawal screen, where the user picks a bank, province and city, enters a card number
 * and submits a fixed amount passed in by the caller. onCreate binds the views, then initData
 * preselects the first entry of each list. The picker callbacks store choices in a shared
 * CustomBean. On submit, onClick validates the inputs, then FumuJihua asks the server whether the
 * account is active. Depending on the reply, SelecrOnItem posts the withdrawal, and on success the
 * app moves to a web page carrying the returned form data.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.custom.AlertDialog;
import com.telsabex.custom.BottomWindow;
import com.telsabex.custom.BottomWindow1;
import com.telsabex.entity.CustomBean;
import com.telsabex.entity.SelectBean;
import com.telsabex.ui.view.SelectListener;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.RegexUtils;
import com.telsabex.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

//提现界面
public class WithdrawalsActivity extends BaseActivity implements SelectListener,View.OnClickListener {
   //省级 银行卡 市级
    private List<SelectBean.SelectBean1> provice = new ArrayList<>();

    private List<SelectBean.SelectBean1> bank = new ArrayList<>();

    /**
     * Cities of the currently chosen province. The list is cleared and refilled in place, so the
     * city picker always shows the current province's cities.
     */
    private List<SelectBean.SelectBean1.SelectBean2> city = new ArrayList<>();


    /**
     * Records which picker is open (0 bank, 1 province, 2 city), so updateProvice knows whether a
     * returned position indexes bank or provice.
     */
    private int select = 0;

    /**
     * khh shows the bank name, khs the province name, khshi the city name and txr_money the
     * balance.
     */
    private TextView txr,khh,khshi,txr_money,khs;

    private AutoCompleteTextView txkh;
    private EditText txje;
    /**
     * Holds the chosen bank, province and city codes and names. The submit checks and the
     * withdrawal request both read it.
     */
    private CustomBean cbean = new CustomBean();
    Button onClick_tx;
    /**
     * The amount from the "data" intent extra. It is shown in txje and sent in both the activity
     * check and the withdrawal request.
     */
    private String money;
    /**
     * Read from the "normal" extra, false when absent.
     */
    private boolean normal;

    LinearLayout linear_khh;

    LinearLayout linear_khs;

    LinearLayout linear_khshi;



    boolean enityButton = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the xUtils view injection on this activity.
        x.view().inject(this);
        app.addActivity(this);

        // setView must run before initData, because initData writes the default names into khs,
        // khshi and khh.
        setView();
        setListener();
        initData();
    }

    protected void setView() {
        setContentView(R.layout.activity_withdrawals);

        txr = (TextView) findViewById(R.id.txr);
        khh = (TextView) findViewById(R.id.khh);
        khshi = (TextView) findViewById(R.id.khshi);
        txr_money = (TextView) findViewById(R.id.txr_money);
        txkh = (AutoCompleteTextView) findViewById(R.id.txkh);
        txje = (EditText) findViewById(R.id.txje);

        onClick_tx = (Button) findViewById(R.id.onClick_tx);
        onClick_tx.setOnClickListener(this);

        linear_khh = (LinearLayout) findViewById(R.id.linear_khh);
        linear_khs = (LinearLayout) findViewById(R.id.linear_khs);
        linear_khshi = (LinearLayout) findViewById(R.id.linear_khshi);
        linear_khshi.setOnClickListener(this);
        linear_khs.setOnClickListener(this);
        linear_khh.setOnClickListener(this);

        // The caller supplies the amount as a string extra.
        money = getIntent().getStringExtra("data");
        normal = getIntent().getBooleanExtra("normal", false);

        back = views.getLinearLayou(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        title = views.getTextView(R.id.title_name);
        title.setText(R.string.tixian);

        txr = views.getTextView(R.id.txr);
        // Builds the prompt as HTML so the user's phone number is drawn in red.
        txr.setText(Html.fromHtml("您即将从" + "<font color=red>" + user.getUserPhone() + "</font>账户进行提现"));
        txje = views.getEditText(R.id.txje);
        // With touch focus turned off, the amount cannot be edited by touch, so it stays at the
        // value passed in.
        txje.setFocusableInTouchMode(false);
        txje.setText(money);

        khh = views.getTextView(R.id.khh);
        khs = views.getTextView(R.id.khs);
        khshi = views.getTextView(R.id.khshi);
        txkh = views.getAutoCompleteTextView(R.id.txkh);
        // Utils.floChangeStr formats the balance for display.
        txr_money.setText("账户余额:" + Utils.floChangeStr(app.getAccountBean().getUserBalance()));
    }

    protected void setListener() {
    }

    /**
     * Preselects the first province, its first city and the first bank. If a list is empty, its
     * codes stay unset, and submitting stops at the matching "please choose" toast.
     */
    protected void initData() {
        provice.addAll(app.getData());
        bank.addAll(app.getData0());

        if (provice.size() > 0) {
            cbean.setWITHDRAWALS_PROVICECODE(provice.get(0).getId());
            cbean.setWITHDRAWALS_PROVICENAME(provice.get(0).getName());
            khs.setText(provice.get(0).getName());
            city.clear();
            city.addAll(provice.get(0).getB());
            if (city.size() > 0) {
                cbean.setWITHDRAWALS_CITYCODE(city.get(0).getId());
                cbean.setWITHDRAWALS_CITYNAME(city.get(0).getName());
                khshi.setText(city.get(0).getName());
            }
        }
        if (bank.size() > 0) {
            cbean.setWITHDRAWALS_BANKCODE(bank.get(0).getId());
            cbean.setWITHDRAWALS_BANKNAME(bank.get(0).getName());
            khh.setText(bank.get(0).getName());
        }
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view to the soft keyboard helper before acting on the click.
        Utils.ChangSoftkeyboard(this, v);
        switch (v.getId()) {
            case R.id.linear_khh:
                select = 0;
                // The popup reports the chosen index back through updateProvice, and select=0
                // routes it to the bank branch.
                BottomWindow bw0 = new BottomWindow(this, this, bank);
                bw0.showPopwindow(bw0.getSelect());
                break;
            case R.id.linear_khs:
                select = 1;
                BottomWindow bw = new BottomWindow(this, this, provice);
                bw.showPopwindow(bw.getSelect());
                break;
            case R.id.linear_khshi:
                select = 2;
                // Uses BottomWindow1 because city entries are a different element type. Its result
                // arrives in updateCity.
                BottomWindow1 bw1 = new BottomWindow1(this, this, city);
                bw1.showPopwindow(bw1.getSelect());
                break;
            // Checks run in this order, and the first failure shows a toast and returns without
            // any request. The order is bank, province, city, non-empty card, length 16 to 19,
            // RegexUtils card format, non-empty amount, and amount above 2. For example, a
            // 15-digit card fails the length check, and an amount of "2" is rejected while "2.5"
            // passes.
            case R.id.onClick_tx:
                String money = txje.getText().toString().trim();
                String kh = txkh.getText().toString().trim();

                // TextUtils.isEmpty treats both null and "" as missing. This catches the null city
                // code left by a province change.
                if (TextUtils.isEmpty(cbean.getWITHDRAWALS_BANKCODE())) {
                    toast.toast("请选择银行");
                    return;
                }
                if (TextUtils.isEmpty(cbean.getWITHDRAWALS_PROVICECODE())) {
                    toast.toast("请选择省份");
                    return;
                }
                if (TextUtils.isEmpty(cbean.getWITHDRAWALS_CITYCODE())) {
                    toast.toast("请选择城市");
                    return;
                }

                if (TextUtils.isEmpty(kh)) {
                    toast.toast("请输入卡号");
                    return;
                }
                if (!(kh.length() >= 16 && kh.length() <= 19)) {
                    toast.toast("银行卡的长度在16~19之间");
                    return;
                }

                if (!RegexUtils.isBankCard(kh)) {
                    toast.toast("银行卡格式不正确");
                    return;
                }

                if (TextUtils.isEmpty(money)) {
                    toast.toast("请输入体现金额");
                    return;
                }

                if (Float.valueOf(money) <= 2) {
                    toast.toast("提现金额必须大于2");
                    return;
                }
                // Submission goes through the activity check first, not straight to SelecrOnItem.
                FumuJihua(cbean,kh);

                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired by the same page name in onResume and onPause, so
        // analytics measure time spent on this screen.
        MobclickAgent.onPageStart("WithdrawalsActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WithdrawalsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void updateProvice(int pisition) {
        // When select is 1 the position indexes provice, and when it is 0 it indexes bank. Any
        // other value leaves everything unchanged.
        if (select == 1) {
            cbean.setWITHDRAWALS_PROVICECODE(provice.get(pisition).getId());
            cbean.setWITHDRAWALS_PROVICENAME(provice.get(pisition).getName());
            khs.setText(provice.get(pisition).getName());
            // After a province change the city list is replaced, and the stored city code and
            // label are cleared until a new one is picked.
            city.clear();
            city.addAll(provice.get(pisition).getB());
            // With the city code null, submitting is blocked at the city check until updateCity
            // stores a new city.
            cbean.setWITHDRAWALS_CITYCODE(null);
            cbean.setWITHDRAWALS_CITYNAME(null);
            khshi.setText("");
        } else if (select == 0) {
            cbean.setWITHDRAWALS_BANKCODE(bank.get(pisition).getId());
            cbean.setWITHDRAWALS_BANKNAME(bank.get(pisition).getName());
            khh.setText(bank.get(pisition).getName());
        }

    }

    @Override
    public void updateCity(int position) {
        // Position indexes the city list as refilled by the most recent province choice.
        cbean.setWITHDRAWALS_CITYCODE(city.get(position).getId());
        cbean.setWITHDRAWALS_CITYNAME(city.get(position).getName());
        khshi.setText(city.get(position).getName());
    }



    //提交提现请求，type 为 177 时附带 withdrType=100
    void SelecrOnItem(CustomBean cb, final int type, String kh) {
        // Posts the withdrawal form. The bank, province and city codes come from cb, and the card
        // number from kh. The amount sent is the money field, the intent value that was shown in
        // the text box. With type 1, withdrType is a single space. With type 177 it is "100", and
        // any other type omits it.
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> map = new HashMap<>();
        String url = api.getActionUri(action.withdrawalsHp);
        map.put("ActionUrl", url);
        map.put("httpRequest", Config.getStr(1));
        map.put("httpAction", Config.getStr(930));
        map.put("bankid", " ");
        map.put("banknames", cb.getWITHDRAWALS_BANKCODE());
        map.put("citysss", cb.getWITHDRAWALS_CITYCODE());
        map.put("money", money);
        map.put("numbank", kh);
        map.put("provinces", cb.getWITHDRAWALS_PROVICECODE());
        map.put("type", "1");
        if(type==1){
            map.put("withdrType"," ");
        }
        if(type==177){
            map.put("withdrType", 100 + "");
        }
        LogUtil.e("参数：=" + gson.toJson(map));
        httpUtils.post(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                LogUtil.e("======" + data);
                try {
                    // The reply must be JSON with "str" and "ret". A missing key or malformed body
                    // raises JSONException, which is only printed, so no toast appears.
                    JSONObject address = new JSONObject(data);
                    String datass = address.getString("str");

                    int retss = address.getInt("ret");
                        // Only ret 1 counts as success. The activity then opens WebJSActivity with
                        // fromType 5, the returned "str" as "form" and the amount, and finishes
                        // itself so Back does not return here.
                        if (retss == 1) {
                            Intent intent = new Intent(MyApp.getInstance(), WebJSActivity.class);
                            intent.putExtra("fromType", 5);
                            intent.putExtra("form", datass);
                            intent.putExtra("money", money);
                            startActivity(intent);
                            finish();
                        } else {
                            toast.toast("网络异常");
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Set to true after any successful network reply and to false in NetworkFail.
                enityButton =true;
            }

            @Override
            public void NetworkFail(String data) {
                enityButton =false;
            }

            @Override
            public void onStart() {
            }
        });

    }

    /**
     * 检查账户是否已激活，再决定是否提交提现
     **/
    void FumuJihua(final  CustomBean cb, final String carnum) {
        HttpUtils httpUtilss = HttpUtils.getHttpUtils();
        Map<String, Object> maps = new HashMap<>();
        String urls = api.getActionUri(action.checkActiveHp) + Config.getUri(MyApp.getInstance().getUserBean().getToken(), money);
        LogUtil.e("==" + api.getActionUri(action.checkActiveHp));
        maps.put("ActionUrl", urls);
        maps.put("httpRequest", Config.getStr(0));
        maps.put("httpAction", Config.getStr(930));
        httpUtilss.get(HttpUtils.setParamsUtils(maps), new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                try {
                    JSONObject address = new JSONObject(data);
                    // JSONObject.getString also returns a numeric ret in its text form, so a
                    // number 1 compares equal to "1".
                    String ret = address.getString("ret");
                    if(ret.equals("1")){
                        SelecrOnItem(cb,1,carnum);
                    }
                    if(ret.equals("177")){
                        // The dialog's cancel button does nothing, so declining simply leaves the
                        // form as it is.
                        new AlertDialog(WithdrawalsActivity.this).builder()
                                    .setTitle("是否继续提现")
                                    .setPositiveButton("继续提现", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SelecrOnItem(cb,177,carnum);
                                        }
                                    }).setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) { }
                                    }).show();
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void NetworkFail(String data) {
            }

            @Override
            public void onStart() {

            }
        });
    }


}
