package com.telsabex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telsabex.Config;
import com.telsabex.ui.view.HomeView;

import presenter.impl.FragmentHomePresenterImpl;

/**
 * The launcher: restores the payment keys and a stored login, then opens the guide on the first
 * run, otherwise the fingerprint or the gesture lock, each on its launch path (data 11), with the
 * text of a clicked push (MiPushMessage) when the push receiver started it.
 */
public class HomeActivity extends Activity implements HomeView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new FragmentHomePresenterImpl(this).LoginInit(getSharedPreferences("keys", MODE_PRIVATE));
    }

    @Override
    public void GotoNest() {
        // The first-run check comes first, so the guide shows even when the fingerprint lock is
        // on.
        Class<?> next = Config.isFirstOpenSoftWare() ? GuiderActivity.class
                : Config.isOpenFinger() ? FingerLockActivity.class : LockActivity.class;
        Intent intent = new Intent(this, next);
        intent.putExtra("data", 11);
        // Null when not started by a push; it is then passed on as null.
        intent.putExtra("MiPushMessage", getIntent().getStringExtra("MiPushMessage"));
        startActivity(intent);
        // Finished so back from the next screen does not return here.
        finish();
    }
}
