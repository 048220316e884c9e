/*
 * Walks the main screen's tab pager after launch. The first started screen is passed over and the
 * second must be MainActivity; the title text is then checked against the page index after a tap,
 * a direct page change and Back.
 */
package com.telsabex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.telsabex.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The main screen's three tabs by tap and by swipe; Back returns to the first.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainTabsTest {

    @Test
    public void tabsChangeByTapAndSwipeAndBackReturnsToTheFirst() {
        Host.server();
        Config.setFirstOpenSoftWare(false);
        Host.launch();
        Host.next();
        Activity main = Host.next();
        assertEquals(MainActivity.class, main.getClass());
        ViewPager pager = (ViewPager) main.findViewById(R.id.pageContainer);
        TextView title = (TextView) main.findViewById(R.id.home_title_name);
        assertEquals("精选", title.getText().toString());

        // Tapping this tab moves the pager to page 2; the title is checked only after the main
        // screen has been shown.
        main.findViewById(R.id.my_linear).performClick();
        Host.idle();
        assertEquals(2, pager.getCurrentItem());
        Host.show(main);
        assertEquals("我的", title.getText().toString());

        // Setting the page without smooth scrolling stands for a swipe to page 1.
        pager.setCurrentItem(1, false);
        Host.idle();
        assertEquals("金融超市", title.getText().toString());

        // Back is sent straight to onKeyDown; the pager returns to page 0.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("精选", title.getText().toString());
    }
}
