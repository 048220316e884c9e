/*
 * Simulates tapping a push notification by broadcasting the push SDK's receive-message action to
 * the app with the text as content. It then follows the activities that are started: the home
 * screen, then the lock or the main screen. The message text picks the page: a project message
 * with an id opens the project with fromType 0, and a transfer message opens the transfer with
 * fromType 1. Each page opened this way carries MiType true.
 */
package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.webkit.WebView;

import com.telsabex.ui.FingerLockActivity;
import com.telsabex.ui.HomeActivity;
import com.telsabex.ui.LockActivity;
import com.telsabex.ui.MainActivity;
import com.telsabex.ui.WebJSActivity;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * A push message opens its project or transfer once the lock is passed: a clicked notification
 * starts the app as the launcher does, and the lock hands the message's text on.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushTest {

    @Before
    public void storeLogin() {
        Host.server();
        Config.setFirstOpenSoftWare(false);
        // Each test starts with a stored login, so the push path finds a signed-in user.
        Host.login("13800000000", "abc123");
    }

    /** Clicks a notification with this text, as the push service does, and follows the app's start. */
    private static Activity click(String message) {
        // The package is set so the broadcast reaches only this app's receiver.
        Host.app().sendBroadcast(new Intent(PushMessageReceiver.RECEIVE_MESSAGE)
                .setPackage(Host.app().getPackageName()).putExtra("content", message));
        // The receiver starts HomeActivity as the launcher would. The next activity is the lock or
        // the main screen.
        Activity home = Host.next();
        assertTrue(home instanceof HomeActivity);
        return Host.show(Host.next());
    }

    private static void assertOpens(Activity page, int fromType, String url) {
        assertTrue(page instanceof WebJSActivity);
        assertEquals(fromType, page.getIntent().getIntExtra("fromType", -1));
        assertTrue(page.getIntent().getBooleanExtra("MiType", false));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aClickedProjectMessageOpensTheProjectAfterTheGesture() {
        // With a stored gesture, the lock waits for it. Drawing 0, 1, 2, 5 passes it, and the lock
        // finishes and starts project 102.
        Host.storeGesture();
        Activity lock = click("企业直投新标上线，项目编号：102");
        assertTrue(lock instanceof LockActivity);
        Host.draw(lock.findViewById(R.id.lock_patterns), 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        assertOpens(Host.show(Host.next()), 0, "https://m.lender.example/#/loanDetail/102");
    }

    @Test
    public void withNoLockAMessageGoesStraightOnAndOneWithNoIdOpensTheMainScreen() {
        // Without a stored gesture, the lock finishes at once and passes the message on. The id
        // after the colon becomes the transfer's id.
        Activity lock = click("债权转让成功发布:t20160602");
        assertTrue(lock instanceof LockActivity && lock.isFinishing());
        assertOpens(Host.show(Host.next()), 1, "https://m.lender.example/#/transferDetail/t20160602");
        // A message with no id skips the page and opens the main screen.
        click("企业直投新标上线");
        assertTrue(Host.next() instanceof MainActivity);
    }

    @Test
    public void aTransferMessageOpensTheTransferAfterTheFingerprint() {
        // The fingerprint feature and permission must both be present before FingerLockActivity
        // starts.
        shadowOf(Host.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(Host.app()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // The fingerprint lock is started directly, with the message under MiPushMessage as the
        // push path would pass it.
        Activity lock = Host.start(new Intent(Host.app(), FingerLockActivity.class).putExtra("data", 11)
                .putExtra("MiPushMessage", "债权转让成功发布:t20160602"));
        ShadowFingerprintManager finger = Shadow.extract(Host.app().getSystemService(FingerprintManager.class));
        // A successful scan shows the success text, finishes the lock and starts the transfer
        // page.
        finger.authenticationSucceeds();
        Host.idle();
        assertEquals("指纹验证成功", Host.text(lock, R.id.finger_locak_text));
        Activity page = Host.show(Host.next());
        assertTrue(lock.isFinishing());
        assertOpens(page, 1, "https://m.lender.example/#/transferDetail/t20160602");
    }
}
