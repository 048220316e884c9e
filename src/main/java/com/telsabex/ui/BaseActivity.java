/*
 * Base activity that the other screens extend. On creation it measures the screen size once into
 * static fields and loads shared helpers into protected fields for subclasses: toast, app, API,
 * logic, data, Gson and the current user. It also provides title-bar setup, which binds a title
 * text and a back button found inside a given view. It keeps a single progress-dialog slot and a
 * reusable Intent that intent(Class) points at a target before the caller starts it. Resume and
 * pause are reported to Umeng analytics. Subclasses must call super.onCreate before using any
 * helper field, because those fields are null until then.
 */
package com.telsabex.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.custom.Code;
import com.telsabex.custom.CustomDialog;
import com.telsabex.custom.Views;
import com.telsabex.entity.SetData;
import com.telsabex.entity.UserInfo;
import com.telsabex.utils.Logic;
import com.telsabex.utils.Utils;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity {
    /**
     * Static, so one measurement is shared by every activity in the process; 0 means the size has
     * not been measured yet.
     */
    public static int screenWidth = 0;//屏幕宽
    public static int screenHeight = 0;//屏幕高
    private CustomDialog dialog = null;
    protected Utils toast = null;
    protected MyApp app = null;
    protected Code code = null;
    protected API api = null;
    protected Logic logic = null;
    protected Intent intent = null;
    protected SetData data = null;
    protected Views views = null;
    protected LinearLayout back = null;
    protected TextView title = null;
    protected Button test_tip = null;
    /**
     * Android的资源管理类
     */
    protected Resources res = null;
    protected MangerAction action = null;

    protected Gson gson = null;
    protected UserInfo user = null;

    protected String fail = "fail";
    protected String success = "success";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Measures only while either size is still unset, so later activities reuse the first
        // reading instead of querying the display again.
        if (screenWidth <= 0 || screenHeight <= 0) {
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
            screenWidth = mDisplayMetrics.widthPixels;
            screenHeight = mDisplayMetrics.heightPixels;
        }
        toast = Utils.getInstance();
        app = MyApp.getInstance();
        code = Code.getInstance();
        api = API.getInstance();
        logic = Logic.getInstance();
        // One Intent per activity, reused by intent(Class) and the title handlers; any extras put
        // on it stay on it for later navigations.
        intent = new Intent();
        data = SetData.getInstance();
        views = new Views(this);
        res = getResources();
        action = MangerAction.getManger();
        // gson and user come from the app object, so app must be assigned above before these two
        // lines run.
        gson = app.getGson();
        user = app.getUserBean();

    }

    /**
     * Looks up the title text and back container inside the passed view, not the activity content,
     * so that view must contain both ids; tapping back closes this screen.
     */
    public void TitleSet(View view, String titlle) {
        TextView textView = (TextView) view.findViewById(R.id.title_name);
        textView.setText(titlle);
        final LinearLayout back = (LinearLayout) view.findViewById(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 页面返回键控件消失
     */
    public void TitleSetNull(View view, String titlle) {
        TextView textView = (TextView) view.findViewById(R.id.title_name);
        textView.setText(titlle);
        final LinearLayout back = (LinearLayout) view.findViewById(R.id.title_back);
        // Same lookup as TitleSet, but GONE hides the back container without keeping its space,
        // and no click listener is set.
        back.setVisibility(View.GONE);
    }


    public void TitleSetLogiN(View view, String titlle, final Context context) {
        TextView textView = (TextView) view.findViewById(R.id.title_name);
        textView.setText(titlle);
        final LinearLayout back = (LinearLayout) view.findViewById(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        // Back here opens MainActivity from the passed context and then finishes this screen,
        // rather than returning to whatever screen lay below.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public void TitleSetWeb(View view, String titlle) {
        TextView textView = (TextView) view.findViewById(R.id.title_name);
        textView.setText(titlle);
        final LinearLayout back = (LinearLayout) view.findViewById(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the shared intent field, so any extras already put on it are carried into
                // this navigation too.
                intent(MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * TODO 获取数据失败的时候调用
     */
    public void toast() {
        toast.toast(R.string.datafail);
    }

    /**
     * TODO 显示进度条
     */
    public void showProgressDialog(String msg) {
        // Dismisses any dialog still held before replacing it, so this activity shows at most one
        // progress dialog at a time.
        if (dialog != null)
            dialog.dismiss();
        dialog = new CustomDialog(this, R.layout.progress_dialog);
        dialog.setTextView(msg);
        // Touching outside does not close it; only hideProgressDialog or the next
        // showProgressDialog does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * TODO 隐藏进度条
     */
    public void hideProgressDialog() {
        // Does nothing if no dialog was ever shown; the dismissed dialog stays referenced until
        // the next showProgressDialog replaces it.
        if (dialog != null)
            dialog.dismiss();
    }

    public void btnBack_Click(View v) {
        finish();
    }

    /**
     * TODO 页面跳转
     */
    public void intent(Class<?> cla) {
        // Only sets the target class; the caller must still call startActivity(intent).
        intent.setClass(this, cla);
    }

    /**
     * TODO 添加返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 如果返回键按下
            // Back closes the screen here, and the key is then still passed on to the framework's
            // default handling.
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    // 意外销毁后恢复时触发
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    // 意外销毁时保存数据
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking is paired: this call on resume and the matching call in onPause
        // below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

}
