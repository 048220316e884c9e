/*
 * Robolectric tests that drive the account tab of the home screen and check what it shows and
 * which screens its taps start. Each test first calls openAccount, which builds the home screen
 * and switches to the tab, and stores it in main for the other helpers. Host sets up the server
 * state and logs in or registers a user beforehand. Started screens are read back as intents from
 * the application shadow rather than opened.
 */
package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.telsabex.ui.AccountActivity;
import com.telsabex.ui.FriendActivity;
import com.telsabex.ui.InvestmentActivity;
import com.telsabex.ui.LoanActivity;
import com.telsabex.ui.LoginActivity;
import com.telsabex.ui.MyInfoActivity;
import com.telsabex.ui.RechargeAndWithdrawalsActivity;
import com.telsabex.ui.RewardActivity;
import com.telsabex.ui.ThreeOneActivity;
import com.telsabex.ui.TradingsActivity;
import com.telsabex.ui.WebJSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * The account tab from the start: the balances behind the eye, the login gate when logged
 * out, the avatar's profile and the grid's nine screens.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyAccountTest {
    /**
     * Set only by openAccount, so every test must call that before any helper that reads main.
     */
    private Activity main;

    @Before
    public void seed() {
        Host.server();
        // The first-open flag is cleared before openAccount builds the home screen.
        Config.setFirstOpenSoftWare(false);
    }

    private void openAccount() {
        main = HomeTest.home();
        main.findViewById(R.id.my_linear).performClick();
        // Runs the work queued by the tab click so the views hold their values before the
        // assertions read them.
        Host.idle();
    }

    /** Taps the eye until the balances show (it stays shut until they have arrived). */
    private void openEye() {
        // Host.await repeats the lambda, so each attempt taps the eye again. The loop stops at the
        // first attempt whose available balance no longer starts with the mask.
        Host.await(() -> {
            main.findViewById(R.id.user_info_layout).performClick();
            return !Host.text(main, R.id.user_info_keyong).startsWith("***");
        });
    }

    private Intent next() {
        // getNextStartedActivity removes the intent it returns, so each call gives the next unread
        // start, or null when nothing was started; aNewUserHasNothingYetAndNoPaymentAccount relies
        // on that null.
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    private Intent tapGrid(int position) {
        ((GridView) main.findViewById(R.id.Gride_user)).performItemClick(null, position, position);
        return next();
    }

    @Test
    public void theBalancesShowBehindTheEye() {
        Host.login("13800000000", "abc123");
        openAccount();
        assertEquals("老王", Host.text(main, R.id.user_name_text));
        assertEquals("***", Host.text(main, R.id.user_info_zichan));
        openEye();
        assertEquals("46,917.26", Host.text(main, R.id.user_info_zichan));
        assertEquals("25,000.00", Host.text(main, R.id.user_info_keyong));
        assertEquals("495.50", Host.text(main, R.id.user_info_lixi));
        // A second tap closes the eye, and the total is masked again.
        main.findViewById(R.id.user_info_layout).performClick();
        assertEquals("***", Host.text(main, R.id.user_info_zichan));
    }

    @Test
    public void loggedOutEveryEntryGoesToTheLoginScreen() {
        openAccount();
        assertEquals("****", Host.text(main, R.id.user_name_text));
        // Logged out, each of these four views starts LoginActivity with the extra code 900.
        int[] entries = {R.id.user_info_layout, R.id.user_head_image, R.id.home_title_back, R.id.home_title_more};
        for (int entry : entries) {
            main.findViewById(entry).performClick();
            Intent login = next();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(900, login.getIntExtra("code", 0));
        }
        // Grid item 5 is gated by login as well.
        assertEquals(LoginActivity.class.getName(), tapGrid(5).getComponent().getClassName());
        assertEquals("***", Host.text(main, R.id.user_info_zichan));
    }

    @Test
    public void theAvatarOpensTheProfile() {
        Host.login("13800000000", "abc123");
        openAccount();
        main.findViewById(R.id.user_head_image).performClick();
        assertEquals(MyInfoActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theGridOpensItsNineScreens() {
        Host.login("13800000000", "abc123");
        openAccount();
        Class<?>[] screens = {RechargeAndWithdrawalsActivity.class, AccountActivity.class, TradingsActivity.class,
                LoanActivity.class, ThreeOneActivity.class, InvestmentActivity.class, WebJSActivity.class,
                RewardActivity.class, FriendActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Intent screen = tapGrid(i);
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            // Index 6 is WebJSActivity, which the grid starts with fromType 2.
            if (i == 6) {
                assertEquals(2, screen.getIntExtra("fromType", 0));
            }
        }
    }

    @Test
    public void aNewUserHasNothingYetAndNoPaymentAccount() {
        Host.register("13900000007", "abc123");
        openAccount();
        openEye();
        assertEquals("0.00", Host.text(main, R.id.user_info_zichan));
        assertEquals("0.00", Host.text(main, R.id.user_info_keyong));
        // Without a third-party account, grid items 0 and 4 start no screen, so next() returns
        // null, and item 0 shows a toast instead.
        assertNull(tapGrid(0));
        assertEquals("请先完成第三方账户", ShadowToast.getTextOfLatestToast());
        assertNull(tapGrid(4));
    }
}
