/*
 * Shows a recharge screen and a withdrawals screen in one frame, switched by two tab labels, with
 * a title action that opens the matching record list. The boolean tag on re_and_wi_wi is the
 * shared state: false while RechargeFragment is shown, true while WithdrawalsFragment is shown.
 * The tab handlers and the record button all read this tag. The record button starts
 * ReAndWiListActivity with a fromType extra derived from it.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsabex.R;
import com.telsabex.fragment.RechargeFragment;
import com.telsabex.fragment.WithdrawalsFragment;

public class RechargeAndWithdrawalsActivity extends FragmentActivity implements View.OnClickListener{

    TextView re_and_wi_wi;
    TextView re_and_wi_re;
    FrameLayout re_and_wi_fragment;
    /**
     * Both fragments are created once in setView and reused on every tab switch, so replace swaps
     * the same two instances in and out of the frame.
     */
    RechargeFragment ReFragment;
    WithdrawalsFragment WiFragment;
    LinearLayout title_back;
    TextView title_bianji;
    LinearLayout title_bianji_ll;
    View title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    private void setView(){
        setContentView(R.layout.activity_recharge_and_withdrawals);
        title = findViewById(R.id.re_and_wi_tie);
        TitleSet(title,"充值提现");
        title_bianji_ll = (LinearLayout)title.findViewById(R.id.title_bianji_ll);
        title_bianji_ll.setVisibility(View.VISIBLE);
        title_bianji = (TextView)title.findViewById(R.id.title_bianji);
        title_bianji.setText("充值记录");
        //fragment判断  充值和提现
        title_bianji.setTag(true);
        title_bianji.setTextColor(0xff242424);
        title_bianji_ll.setOnClickListener(this);
        re_and_wi_wi = (TextView)findViewById(R.id.re_and_wi_wi);
        re_and_wi_re = (TextView)findViewById(R.id.re_and_wi_re);
        re_and_wi_wi.setOnClickListener(this);
        re_and_wi_re.setOnClickListener(this);
        re_and_wi_fragment = (FrameLayout)findViewById(R.id.re_and_wi_fragment);

        ReFragment = new RechargeFragment();
        WiFragment = new WithdrawalsFragment();
        // Must be set before any click arrives, because onClick unboxes this tag as a boolean;
        // false marks recharge as the tab on screen.
        re_and_wi_wi.setTag(false);
        // The first recharge display gets no arguments; intent extras are attached only when a tab
        // is switched to.
        getSupportFragmentManager().beginTransaction().replace(R.id.re_and_wi_fragment, ReFragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.re_and_wi_wi:
                // Acts only when withdrawals is not already showing, so tapping the active tab
                // neither replaces the fragment nor restyles the labels.
                if(!(boolean)re_and_wi_wi.getTag()){
                    // Arguments are set before the transaction that adds the fragment.
                    WiFragment.setArguments(getIntent().getExtras());
                    re_and_wi_wi.setBackgroundResource(R.mipmap.recharge_sel);
                    re_and_wi_wi.setTextColor(0xffffffff);
                    re_and_wi_re.setBackgroundResource(R.mipmap.recharge_nol);
                    re_and_wi_re.setTextColor(0xff000000);
                    getSupportFragmentManager().beginTransaction().replace(R.id.re_and_wi_fragment, WiFragment).commit();
                    title_bianji.setText("提现记录");
                    title_bianji.setTag(false);
                    re_and_wi_wi.setTag(true);
                }
                break;
            case R.id.re_and_wi_re:
                // Mirror of the withdrawals case: runs only when withdrawals is currently shown
                // (tag true).
                if((boolean)re_and_wi_wi.getTag()){
                    ReFragment.setArguments(getIntent().getExtras());
                    re_and_wi_re.setBackgroundResource(R.mipmap.recharge_sel);
                    re_and_wi_re.setTextColor(0xffffffff);
                    re_and_wi_wi.setBackgroundResource(R.mipmap.recharge_nol);
                    re_and_wi_wi.setTextColor(0xff000000);
                    getSupportFragmentManager().beginTransaction().replace(R.id.re_and_wi_fragment, ReFragment).commit();
                    title_bianji.setText("充值记录");
                    title_bianji.setTag(true);
                    re_and_wi_wi.setTag(false);
                }
                break;
            case R.id.title_bianji_ll:
                Intent intent = new Intent(RechargeAndWithdrawalsActivity.this,ReAndWiListActivity.class);
                // fromType is the inverse of the tab tag: false when withdrawals is shown, true
                // when recharge is shown.
                if((boolean)re_and_wi_wi.getTag()){
                    intent.putExtra("fromType",false);
                }else{
                    intent.putExtra("fromType",true);
                }
                startActivity(intent);
                break;
        }
    }

    //   加载title
    public void TitleSet(View view,String title){
        TextView title_name_text=(TextView)view.findViewById(R.id.title_name);
        title_name_text.setText(title);
        title_back = (LinearLayout) view.findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
    }

    /**
     * The View parameter matches the signature Android uses for click handlers declared in a
     * layout.
     */
    public void btnBack_Click(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, and it closes the screen; every other key returns false
        // without calling super.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = true;
            RechargeAndWithdrawalsActivity.this.finish();
        }
        return  handled;
    }
}
