/*
 * Walks the user through changing the unlock pattern as a small state machine driven by `step`:
 * draw the stored pattern, draw a new one, then draw it again to confirm. LockPatternView reports
 * each finished drawing to onPatternDetected. That method checks the drawing, moves `step` forward
 * and calls updateView to set the prompt and view for that step. Wrong old patterns decrement a
 * retry counter kept in Config, and the screen closes when it reaches zero. A confirmed new
 * pattern is saved to Config before the screen finishes.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.custom.gesture.LockPatternView;
import com.telsabex.entity.SetData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 修改手势密码
 *
 */
public class UpdateGesturePwdActivity extends BaseActivity implements LockPatternView.OnPatternListener,
        View.OnClickListener {
    private static final String TAG = "LockSetupActivity";

    private static final int STEP_1 = 1; // 校验原手势密码

    private static final int STEP_2 = 2; // 原密码校验通过

    private static final int STEP_3 = 3; // 绘制新手势密码

    private static final int STEP_4 = 4; // 再次输入新手势密码确认

    private static final int STEP_5 = 5; // 二次确认结果

    private boolean confirm = false; // 二次输入是否与新密码一致

    private LockPatternView lockPatternView;
    private GridView grid;
    private CommonAdapter<Integer> adapter;
    private TextView jietu;

    private int step;
    /**
     * Remaining tries for the old pattern; onCreate and the wrong-pattern branch both load it from
     * Config.getNum1, so the 5 here is replaced before use.
     */
    private int total = 5;
    /**
     * After the first accepted drawing this holds the checked old pattern; in STEP_3 it is
     * replaced by the new pattern, which later drawings are compared against. STEP_1 resets it to
     * null so the next accepted drawing counts as the old pattern.
     */
    private List<LockPatternView.Cell> choosePattern;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.activity_updategesturepwd);
        app.addActivity(this);

        back = views.getLinearLayou(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        title = views.getTextView(R.id.title_name);
        title.setText("修改手势密码");

        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern1);
        lockPatternView.setOnPatternListener(this);

        grid = (GridView) findViewById(R.id.gest_grids);
        // The grid starts from the preview data Config gives for a null pattern; STEP_4 swaps it
        // for the preview of the newly drawn pattern.
        adapter = SetData.getInstance().getGest_Data(this,
                Config.getGestData(Config.getPos(null)));
        grid.setAdapter(adapter);

        jietu = (TextView) findViewById(R.id.jietu1);
        total = Config.getNum1();
        step = STEP_1;
        updateView();
    }

    /**
     * 更新图案锁界面
     */
    private void updateView() {
        switch (step) {
            case STEP_1:
                choosePattern = null;
                confirm = false;
                jietu.setText("请输入原密码");
                lockPatternView.clearPattern();
                lockPatternView.enableInput();
                break;
            // STEP_2 is only a pass-through: it clears the board and chains into STEP_3 by
            // recursion, so `step` never rests at STEP_2 once updateView returns.
            case STEP_2:
                lockPatternView.clearPattern();
                lockPatternView.enableInput();
                step = STEP_3;
                updateView();
                break;
            case STEP_3:
                // Passing the old-pattern check puts the retry counter back to 5, so earlier
                // failed tries do not carry over.
                Config.setNum1(5);
                jietu.setTextColor(res.getColor(R.color.grey_909090));
                jietu.setText("请绘制新的解锁图案");
                break;
            case STEP_4:
                adapter = SetData.getInstance().getGest_Data(this,
                        Config.getGestData(Config.getPos(LockPatternView
                                .patternToString(choosePattern))));
                grid.setAdapter(adapter);
                jietu.setTextColor(res.getColor(R.color.grey_909090));
                jietu.setText("请再次输入手势密码确认");
                lockPatternView.clearPattern();
                lockPatternView.enableInput();
                break;
            // On a mismatch `step` stays at STEP_5, so each further drawing is compared again
            // against the same new pattern rather than restarting from STEP_3.
            case STEP_5:
                if (confirm) {
                    lockPatternView.disableInput();
                    Config.setOpen(true);
                    Config.setPassword(LockPatternView
                            .patternToString(choosePattern));
                    Config.setNum(5);
                    Config.setNum1(5);
                    finish();
                } else {
                    lockPatternView
                            .setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    lockPatternView.enableInput();
                    jietu.setTextColor(res.getColor(R.color.red_EE5A4E));
                    jietu.setText("与上一次绘制不一致，请重新绘制");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_message: {
                intent(MainActivity.class);
                intent.putExtra("code", 0);
                startActivity(intent);
                finish();
                app.clearActivity();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPatternStart() {
        Config.print(TAG, "onPatternStart");
    }

    @Override
    public void onPatternCleared() {
        Config.print(TAG, "onPatternCleared");
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
        Config.print(TAG, "onPatternCellAdded");
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // Drawings shorter than four cells are rejected in every step without changing `step` or
        // the retry counter. The next branch accepts any drawing outside STEP_1 and STEP_2, but in
        // those two steps only one whose string form equals Config.getShoushi().
        if (pattern.size() < 4) {
            jietu.setTextColor(res.getColor(R.color.red_EE5A4E));
            jietu.setText("至少连接4个点，请重试");
            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        } else if ((step != STEP_2 && step != STEP_1)
                || LockPatternView.patternToString(pattern).equals(Config.getShoushi())) {
            // A null choosePattern means this is the first accepted drawing, the old pattern in
            // STEP_1, so it is stored and the flow runs through STEP_2 into STEP_3.
            if (choosePattern == null) {
                choosePattern = new ArrayList<LockPatternView.Cell>(pattern);
                step = STEP_2;
                updateView();
            } else {
                if (step == STEP_3) {
                    choosePattern = new ArrayList<LockPatternView.Cell>(pattern);
                    step = STEP_4;
                    updateView();
                } else {
                    // List equality of the cells decides the confirmation; both STEP_4 and STEP_5
                    // after a mismatch land here.
                    if (choosePattern.equals(pattern)) {
                        Config.print(TAG, "pattern = " + Arrays.toString(pattern.toArray()));
                        confirm = true;
                    } else {
                        confirm = false;
                    }
                    step = STEP_5;
                    updateView();
                }
            }
        } else {
            // 原密码输入错误，剩余次数用完则关闭页面
            total = Config.getNum1();
            // Example: with 2 tries stored, one wrong drawing stores 1 and keeps the page open,
            // and the next stores 0 and calls finish. finish does not return, so on that last try
            // the counter is still written and the error text still set.
            total--;
            if (total <= 0) {
                finish();
            }
            Config.setNum1(total);
            jietu.setTextColor(res.getColor(R.color.red_EE5A4E));
            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            jietu.setText("密码输入错误");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GuiderActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GuiderActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

}
