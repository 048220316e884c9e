/*
 * Checks the dialogs that the main screen shows after launch, reached through HomeTest.home.
 * Robolectric's shadows record started intents and the latest dialog, so the tests click dialog
 * buttons and read both back. When getLatestDialog still returns the same object after another
 * launch, no new dialog was shown. The fingerprint test sets the feature, the permission, a secure
 * keyguard and one enrolled fingerprint on the shadows before it logs in.
 */
package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.view.ViewPager;

import com.telsabex.ui.FingerShowActivity;
import com.telsabex.ui.MoreMenuActivity;
import com.telsabex.ui.MyInfoActivity;
import com.telsabex.ui.PwdMangerActivity;
import com.telsabex.ui.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * The main screen's dialogs: the registration promo for a logged-out user, and the
 * fingerprint guide chain on a device with an enrolled fingerprint, each shown once.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GuidesTest {

    @Before
    public void seed() {
        Host.server();
        Config.setFirstOpenSoftWare(false);
    }

    /**
     * Reads the next intent started from the application without starting it, unlike Host.next. It
     * returns null when nothing was started.
     */
    private static Intent next() {
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    @Test
    public void thePromoOpensRegistration() {
        HomeTest.home();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        promo.findViewById(R.id.reg_act_next).performClick();
        assertEquals(RegisterActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(promo.isShowing());
        // Choosing registration also sets the isLongActivty flag in Config.
        assertTrue(Config.isLongActivty());
    }

    @Test
    public void aClosedPromoStaysClosed() {
        HomeTest.home();
        Dialog promo = ShadowDialog.getLatestDialog();
        promo.findViewById(R.id.reg_act_close).performClick();
        assertFalse(promo.isShowing());
        assertNull(next());
        HomeTest.home();
        // The second launch shows no new dialog: the latest one is still the closed promo.
        assertSame(promo, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEnrolledFingerprintOpensTheGuideChainOnce() {
        shadowOf(Host.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(Host.app()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(Host.app().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager sensor = Shadow.extract(Host.app().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        // Logged in, the latest dialog after launch is the guide with adv_pop_next.
        Host.login("13800000000", "abc123");
        Activity main = HomeTest.home();

        ShadowDialog.getLatestDialog().findViewById(R.id.adv_pop_next).performClick();
        Host.idle();
        // The first step moves the pager to page 2 and shows the next guide there.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pageContainer)).getCurrentItem());
        ShadowDialog.getLatestDialog().findViewById(R.id.adguide_dialog_nextbtn).performClick();
        // Each later step opens a screen whose own guide dialog becomes the latest, in the order
        // MoreMenuActivity, MyInfoActivity, then PwdMangerActivity.
        Activity more = Host.next();
        assertTrue(more instanceof MoreMenuActivity);
        ShadowDialog.getLatestDialog().findViewById(R.id.adguide_dialog_user_nextbtn).performClick();
        Activity info = Host.next();
        assertTrue(info instanceof MyInfoActivity);
        ShadowDialog.getLatestDialog().findViewById(R.id.adgui_pass_imv_next).performClick();
        Activity passwords = Host.next();
        assertTrue(passwords instanceof PwdMangerActivity);
        assertEquals(1011, passwords.getIntent().getIntExtra("Actvity", 0));
        Dialog last = ShadowDialog.getLatestDialog();
        last.findViewById(R.id.ad_dialog_pws_next).performClick();
        Intent finger = next();
        // The last step only records the intent for FingerShowActivity, with data 12, and next()
        // does not start it.
        assertEquals(FingerShowActivity.class.getName(), finger.getComponent().getClassName());
        assertEquals(12, finger.getIntExtra("data", 0));

        HomeTest.home();
        // A later launch shows no new dialog, so the chain is not offered again.
        assertSame(last, ShadowDialog.getLatestDialog());
    }
}
