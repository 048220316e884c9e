/*
 * Tests fingerprint unlock on a device that device() prepares with Robolectric shadows: the
 * fingerprint permission and feature, a detected sensor with one enrolled finger, and a secure
 * keyguard, followed by a login. The tests answer the screen's pending authentication through
 * ShadowFingerprintManager. They then idle the main looper so the screen's callbacks run before
 * labels, Config flags and the login state are checked. The settings field keeps the password
 * settings' controller so backToSettings can pause and resume that screen after the screens it
 * opened close. Gesture and fingerprint lock exclude each other: turning one on turns the other
 * off.
 */
package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.TextView;

import com.telsabex.ui.FingerLockActivity;
import com.telsabex.ui.FingerShowActivity;
import com.telsabex.ui.GesturePwdActivity;
import com.telsabex.ui.LockActivity;
import com.telsabex.ui.LoginActivity;
import com.telsabex.ui.MainActivity;
import com.telsabex.ui.PwdMangerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Fingerprint unlock on a device with a sensor, a secure lock screen and an enrolled finger (the
 * fingerprint shadow stands for them): turn it on and off, swap it with the gesture lock, and
 * unlock the app with it at start.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FingerTest {
    /**
     * The sensor's shadow. authenticationSucceeds and authenticationFails on it answer whichever
     * screen is waiting for a finger.
     */
    private ShadowFingerprintManager sensor;
    private ShadowKeyguardManager keyguard;
    /**
     * Set by openSettings and used by backToSettings, so a test must open the settings before
     * going back to them.
     */
    private ActivityController<PwdMangerActivity> settings;

    @Before
    public void device() {
        Host.server();
        Config.setFirstOpenSoftWare(false);
        // Each of these conditions is needed for the fingerprint row.
        // theFingerprintRowNeedsAnEnrolledFingerAndASecureLockScreen removes two of them one at a
        // time to hide it.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(Host.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // Shadow.extract gets the shadow of the system FingerprintManager that the app's screens
        // use.
        sensor = Shadow.extract(Host.app().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        keyguard = shadowOf((KeyguardManager) Host.app().getSystemService(Context.KEYGUARD_SERVICE));
        keyguard.setIsKeyguardSecure(true);
        // A known account is logged in, so the lockout and start-up tests have a session and token
        // to end.
        Host.login("13800000000", "abc123");
    }

    /** The password settings, opened as MyInfoActivity opens them. */
    private PwdMangerActivity openSettings() {
        // setup runs create, start and resume, and the controller is kept so the same screen can
        // be resumed later.
        settings = Robolectric.buildActivity(PwdMangerActivity.class,
                new Intent(Host.app(), PwdMangerActivity.class)).setup();
        return (PwdMangerActivity) Host.show(settings.get());
    }

    /** Back on the settings once the screens they opened have closed. */
    private void backToSettings() {
        // Pause and resume make the settings reread Config and reset both switches. idle then runs
        // what that queued.
        settings.pause().resume();
        Host.idle();
    }

    /** The sensor's success, shown until the screen closes after its short delay. */
    private void touchTheSensor(Activity screen) {
        // The success is delivered and idle runs its callback. The await lasts until the screen
        // finishes after its short delay.
        sensor.authenticationSucceeds();
        Host.idle();
        Host.await(screen::isFinishing);
    }

    @Test
    public void theFingerprintSwitchTurnsUnlockOnAndOffWithTheSensor() {
        PwdMangerActivity pwd = openSettings();
        // The row is visible because the device offers everything device() set up.
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.manger_finger).getVisibility());
        pwd.findViewById(R.id.switchs_finger).performClick();
        Activity show = Host.show(Host.next());
        assertTrue(show instanceof FingerShowActivity);
        // A failed touch shows the failure text and leaves the flag off. The screen stays open for
        // another try.
        sensor.authenticationFails();
        Host.idle();
        assertEquals("指纹验证失败", Host.text(show, R.id.finger_show_text));
        assertFalse(Config.isOpenFinger());
        sensor.authenticationSucceeds();
        Host.idle();
        assertEquals("指纹验证成功", Host.text(show, R.id.finger_show_text));
        assertTrue(Config.isOpenFinger());
        Host.await(show::isFinishing);
        backToSettings();
        assertTrue(Host.switchOn(pwd, R.id.switchs_finger));

        // Clicking the switch while it is on asks for the finger again; a success turns
        // fingerprint unlock off.
        pwd.findViewById(R.id.switchs_finger).performClick();
        touchTheSensor(Host.show(Host.next()));
        assertFalse(Config.isOpenFinger());
        backToSettings();
        assertFalse(Host.switchOn(pwd, R.id.switchs_finger));
    }

    @Test
    public void theFingerprintRowNeedsAnEnrolledFingerAndASecureLockScreen() {
        // setDefaultFingerprints(1) restores the enrolled finger before the keyguard is made
        // insecure, so each check hides the row for one reason only.
        sensor.setHasEnrolledFingerprints(false);
        assertEquals(View.GONE, openSettings().findViewById(R.id.manger_finger).getVisibility());
        sensor.setDefaultFingerprints(1);
        keyguard.setIsKeyguardSecure(false);
        assertEquals(View.GONE, openSettings().findViewById(R.id.manger_finger).getVisibility());
    }

    @Test
    public void aLockoutLogsOutAndOtherSensorErrorsDoNot() {
        Activity show = Host.start(new Intent(Host.app(), FingerShowActivity.class).putExtra("data", 12));
        // The shadow keeps the current authenticate call's callback in this static field. Reading
        // it by reflection lets the test send error codes straight to the screen.
        FingerprintManager.AuthenticationCallback pending =
                ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
        // A hardware error only toasts its message; the screen stays open and the session lives.
        pending.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, "Hardware not available");
        Host.idle();
        assertEquals("Hardware not available", ShadowToast.getTextOfLatestToast());
        assertFalse(show.isFinishing());
        assertTrue(Host.app().getIsLogin());

        // Only a lockout ends things: it opens login with gotoMain true, finishes the screen, ends
        // the session, clears the token and turns fingerprint unlock off.
        pending.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "Too many attempts");
        Host.idle();
        assertEquals("尝试次数过多,请稍后尝试", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(show).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("gotoMain", false));
        assertTrue(show.isFinishing());
        assertFalse(Host.app().getIsLogin());
        assertEquals("", Config.getToken());
        assertFalse(Config.isOpenFinger());
    }

    @Test
    public void turningFingerprintOnWhileTheGestureIsOnAsksThenChecksTheGesture() {
        // The LockActivity below accepts the pattern 0, 1, 2, 5, which is the gesture
        // Host.storeGesture puts in place.
        Host.storeGesture();
        PwdMangerActivity pwd = openSettings();
        pwd.findViewById(R.id.switchs_finger).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("手势功能与指纹解锁只能保留一个功能是否继续",
                ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        // Confirming the dialog first asks for the current gesture, then for the finger. Only
        // after both does fingerprint replace the gesture lock.
        dialog.findViewById(R.id.dialog_ok).performClick();
        Activity lock = Host.show(Host.next());
        assertTrue(lock instanceof LockActivity);
        Host.draw(lock.findViewById(R.id.lock_patterns), 0, 1, 2, 5);
        Activity show = Host.show(Host.next());
        assertTrue(show instanceof FingerShowActivity);
        touchTheSensor(show);
        assertTrue(Config.isOpenFinger());
        assertFalse(Config.isOpen());

        backToSettings();
        assertTrue(Host.switchOn(pwd, R.id.switchs_finger));
        assertFalse(Host.switchOn(pwd, R.id.switchs));
        // The manger_about row is hidden whenever the gesture lock is off;
        // cancellingTheSwapPutsTheSwitchesBack checks the same.
        assertEquals(View.GONE, pwd.findViewById(R.id.manger_about).getVisibility());
    }

    @Test
    public void turningTheGestureOnWhileFingerprintIsOnAsksThenChecksTheFinger() {
        // Turns fingerprint unlock on directly in Config as the starting state, without going
        // through the sensor.
        Config.setFinger(true);
        PwdMangerActivity pwd = openSettings();
        pwd.findViewById(R.id.switchs).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        Activity show = Host.show(Host.next());
        assertTrue(show instanceof FingerShowActivity);
        // Once the finger passes, the finger screen finishes and gesture setup opens. The two
        // identical draws store the new gesture and close setup.
        sensor.authenticationSucceeds();
        Host.idle();
        Activity gesture = Host.show(Host.next());
        assertTrue(gesture instanceof GesturePwdActivity);
        assertTrue(show.isFinishing());
        Host.draw(gesture.findViewById(R.id.lock_pattern), 0, 1, 2, 5);
        Host.draw(gesture.findViewById(R.id.lock_pattern), 0, 1, 2, 5);
        assertTrue(gesture.isFinishing());
        assertTrue(Config.isOpen());
        assertFalse(Config.isOpenFinger());

        backToSettings();
        assertTrue(Host.switchOn(pwd, R.id.switchs));
        assertFalse(Host.switchOn(pwd, R.id.switchs_finger));
    }

    @Test
    public void cancellingTheSwapPutsTheSwitchesBack() {
        Config.setFinger(true);
        PwdMangerActivity pwd = openSettings();
        pwd.findViewById(R.id.switchs).performClick();
        // The click flips the switch at once. Cancelling the dialog must flip it back and leave
        // both Config flags as they were.
        assertTrue(Host.switchOn(pwd, R.id.switchs));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(Host.switchOn(pwd, R.id.switchs));
        assertTrue(Host.switchOn(pwd, R.id.switchs_finger));
        assertEquals(View.GONE, pwd.findViewById(R.id.manger_about).getVisibility());
        assertTrue(Config.isOpenFinger());
        assertFalse(Config.isOpen());
    }

    /** The launcher with fingerprint unlock on, after the first run and a login. */
    private Activity launchToTheFingerprintLock() {
        // After logout, Host.launch still restores the stored login, and with fingerprint unlock
        // on, the first screen shown is FingerLockActivity.
        Config.setFinger(true);
        Host.app().logout();
        Host.launch();
        Activity lock = Host.show(Host.next());
        assertTrue(lock instanceof FingerLockActivity);
        return lock;
    }

    @Test
    public void theFingerprintUnlocksTheAppAtStart() {
        Activity lock = launchToTheFingerprintLock();
        sensor.authenticationFails();
        Host.idle();
        // The lock starts with three chances, so the first failure leaves 2.
        assertEquals("指纹验证失败,您还有2次机会", Host.text(lock, R.id.finger_locak_text));
        sensor.authenticationSucceeds();
        Host.idle();
        assertEquals("指纹验证成功", Host.text(lock, R.id.finger_locak_text));
        // Right after a success the lock is still open; it is finishing only once the next screen,
        // MainActivity, has been taken.
        assertFalse(lock.isFinishing());
        assertTrue(Host.show(Host.next()) instanceof MainActivity);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aFourthFailureAtStartLogsOut() {
        Activity lock = launchToTheFingerprintLock();
        // Three failures count the chances down through 2, 1 and 0 while the screen stays. The
        // fourth failure logs out and opens login.
        for (int left = 2; left >= 0; left--) {
            sensor.authenticationFails();
            Host.idle();
            assertEquals("指纹验证失败,您还有" + left + "次机会", Host.text(lock, R.id.finger_locak_text));
            assertFalse(lock.isFinishing());
        }
        sensor.authenticationFails();
        Host.idle();
        assertTrue(Host.show(Host.next()) instanceof LoginActivity);
        assertTrue(lock.isFinishing());
        assertFalse(Host.app().getIsLogin());
        assertEquals("", Config.getToken());
        assertFalse(Config.isOpenFinger());
    }

    @Test
    public void forgettingTheFingerprintAtStartLogsOut() {
        Activity lock = launchToTheFingerprintLock();
        // Waits for the restored login, so the forget click has a session to end.
        Host.await(Host.app()::getIsLogin);
        lock.findViewById(R.id.finger_locak_forget).performClick();
        Intent login = shadowOf(lock).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // code -1 is the login extra that AccountsTest shows leading to gesture setup after
        // logging in again.
        assertEquals(-1, login.getIntExtra("code", 0));
        assertFalse(Host.app().getIsLogin());
        assertEquals("", Config.getToken());
        assertFalse(Config.isOpenFinger());
    }
}
