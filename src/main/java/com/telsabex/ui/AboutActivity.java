/*
 * Shows the about page by building the bundle that WebActivity reads.
 */
package com.telsabex.ui;

import android.os.Bundle;

import com.telsabex.api.MangerAction;

/**
 * 关于我们: the platform's about page.
 */
public class AboutActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle b = new Bundle();
        b.putString("data", MangerAction.getManger().aboutUs);
        b.putString("", "关于我们");
        getIntent().putExtra("b", b);
        // Must run after the extra is put, because WebActivity reads bundle "b" inside its
        // onCreate.
        super.onCreate(savedInstanceState);
    }
}
