package com.telsabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telsabex.ui.LoginActivity;
import com.telsabex.ui.RegisterActivity;

import com.facebook.soloader.SoLoader;

import gateway.GatewayServer;

import lender.PlatformServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app in Robolectric as Android would: from the launcher intent, then each activity that
 * the last one starts, against the platform's stand-in on a free loopback port. Fresco's SoLoader
 * is put in test mode first, since this JVM has no native libraries for it.
 */
public final class Host {
    /**
     * One platform server per JVM, shared by every test; server() resets it between tests.
     */
    private static final PlatformServer server;
    private static GatewayServer gateway;

    static {
        SoLoader.setInTestMode();
        try {
            // Port 0 takes a free port.
            server = new PlatformServer(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Set in the static block on first use of Host, which each test's @Before calls first.
        System.setProperty("lender.api", server.url());
        System.setProperty("upload.api", server.url());
    }

    private Host() {
    }

    /**
     * A fresh run: the platform's stand-in back in its seeded state, and no user in memory (MyApp
     * keeps the user in statics, which outlive one test's application).
     */
    public static PlatformServer server() {
        server.reset();
        app().logout();
        return server;
    }

    /**
     * The gateway's stand-in in its first state, with the keys of the platform's stand-in; the
     * app's payment module (gateway.api) and the gateway pages of the tests (Pages) post to it.
     */
    public static GatewayServer gateway() {
        try {
            // Created once and reused; the property and reset run on every call.
            if (gateway == null) {
                gateway = new GatewayServer(0);
            }
            System.setProperty("gateway.api", gateway.url());
            gateway.reset();
            gateway.platformAt(server.url());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return gateway;
    }

    /** The application, created on first use. */
    public static MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    /**
     * Logs in through the login screen, opened as the app does to just close after a login; waits
     * until it closes or shows an error under a field.
     */
    public static void login(String phone, String password) {
        // Code 900 opens the login so that it just closes after logging in.
        Activity login = start(new Intent(app(), LoginActivity.class).putExtra("code", 900));
        type(login, R.id.username, phone);
        type(login, R.id.userpwd, password);
        login.findViewById(R.id.onClick_login).performClick();
        // A wrong login returns here too, with an error under a field. Callers that need a login
        // must check for it.
        await(() -> login.isFinishing() || login.findViewById(R.id.userpwd_text).isShown()
                || login.findViewById(R.id.username_text).isShown());
    }

    /** Registers through the registration screen with an SMS code from the stand-in, and logs in. */
    public static void register(String phone, String password) {
        Activity register = start(new Intent(app(), RegisterActivity.class));
        type(register, R.id.r_phone, phone);
        register.findViewById(R.id.reg_get_vcode_ll).performClick();
        // Polls until the server has a code for this phone.
        type(register, R.id.reg_vcode, await(() -> server.code(phone)));
        type(register, R.id.reg_vcode3, password);
        ((CheckBox) register.findViewById(R.id.reg_checkbox)).setChecked(true);
        register.findViewById(R.id.finish_register).performClick();
        await(register::isFinishing);
        // the gesture setup that registration opens is left unopened
        shadowOf(app()).getNextStartedActivity();
    }

    /** The gesture that GesturePwdActivity stores once it is confirmed: cells 0, 1, 2, 5. */
    public static final String GESTURE = "[皆, 临, 列, 在]";

    /** Stores GESTURE and turns the lock on, as GesturePwdActivity does (a login clears it). */
    public static void storeGesture() {
        Config.setOpen(true);
        Config.setPassword(GESTURE);
        // Both counters at 5, as GesturePwdActivity leaves them.
        Config.setNum(5);
        Config.setNum1(5);
    }

    /** Whether the WiperSwitch with this id is on (the switch has no getter). */
    public static boolean switchOn(Activity activity, int switchId) {
        // Reads the private field by reflection, so renaming "checked" breaks every switch check.
        return org.robolectric.util.ReflectionHelpers.getField(activity.findViewById(switchId), "checked");
    }

    /** Types into the text field with this id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the activity that the launcher intent of the manifest names. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Waits for the next activity that the app starts, and starts it. */
    public static Activity next() {
        Intent intent = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            // The intent must name a component; an implicit intent fails here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
            // As on Android, an activity that finishes in onCreate is destroyed without being shown.
            if (controller.get().isFinishing()) {
                controller.destroy();
            } else {
                controller.start().postCreate(null).resume().visible();
            }
            // Runs posted work so the returned activity has settled.
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, with pauses for the app's own threads, until the value is there. */
    public static <T> T await(java.util.function.Supplier<T> value) {
        // 500 rounds with 20 ms sleeps: at least 10 s before it times out.
        for (int i = 0; i < 500; i++) {
            idle();
            T t = value.get();
            // Null and Boolean.FALSE count as not ready. Any other value is returned, so a boolean
            // supplier yields TRUE.
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that a person sees on the activity, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or clipped view is skipped together with its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws a pattern on a gesture pad by touch, cells numbered row by row from 0 to 8. */
    public static void draw(View pad, int... cells) {
        // Cells fill the pad's smaller side, centred. For a 900×1200 pad, cell = 300, left = 0,
        // top = 150, and cell 5 is touched at (750, 600).
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        float left = (pad.getWidth() - cell * 3) / 2;
        float top = (pad.getHeight() - cell * 3) / 2;
        // Every event shares this time as both down time and event time.
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = left + cell * (cells[i] % 3 + 0.5f);
            float y = top + cell * (cells[i] / 3 + 0.5f);
            // DOWN on the first cell and MOVE through the rest, then UP on the last; one cell
            // gives just DOWN and UP.
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle();
    }

    /** Prints the screen's name and its visible texts. */
    public static Activity show(Activity activity) {
        // Logs the screen's visible texts to the test output and returns the same activity, so
        // calls can be wrapped inline.
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + texts(activity));
        return activity;
    }
}
