/*
 * Shows an account's money figures on a screen that switches between a loading panel, a failure
 * panel and a content panel. On creation it builds the views and asks AccountPresenterImpl for the
 * data. The presenter answers through the AccountView callbacks: ViewSet fills seven figures and
 * reveals the content, and ToastError swaps in the failure panel. The failure panel's button
 * repeats the request. The header link opens MoneyShowActivity only when the user bean's
 * isThirdEntrusFlag is set.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsabex.R;
import com.telsabex.entity.AccountBean;
import com.telsabex.ui.view.AccountView;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import presenter.impl.AccountPresenterImpl;

public class AccountActivity extends BaseActivity implements View.OnClickListener, AccountView {
   private Button datafail_button;
   AccountPresenterImpl presenter;
   LinearLayout title_bianji_ll;
   View viewTitle;
   LinearLayout account_content;
   private RelativeLayout datafail = null;
   private RelativeLayout loading = null;
   private TextView account_total = null;
   private TextView account_yue = null;
   private TextView account_frez = null;
   private TextView account_daishou_cash = null;
   private TextView account_daishou_lixi = null;
   private TextView account_daihuan_cash = null;
   private TextView account_daihuan_lixi = null;
   private TextView title_bianji = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view lookups and the first data request happen in setView, so every view field is
        // assigned before the presenter exists.
        setView();
    }

    protected void setListener() {

    }
    protected void setView(){
        setContentView(R.layout.activity_accounts);
        datafail= (RelativeLayout) findViewById(R.id.datafail);
        // datafail_button is searched only inside the datafail panel, so the layout must keep it
        // as a child of that panel.
        datafail_button= (Button)datafail.findViewById(R.id.datafail_button);
        loading = (RelativeLayout) findViewById(R.id.res_loading);
        account_content= (LinearLayout) findViewById(R.id.account_content);
        account_total = (TextView) findViewById(R.id.account_total);
        account_yue = (TextView) findViewById(R.id.account_yue);
        account_frez = (TextView) findViewById(R.id.account_value);
        account_daishou_cash = (TextView) findViewById(R.id.account_wait_money);
        account_daishou_lixi = (TextView) findViewById(R.id.account_wait_interest);
        account_daihuan_cash = (TextView) findViewById(R.id.account_stay_money);
        account_daihuan_lixi = (TextView) findViewById(R.id.account_stay_interest);
        viewTitle=findViewById(R.id.account_title);
        // Both header widgets are looked up inside the included account_title view rather than the
        // whole window.
        title_bianji_ll=(LinearLayout)viewTitle.findViewById(R.id.title_bianji_ll);
        title_bianji=(TextView)viewTitle.findViewById(R.id.title_bianji);
        title_bianji_ll.setVisibility(View.VISIBLE);
        title_bianji.setText("托管查询");
        title_bianji.setTextColor(0xff242424);
        // The listener sits on the whole row, so a tap anywhere on it, not only on the text,
        // reaches onClick with id title_bianji_ll.
        title_bianji_ll.setOnClickListener(this);
        // back and title are BaseActivity fields, filled through its views helper.
        back = views.getLinearLayou(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        title = views.getTextView(R.id.title_name);
        title.setText(R.string.zhanghuzichan);


        // The presenter holds this activity as its AccountView, so its results come back through
        // ViewSet, ToastError or ToastMessage.
        presenter=new AccountPresenterImpl(this);
        presenter.ShowUserInfo();
        // The loading panel is shown and the content hidden; only ViewSet reverses this.
        loading.setVisibility(View.VISIBLE);
        account_content.setVisibility(View.GONE);
        datafail_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View arg0) {

        // Only the failure button and the header row are routed here; any other id falls through
        // with no action.
        switch (arg0.getId()){
            case R.id.datafail_button:
                LogUtil.e("点击点击");
                // A retry repeats the first-load call; the failure panel stays on screen until a
                // later ViewSet hides it.
                presenter.ShowUserInfo();
                break;
            case R.id.title_bianji_ll:
                // The flag is read from the app's cached user bean at click time, so a bean
                // refreshed elsewhere changes the outcome without reopening this screen.
                if(app.getUserBean().isThirdEntrusFlag()){
                    intent(MoneyShowActivity.class);
                    startActivity(intent);
                }else{
                    toast.toast("请先完成第三方账户");
                }
                break;
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Page name and session time go to the analytics agent; onPause ends both with the same
        // page name, so the two strings must match.
        MobclickAgent.onPageStart("AccountActivity"); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AccountActivity");
        MobclickAgent.onPause(this);
    }
    /**
     * Each amount passes through Utils.floChangeStr before display; getters map one to one onto
     * the views, e.g. getFreezeMoney fills account_frez, which is looked up as account_value.
     */
    private void data(AccountBean bean){
        account_total.setText(Utils.floChangeStr(bean.getAccountMoney()));
        account_yue.setText(Utils.floChangeStr(bean.getUserBalance()));
        account_frez.setText(Utils.floChangeStr(bean.getFreezeMoney()));
        account_daishou_cash.setText(Utils.floChangeStr(bean.getNeedCapital()));
        account_daishou_lixi.setText(Utils.floChangeStr(bean.getNeedInvest()));
        account_daihuan_cash.setText(Utils.floChangeStr(bean.getNeedPayCapital()));
        account_daihuan_lixi.setText(Utils.floChangeStr(bean.getNeedPay()));

    }

    @Override
    public void ToastMessage(String Message) {

    }

    @Override
    public void ToastError() {
        // The failure panel is shown and the content hidden only when the panel is not already on
        // screen; the loading panel's visibility is left unchanged here.
        if(datafail!=null){
            if(!datafail.isShown()){
                datafail.setVisibility(View.VISIBLE);
                account_content.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void ViewSet(AccountBean bean) {
        if(datafail!=null){
            // isShown is true only when the panel and all its ancestors are visible; hiding it
            // clears a failure left by an earlier attempt.
            if(datafail.isShown()){
                datafail.setVisibility(View.GONE);
            }
        }
        // Content is revealed and loading hidden before the figures are written, so data only
        // needs a non-null bean.
        account_content.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        data(bean);

    }
}
