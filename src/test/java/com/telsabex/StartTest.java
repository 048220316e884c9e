package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.telsabex.ui.GuiderActivity;
import com.telsabex.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The first run, from the launcher intent: the guide, then the lock (no gesture yet), then the
 * main screen. It prints each screen it reaches (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    @Test
    public void firstRunShowsTheGuideThenTheMainScreen() {
        Host.server();
        Host.show(Host.launch());
        Activity guide = Host.show(Host.next());
        assertTrue(guide instanceof GuiderActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_);
        // Each page is turned without animation. The guide has three pages, so it stops at index
        // 2.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            Host.idle();
        }
        assertEquals(2, pager.getCurrentItem());
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on the guide is taken without finishing it.
        assertTrue(!guide.isFinishing());
        Host.show(guide).findViewById(R.id.experience).performClick();
        // The screen after the guide is the lock, which passes on to the main screen with no
        // gesture set.
        Host.show(Host.next());
        Activity main = Host.show(Host.next());
        assertTrue(main instanceof MainActivity);
    }
}
