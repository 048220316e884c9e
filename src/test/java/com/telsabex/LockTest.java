/*
 * Checks the gesture lock that the launcher opens for a stored login. Setup starts the test
 * server, logs in, calls logout on the app, stores a gesture, launches, and asserts that the first
 * started screen is LockActivity. Each test then acts on that shared lock screen: the right
 * pattern opens the main screen, repeated wrong patterns count down and then send the user to
 * login, and the forget link logs out.
 */
package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.telsabex.ui.LockActivity;
import com.telsabex.ui.LoginActivity;
import com.telsabex.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * With a login and a gesture stored and the lock on, the launcher opens the gesture lock.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LockTest {
    /**
     * Lock screen shown by setup and reused by every test.
     */
    private Activity lock;

    @Before
    public void storeGesture() {
        Host.server();
        Config.setFirstOpenSoftWare(false);
        Host.login("13800000000", "abc123");
        Host.app().logout();
        Host.storeGesture();
        Host.launch();
        lock = Host.show(Host.next());
        assertTrue(lock instanceof LockActivity);
    }

    @Test
    public void theRightPatternOpensTheMainScreen() {
        Host.draw(lock.findViewById(R.id.lock_patterns), 0, 1, 2, 5);
        assertTrue(Host.show(Host.next()) instanceof MainActivity);
    }

    @Test
    public void wrongPatternsCountDownThenLogin() {
        TextView tip = (TextView) lock.findViewById(R.id.jietus);
        // Each wrong draw lowers the chance count in the tip: 4, 3, 2, then 1 left; the fifth draw
        // below uses up the last one.
        for (int left = 4; left > 0; left--) {
            Host.draw(lock.findViewById(R.id.lock_patterns), 0, 3, 6);
            assertEquals("密码错误,还剩" + left + "次机会", tip.getText().toString());
        }
        Host.draw(lock.findViewById(R.id.lock_patterns), 0, 3, 6);
        // Polls until the lock screen has started another activity, since the switch to login may
        // not happen at once.
        Intent login = Host.await(() -> org.robolectric.Shadows.shadowOf(lock).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(-1, login.getIntExtra("code", 0));
        assertTrue(lock.isFinishing());
        assertEquals(0, Config.getNum());
    }

    @Test
    public void forgettingTheGestureLogsOut() {
        lock.findViewById(R.id.forget_shoushi).performClick();
        assertTrue(Host.show(Host.next()) instanceof LoginActivity);
        assertEquals("", Config.getToken());
        assertFalse(Host.app().getIsLogin());
    }
}
