/*
 * Screen whose layout comes from @ContentView. It shows the back button and a fixed title, and
 * registers itself with the app. Its visit is bracketed by Umeng page start and end events, and
 * any network reply or failure is logged through Config.print.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.view.View;

import com.telsabex.Config;
import com.telsabex.R;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_finger)
public class FingerActivity extends BaseNetActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        // Registers with the app only after the title views have been looked up and set.
        app.addActivity(this);
    }

    protected void setView() {
        back = views.getLinearLayou(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        title = views.getTextView(R.id.title_name);
        title.setText(R.string.jiangli);
    }

    public void click(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FingerActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FingerActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onNetworkStart(int requestCode) {

    }

    @Override
    public void onNetworkSuccess(int requestCode, String data) {
        // The tag joins a fixed prefix with the inherited success string, giving
        // finger++++success; onNetworkFail below uses the fail string the same way.
        Config.print("finger++++" + success, data);
    }

    @Override
    public void onNetworkFail(int requestCode, String reason) {
        Config.print("finger++++" + fail, reason);
    }
}
