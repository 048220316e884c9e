/*
 * Lists the signed-in user's bank cards and lets the user either add a card or pick one to
 * withdraw the amount passed in the "data" extra. initData loads the card list on create and again
 * on every resume. getAddBank fetches, in advance, the form string that the footer hands to
 * WebJSActivity. Tapping a card runs a check request, and SelecrOnItem then posts the withdrawal
 * and, on success, opens WebJSActivity and closes this screen. The enityButton flag is cleared
 * when a check starts and set back on each failing or finished path, so only one withdrawal flow
 * runs at a time.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.graphics.Color;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.custom.AlertDialog;
import com.telsabex.entity.CardBean;
import com.telsabex.entity.SetData;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择银行卡列表，以及添加银行卡
 */
public class ThreeOneActivity extends BaseActivity {

    private ListView list_card;
    private CommonAdapter<CardBean.CardBeans> adapter = null;
    private ArrayList<CardBean.CardBeans> datas = new ArrayList<CardBean.CardBeans>();
    private View view;
    /**
     * Withdrawal amount from the "data" extra; when it is null this screen only lists cards and
     * taps on them do nothing.
     */
    private String money;
    private boolean normal;
    /**
     * Form string for adding a card, filled in by getAddBank's reply; it stays null until that
     * reply parses.
     */
    String datass = null;
    /**
     * True while no check or withdrawal request is in flight; card taps are ignored while it is
     * false.
     */
    boolean enityButton = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        setListener();
        initData();
    }

    protected void setView() {
        setContentView(R.layout.activity_threeone);
        app.addActivity(this);
        list_card = (ListView) findViewById(R.id.list_card);
        money = getIntent().getStringExtra("data");
        normal = getIntent().getBooleanExtra("normal",false);
        back = views.getLinearLayou(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        title = views.getTextView(R.id.title_name);
        title.setText("银行卡列表");
        list_card.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // An adapter over the still-empty datas is set first, so the list is usable before
        // initData's reply replaces it.
        adapter = data.getBankListData(ThreeOneActivity.this, datas);
        list_card.setAdapter(adapter);
        view = View.inflate(ThreeOneActivity.this, R.layout.item_footer, null);
        // The footer is an inflated item_footer view; its own click listener, set in setListener,
        // starts the add-card flow.
        list_card.addFooterView(view);
        setListener();
        // Starts loading the add-card form early, so a footer tap can usually use it straight
        // away.
        getAddBank();
    }

    protected void setListener() {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the form has not arrived yet, the tap requests it again and shows a retry
                // message instead of opening the page; the user has to tap again once it loads.
                if(datass!=null){
                    Intent intent = new Intent(ThreeOneActivity.this, WebJSActivity.class);
                    intent.putExtra("fromType", 3);
                    intent.putExtra("form", datass);
                    startActivity(intent);
                }else {
                    ThreeOneActivity.this.getAddBank();
                    toast.toast("网络异常请重试");
                }
            }
        });
        list_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtil.e(i+"="+money);
                // Reads the amount again at click time rather than relying on the value read in
                // setView.
                money = getIntent().getStringExtra("data");

                if (money != null) {

                    app.setServiceUrl(2);

                    // Position i indexes datas directly, since the list has no header view.
                    final CardBean.CardBeans cb = datas.get(i);

                    if (enityButton) {

                        // Cleared before the request, so repeated taps during the check cannot
                        // start a second request.
                        enityButton = false;

                        HttpUtils httpUtilss = HttpUtils.getHttpUtils();
                        Map<String, Object> maps = new HashMap<String, Object>();
                        // The check URL carries the user's token and the amount.
                        String urls = api.getActionUri(action.checkActiveHp) + Config.getUri(MyApp.getInstance().getUserBean().getToken(), money);
                        LogUtil.e("==" + urls);
                        maps.put("ActionUrl", urls);
                        maps.put("httpRequest", Config.getStr(0));
                        maps.put("httpAction", Config.getStr(930));
                        httpUtilss.get(HttpUtils.setParamsUtils(maps), new HttpUtils.httpCallback() {
                            @Override
                            public void NetworkSuccess(String data) {
                                try {
                                    JSONObject object = new JSONObject(data);
                                    String json = object.getString("ret");
                                    // Ret "1" withdraws at once with code 1; the flag stays false
                                    // until SelecrOnItem's reply resets it.
                                    if (json.equals("1")) {
                                        SelecrOnItem(cb, 1);
                                    } if (json.equals("177")) {
                                        new AlertDialog(ThreeOneActivity.this).builder()
                                                .setTitle("是否继续提现")
                                                .setPositiveButton("继续提现", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        SelecrOnItem(cb, 177);
                                                    }
                                                }).setNegativeButton("取消提现", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                enityButton = true;
                                            }
                                        }).show();
                                    } else if (!json.equals("1")) {
                                        enityButton = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    enityButton = true;
                                }

                            }

                            @Override
                            public void NetworkFail(String data) {
                                enityButton = true;
                            }

                            @Override
                            public void onStart() {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Fetches the card list for the user's token and replaces datas wholesale on each success, so
     * repeated calls from onResume do not duplicate cards.
     */
    protected void initData() {
         LogUtil.e("=============");
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> map = new HashMap<String, Object>();
        String url = api.getActionUri(action.listBank) + Config.getUri(MyApp.getInstance().getUserBean().getToken());
        map.put("ActionUrl", url);
        map.put("httpRequest", "" + Config.getStr(0));
        map.put("httpAction", "" + Config.getStr(921));
        httpUtils.get(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                CardBean cb = gson.fromJson(data, CardBean.class);
                // Gson returns null for an empty body; in that case the list is left unchanged.
                if (cb != null) {
                    // Status 0 only triggers the toast() helper and leaves the shown list as it
                    // was.
                    if (cb.getStatus() == 0) {
                        toast();
                    } else {
                        datas.clear();
                        datas.addAll(cb.getList());
                        app.url = cb.getUrl();
                        adapter = SetData.getInstance().getBankListData(ThreeOneActivity.this, datas);
                        list_card.setAdapter(adapter);
                    }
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

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ThreeOneActivity");
        MobclickAgent.onResume(this);
        // onResume also runs right after onCreate and each time the user returns here, so the card
        // list is fetched anew every time.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ThreeOneActivity");
        MobclickAgent.onPause(this);
    }

    private void getAddBank() {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> map = new HashMap<String, Object>();
        // The URL carries the token, a fixed "1", and the value HttpUtils.getUa builds from
        // HttpUtils.getRadom().
        String url = api.getActionUri(action.bangkaweb) + Config.getUri(MyApp.getInstance().getUserBean().getToken(), "1", HttpUtils.getUa(HttpUtils.getRadom()));
        map.put("ActionUrl", url);
        map.put("httpRequest", Config.getStr(0));
        map.put("httpAction", Config.getStr(918));
        LogUtil.e(url);
        httpUtils.get(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                try {
                    JSONObject jo = new JSONObject(data);
                    // Only the "str" field is kept. After a failed request or bad JSON, datass
                    // stays as it was, so the footer tap falls back to retrying.
                    datass = jo.getString("str");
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

    /**
     * arg0 is the check's ret code, 1 or 177, and it picks the withdrType value; any other code
     * sends no withdrType at all. This call uses httpUtils.post with Config.getStr(1), where the
     * GET requests in this class pass Config.getStr(0). It sends the card's id, bank, city,
     * province and number codes together with the amount and type "1".
     */
    void SelecrOnItem(final CardBean.CardBeans cb ,int arg0) {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> map = new HashMap<String, Object>();
        String url = api.getActionUri(action.withdrawalsHp);
        map.put("ActionUrl", url);
        map.put("httpRequest", Config.getStr(1));
        map.put("httpAction", Config.getStr(930));
        map.put("bankid", cb.getId());
        map.put("banknames", cb.getBankCode());
        map.put("citysss", cb.getCityCode());
        map.put("money", money);
        map.put("numbank", cb.getCardNum());
        map.put("provinces", cb.getProvinceCode());
        map.put("type", "1");
        // Code 1 sends an empty withdrType, and code 177 sends "100".
        if(arg0 == 1){
            map.put("withdrType", "");
        }if(arg0 == 177){
            map.put("withdrType", "100");
        }
        httpUtils.post(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                try {
                    JSONObject jo = new JSONObject(data);
                    // "str" is read before "ret", so a reply without "str" throws and skips both
                    // the navigation and the toast; taps are still re-enabled below.
                    String datass = jo.getString("str");
                    int code = jo.getInt("ret");
                    // On success the returned form string and the amount go to WebJSActivity with
                    // fromType 5, and finish() closes the card list so that going back skips it.
                    if (code == 1) {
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
                // Runs after the try for every success callback, whether or not the body parsed,
                // so the flag is restored whatever the ret code.
                enityButton = true;
            }

            @Override
            public void NetworkFail(String data) {
                enityButton = true;
            }

            @Override
            public void onStart() {

            }
        });
    }
}
