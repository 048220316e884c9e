package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telsabex.ui.Authentication_NameActivity;
import com.telsabex.ui.GesturePwdActivity;
import com.telsabex.ui.LockActivity;
import com.telsabex.ui.MainActivity;
import com.telsabex.ui.PwdMangerActivity;
import com.telsabex.ui.UpdateGesturePwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The gesture lock's settings: set a gesture, turn the lock off, change the gesture, with the
 * branches they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GestureTest {
    /** Cells 0, 1, 2, 5 as LockPatternView.patternToString gives them. */
    private ActivityController<PwdMangerActivity> settings;

    @Before
    public void start() {
        Host.server();
        Config.setFirstOpenSoftWare(false);
    }

    /** A login, then what GesturePwdActivity stores once a gesture is confirmed (a login clears it). */
    private static void loginWithGesture() {
        // The login comes first because a login clears the stored gesture. Storing afterwards
        // leaves the lock on, with the cells 0, 1, 2, 5 gesture and both counters at 5.
        Host.login("13800000000", "abc123");
        Host.storeGesture();
    }

    /** The password settings, opened as MyInfoActivity opens them. */
    private PwdMangerActivity openSettings() {
        // setup() takes the activity through create, start and resume. The controller stays in the
        // field so that backToSettings can pause and resume this same instance later.
        settings = Robolectric.buildActivity(PwdMangerActivity.class,
                new Intent(Host.app(), PwdMangerActivity.class)).setup();
        return (PwdMangerActivity) Host.show(settings.get());
    }

    /** Back on the settings once the screen they opened has closed. */
    private void backToSettings() {
        // The checks after this call rely on the resume making the settings re-read Config. The
        // idle flushes what the resume posts.
        settings.pause().resume();
        Host.idle();
    }

    /** The preview grid's cells that show as part of the pattern. */
    private static String preview(Activity gesture) {
        GridView grid = (GridView) gesture.findViewById(R.id.gest_grid);
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A cell counts as drawn when its adapter item is the def_yuan1 image id. Indices are
            // appended in grid order, so cells 0, 1, 2 and 5 give "0125", and a preview with no
            // drawn cells gives "".
            if (((Integer) grid.getAdapter().getItem(i)) == R.mipmap.def_yuan1) {
                cells.append(i);
            }
        }
        return cells.toString();
    }

    /**
     * Host.start idles the looper, so the returned screen is laid out and ready to be drawn on.
     */
    private static Activity gestureSetup(int data) {
        return Host.show(Host.start(new Intent(Host.app(), GesturePwdActivity.class).putExtra("data", data)));
    }

    @Test
    public void theGestureSwitchSetsAGestureDrawnTwice() {
        Host.login("13800000000", "abc123");
        PwdMangerActivity pwd = openSettings();
        // Logged in with no stored gesture, the switch starts off, so the click below opens setup
        // rather than the lock screen.
        assertFalse(Host.switchOn(pwd, R.id.switchs));
        pwd.findViewById(R.id.switchs).performClick();
        Activity gesture = Host.show(Host.next());
        assertTrue(gesture instanceof GesturePwdActivity);
        // Opened from the settings, setup hides title_message, the control that other tests click
        // to skip.
        assertEquals(View.GONE, gesture.findViewById(R.id.title_message).getVisibility());

        View pad = gesture.findViewById(R.id.lock_pattern);
        assertEquals("", preview(gesture));
        Host.draw(pad, 0, 1, 2, 5);
        // The first drawing only fills the preview and asks in jietu for a confirmation. Nothing
        // is stored until a second drawing matches.
        assertEquals("0125", preview(gesture));
        assertEquals("请再次输入手势密码确认", Host.text(gesture, R.id.jietu));
        Host.draw(pad, 0, 1, 2, 5);
        // The matching second drawing stores GESTURE, turns the lock on, sets both counters to 5
        // and closes setup.
        assertTrue(gesture.isFinishing());
        assertEquals(Host.GESTURE, Config.getShoushi());
        assertTrue(Config.isOpen());
        assertEquals(5, Config.getNum());
        assertEquals(5, Config.getNum1());

        backToSettings();
        // After the resume the switch reads on and the change row is shown.
        assertTrue(Host.switchOn(pwd, R.id.switchs));
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.manger_about).getVisibility());
    }

    @Test
    public void tooFewPointsOrAMismatchAreDrawnAgainThenTheMainScreenOpens() {
        // as after a login with code -1: no data
        Activity gesture = Host.show(Host.start(new Intent(Host.app(), GesturePwdActivity.class)));
        View pad = gesture.findViewById(R.id.lock_pattern);
        // Three cells are one short of the minimum of four. The message appears, the preview stays
        // empty, and the drawing is not kept as a first drawing.
        Host.draw(pad, 0, 1, 2);
        assertEquals("至少连接4个点，请重试", Host.text(gesture, R.id.jietu));
        assertEquals("", preview(gesture));

        Host.draw(pad, 0, 1, 2, 5);
        // 0, 3, 6, 7 differs from the held 0, 1, 2, 5, so nothing is stored and the lock stays
        // off.
        Host.draw(pad, 0, 3, 6, 7);
        assertEquals("与上一次绘制不一致，请重新绘制", Host.text(gesture, R.id.jietu));
        assertNull(Config.getShoushi());
        assertFalse(Config.isOpen());

        // One drawing is enough here: the first drawing is still held after the mismatch, so this
        // one confirms it.
        Host.draw(pad, 0, 1, 2, 5);
        assertEquals(Host.GESTURE, Config.getShoushi());
        // With no "data" extra, a confirmed gesture opens MainActivity and finishes setup.
        assertTrue(Host.show(Host.next()) instanceof MainActivity);
        assertTrue(gesture.isFinishing());
    }

    @Test
    public void skippingAsksFirstThenOpensTheMainScreen() {
        Activity gesture = Host.start(new Intent(Host.app(), GesturePwdActivity.class));
        // Here title_message acts as the skip control, and its click only opens a confirm dialog.
        gesture.findViewById(R.id.title_message).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString()
                .startsWith("跳过手势密码"));
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(gesture.isFinishing());

        // The ok click below uses the dialog object from the first click. The main screen opening
        // proves that this second click shows that same dialog again.
        gesture.findViewById(R.id.title_message).performClick();
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(Host.show(Host.next()) instanceof MainActivity);
        assertTrue(gesture.isFinishing());
        // Skipping stores nothing, so the lock stays off.
        assertFalse(Config.isOpen());
    }

    @Test
    public void afterRegisteringSkipAndBackLeadToIdentityVerification() {
        // With data 709, skip goes straight to identity verification, with no confirm dialog, and
        // finishes setup.
        Activity gesture = gestureSetup(709);
        gesture.findViewById(R.id.title_message).performClick();
        assertTrue(Host.show(Host.next()) instanceof Authentication_NameActivity);
        assertTrue(gesture.isFinishing());

        gesture = gestureSetup(709);
        // Back leads to the same screen, and neither path turns the lock on.
        gesture.findViewById(R.id.title_back).performClick();
        assertTrue(Host.next() instanceof Authentication_NameActivity);
        assertFalse(Config.isOpen());
    }

    @Test
    public void enteredWith900AConfirmedGestureStaysOnTheScreen() {
        Activity gesture = gestureSetup(900);
        View pad = gesture.findViewById(R.id.lock_pattern);
        Host.draw(pad, 0, 1, 2, 5);
        Host.draw(pad, 0, 1, 2, 5);
        assertEquals(Host.GESTURE, Config.getShoushi());
        assertFalse(gesture.isFinishing());
        // With data 900 the gesture is stored, yet no activity is started and setup stays open.
        assertNull(shadowOf(gesture).getNextStartedActivity());
    }

    @Test
    public void theGestureSwitchTurnsTheLockOffWithTheRightPattern() {
        loginWithGesture();
        PwdMangerActivity pwd = openSettings();
        // With a stored gesture the switch starts on, so the click opens LockActivity instead of
        // setup.
        assertTrue(Host.switchOn(pwd, R.id.switchs));
        pwd.findViewById(R.id.switchs).performClick();
        Activity lock = Host.show(Host.next());
        assertTrue(lock instanceof LockActivity);
        // The lock screen's pad has its own id. Drawing the stored cells there turns the lock off,
        // clears the gesture and closes the lock screen.
        Host.draw(lock.findViewById(R.id.lock_patterns), 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        assertFalse(Config.isOpen());
        assertNull(Config.getShoushi());

        backToSettings();
        // This is the reverse of the first test: the switch is off and the change row is hidden.
        assertFalse(Host.switchOn(pwd, R.id.switchs));
        assertEquals(View.GONE, pwd.findViewById(R.id.manger_about).getVisibility());
    }

    @Test
    public void changingTheGestureAsksForTheOldOneThenTheNewOneTwice() {
        loginWithGesture();
        PwdMangerActivity pwd = openSettings();
        pwd.findViewById(R.id.manger_about).performClick();
        Activity update = Host.show(Host.next());
        assertTrue(update instanceof UpdateGesturePwdActivity);
        View pad = update.findViewById(R.id.lock_pattern1);
        // A wrong old gesture shows the error message and takes num1 from 5 to 4.
        Host.draw(pad, 0, 4, 8, 5);
        assertEquals("密码输入错误", Host.text(update, R.id.jietu1));
        assertEquals(4, Config.getNum1());

        // The right old gesture puts num1 back to 5 and asks for a new pattern.
        Host.draw(pad, 0, 1, 2, 5);
        assertEquals("请绘制新的解锁图案", Host.text(update, R.id.jietu1));
        assertEquals(5, Config.getNum1());
        Host.draw(pad, 0, 4, 8, 5);
        assertEquals("请再次输入手势密码确认", Host.text(update, R.id.jietu1));
        Host.draw(pad, 0, 4, 8, 5);
        assertTrue(update.isFinishing());
        // The stored value is the update screen's form of 0, 4, 8, 5. It replaces GESTURE, and the
        // lock stays on.
        assertEquals("[皆, 兵, 前, 在]", Config.getShoushi());
        assertTrue(Config.isOpen());
    }

    @Test
    public void theOldGestureWrongTooOftenClosesTheChange() {
        loginWithGesture();
        Activity update = Host.start(new Intent(Host.app(), UpdateGesturePwdActivity.class));
        View pad = update.findViewById(R.id.lock_pattern1);
        // A too-short drawing is not counted as a wrong try, so num1 stays at 5.
        Host.draw(pad, 0, 1, 2);
        assertEquals("至少连接4个点，请重试", Host.text(update, R.id.jietu1));
        assertEquals(5, Config.getNum1());
        // Each wrong drawing takes one off num1, giving 4, 3, 2, 1, and the screen stays open.
        for (int left = 4; left > 0; left--) {
            Host.draw(pad, 0, 4, 8, 5);
            assertEquals(left, Config.getNum1());
            assertFalse(update.isFinishing());
        }
        // The fifth wrong drawing, made at num1 1, closes the update screen and leaves the old
        // gesture stored.
        Host.draw(pad, 0, 4, 8, 5);
        assertTrue(update.isFinishing());
        assertEquals(Host.GESTURE, Config.getShoushi());
    }
}
