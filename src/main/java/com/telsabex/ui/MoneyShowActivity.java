/*
 * Shows a money summary loaded through MoneyShowPresenterImpl: the frozen amount, the available
 * balance and their total. The screen starts with the loading view shown and the amounts panel
 * hidden. The presenter reports back through ViewSet on success or ToastError on failure. Each of
 * these callbacks decides which of the three panels (amounts, loading, failure) is visible. The
 * failure view's button calls getShow again.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsabex.R;
import com.telsabex.entity.MoneyBean;
import com.telsabex.ui.view.MoneyShowView;
import com.telsabex.utils.Utils;

import presenter.impl.MoneyShowPresenterImpl;

public class MoneyShowActivity extends BaseActivity implements MoneyShowView, View.OnClickListener{
    View title;
    TextView money_all, use_money_all, un_use_money_all;
    MoneyShowPresenterImpl presenter;
    private RelativeLayout datafail = null;
    private RelativeLayout loading = null;
    private LinearLayout show_money_count = null;
    private Button datafail_button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    private void setView() {
        setContentView(R.layout.activity_money_show);
        title=findViewById(R.id.show_money_title);
        TitleSet(title, "托管查询");
        presenter=new MoneyShowPresenterImpl(this);
            money_all=(TextView)findViewById(R.id.money_all);
            use_money_all=(TextView)findViewById(R.id.use_money_all);
            un_use_money_all=(TextView)findViewById(R.id.un_use_money_all);
            datafail = (RelativeLayout) findViewById(R.id.datafail);
            show_money_count=(LinearLayout)findViewById(R.id.show_money_count);
            // The retry button is looked up inside the failure view.
            datafail_button = (Button) datafail.findViewById(R.id.datafail_button);
            datafail_button.setOnClickListener(this);
            loading = (RelativeLayout) findViewById(R.id.res_loading);
            // Initial state before the first response: loading visible, amounts hidden.
            loading.setVisibility(View.VISIBLE);
            show_money_count.setVisibility(View.GONE);
        // The request is sent only after every view is found, since both callbacks change their
        // visibility.
        presenter.getShow();
    }

    @Override
    public void ToastMessage(String Message) {
    }

    @Override
    public void ToastError() {
        datafail.setVisibility(View.VISIBLE);
        show_money_count.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void ViewSet(MoneyBean bean) {
        // On success the amounts panel is shown and the loading and failure views are hidden, even
        // if the list turns out empty.
        show_money_count.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        datafail.setVisibility(View.GONE);
        // Only the first list entry is used; a null or empty list leaves the texts unchanged.
        if(bean.getList()!=null && !bean.getList().isEmpty()){
            un_use_money_all.setText(Utils.floChangeStr(bean.getList().get(0).getFreezeMoney()));
            use_money_all.setText(Utils.floChangeStr(bean.getList().get(0).getBalance()));
            // The total is computed as frozen amount plus balance in floats. Example: frozen
            // "20.5" and balance "100" give 120.5, which is formatted from the string "120.5".
            Float f=  Float.valueOf(bean.getList().get(0).getFreezeMoney());
            Float fa=Float.valueOf(bean.getList().get(0).getBalance())+f;
            money_all.setText(Utils.floChangeStr(""+fa));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.datafail_button:
                presenter.getShow();
                break;
        }
    }
}
