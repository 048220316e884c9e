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
import com.telsabex.ui.LockActivity;
import com.telsabex.ui.WebJSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * A push message opens its project or transfer once the lock is passed (J6): the notification
 * starts the gesture or the fingerprint lock on its launch path with the message's text.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushTest {

    @Before
    public void storeLogin() {
        Host.server();
        Config.setFirstOpenSoftWare(false);
        Host.login("13800000000", "abc123");
        // what GesturePwdActivity stores once a gesture is confirmed
        Config.setOpen(true);
        Config.setPassword("[皆, 临, 列, 在]");
        Config.setNum(5);
    }

    private static Intent notification(Class<? extends Activity> lock, String message) {
        return new Intent(Host.app(), lock).putExtra("data", 11).putExtra("MiPushMessage", message);
    }

    @Test
    public void aProjectMessageOpensTheProjectAfterTheGesture() {
        Activity lock = Host.start(notification(LockActivity.class, "企业直投新标上线，项目编号：p20160601"));
        Host.draw(lock.findViewById(R.id.lock_patterns), 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        Activity page = Host.show(Host.next());
        assertTrue(page instanceof WebJSActivity);
        assertEquals(0, page.getIntent().getIntExtra("fromType", -1));
        assertTrue(page.getIntent().getBooleanExtra("MiType", false));
        assertEquals("https://m.lender.example/#/loanDetail/p20160601",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aTransferMessageOpensTheTransferAfterTheFingerprint() {
        shadowOf(Host.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(Host.app()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        Activity lock = Host.start(notification(FingerLockActivity.class, "债权转让成功发布:t20160602"));
        ShadowFingerprintManager finger = Shadow.extract(Host.app().getSystemService(FingerprintManager.class));
        finger.authenticationSucceeds();
        Host.idle();
        assertEquals("指纹验证成功", Host.text(lock, R.id.finger_locak_text));
        Activity page = Host.show(Host.next());
        assertTrue(lock.isFinishing());
        assertTrue(page instanceof WebJSActivity);
        assertEquals(1, page.getIntent().getIntExtra("fromType", -1));
        assertEquals("https://m.lender.example/#/transferDetail/t20160602",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
