/*
 * Checks the screens reached from the more menu, signing the seeded user in against the local
 * lender server. moreMenu goes from the main screen to the 我的 tab and the title icon, then returns
 * the menu the click started. myInfo opens the profile screen from that menu and empties its queue
 * of results-for-result, so later checks see only requests the profile screen makes. toast runs an
 * action and waits for a new toast; most assertions read the app's answers this way. The avatar
 * tests walk the gallery or camera, crop, upload and save steps, handing each result back to the
 * activity by hand.
 */
package com.telsabex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telsabex.ui.AboutActivity;
import com.telsabex.ui.LoginActivity;
import com.telsabex.ui.MainActivity;
import com.telsabex.ui.MoreMenuActivity;
import com.telsabex.ui.MyInfoActivity;
import com.telsabex.ui.QuestionActivity;
import com.telsabex.ui.UserAuthorizationActivity;
import com.telsabex.utils.UpdateExampleConfig;

import lender.PlatformServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The more menu, feedback, the nickname and the avatar, for the seeded user.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProfileTest {
    /**
     * The seeded user's credentials. The same phone number reappears in the avatar's upload path
     * and as a feedback contact.
     */
    private static final String PHONE = "13800000000";
    private static final String PASSWORD = "abc123";
    /**
     * Kept for its url(), which the uploaded avatar address must start with.
     */
    private PlatformServer server;

    @Before
    public void seed() {
        server = Host.server();
        Config.setFirstOpenSoftWare(false);
        Config.setLongActivty(true);
    }

    /** Runs the action and waits for the toast that it brings, then gives its text. */
    static String toast(Runnable action) {
        // Counting before the action lets the wait tell a new toast from one an earlier step left
        // behind. The wait only ends once the count grows.
        int shown = ShadowToast.shownToastCount();
        action.run();
        Host.await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The more menu as a logged-in user opens it: the main screen, tab 我的, the title's right icon. */
    private Activity moreMenu() {
        Host.login(PHONE, PASSWORD);
        // Login comes first, so the main screen starts with a signed-in user and the 我的 tab shows
        // that user's view.
        Activity main = Host.start(new Intent(Host.app(), MainActivity.class));
        main.findViewById(R.id.my_linear).performClick();
        Host.idle();
        main.findViewById(R.id.home_title_more).performClick();
        // The title click starts the menu as a new activity, so it is taken from the started queue
        // and brought up before its views are used.
        Activity menu = Host.show(Host.next());
        assertTrue(menu instanceof MoreMenuActivity);
        return menu;
    }

    private Activity myInfo() {
        Activity menu = moreMenu();
        menu.findViewById(R.id.more_menu_user_info).performClick();
        Activity info = Host.show(Host.next());
        assertTrue(info instanceof MyInfoActivity);
        // the screens started so far are not the profile screen's
        while (shadowOf(info).getNextStartedActivityForResult() != null) {
            continue;
        }
        return info;
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls check each
        // click's screen in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theMoreMenuOpensEachItem() {
        Activity menu = moreMenu();
        menu.findViewById(R.id.more_menu_user_info).performClick();
        // Each row starts its own screen, checked one click at a time, without opening it.
        assertEquals(MyInfoActivity.class.getName(), started(menu));
        menu.findViewById(R.id.more_menu_user_authorize).performClick();
        assertEquals(UserAuthorizationActivity.class.getName(), started(menu));
        menu.findViewById(R.id.more_menu_user_fankui).performClick();
        assertEquals(QuestionActivity.class.getName(), started(menu));

        menu.findViewById(R.id.more_menu_user_about).performClick();
        // About is actually brought up so the address its WebView loads can be checked.
        Activity about = Host.show(Host.next());
        assertTrue(about instanceof AboutActivity);
        assertEquals("https://m.lender.example/#/aboutUs",
                shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());

        // the main screen asked the update stand-in already, which has no newer version
        assertEquals("当前已是最新版本", Host.text(menu, R.id.update_tip));
        assertEquals("当已是最新版本", toast(() -> menu.findViewById(R.id.more_menu_user_updata).performClick()));
        // With no newer version, no update dialog is showing.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewerVersionTakesTheUpdateBranch() {
        // The property makes the update check see version 38. The finally block clears it and the
        // cached UpdateExampleConfig.mResponse, so later tests see no update.
        System.setProperty("update.version", "38");
        try {
            Activity menu = moreMenu();
            // the start's check found version 38 newer than 37, with nothing downloaded to delete
            assertEquals("删除完成", ShadowToast.getTextOfLatestToast());
            assertUpdatePrompt("38");
            assertEquals("有新版本可以更新", Host.text(menu, R.id.update_tip));
            // The count is taken here so the next assertion can prove that tapping update again
            // shows no toast, only the prompt.
            int shown = ShadowToast.shownToastCount();
            menu.findViewById(R.id.more_menu_user_updata).performClick();
            assertEquals(shown, ShadowToast.shownToastCount());
            assertUpdatePrompt("38");
            // The application keeps the same tip text in its update field.
            assertEquals("有新版本可以更新", Host.app().update);
        } finally {
            System.clearProperty("update.version");
            UpdateExampleConfig.mResponse = null;
        }
    }

    /** The update service's prompt is showing, names the version and closes on its one button. */
    private static void assertUpdatePrompt(String version) {
        // The latest dialog is the update prompt. Its message is 最新版本： followed by the version,
        // e.g. 最新版本：38.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("最新版本：" + version, shadowOf(prompt).getMessage().toString());
        // Idling after the button click lets the dismissal finish before isShowing is read.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void theMenuGatesTheProfileOnTheLoginAndAuthorizationOnTheEscrowAccount() {
        // Opened without a login, the profile row starts login with code 900 instead of the
        // profile screen.
        Activity out = Host.start(new Intent(Host.app(), MoreMenuActivity.class));
        out.findViewById(R.id.more_menu_user_info).performClick();
        Intent login = shadowOf(out).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(900, login.getIntExtra("code", 0));

        // A newly registered user has no escrow account. Authorization is refused with a toast,
        // and no activity is started.
        Host.register("13900000005", PASSWORD);
        Activity menu = Host.start(new Intent(Host.app(), MoreMenuActivity.class));
        assertEquals("请先完成第三方账户",
                toast(() -> menu.findViewById(R.id.more_menu_user_authorize).performClick()));
        assertNull(shadowOf(menu).getNextStartedActivity());
        // opened before any update check, the menu still offers one: UpdateManager asks the stand-in
        assertEquals("有新版本可以更新", Host.text(menu, R.id.update_tip));
        assertEquals("当前已是最新版本", toast(() -> menu.findViewById(R.id.more_menu_user_updata).performClick()));
    }

    /**
     * Every submit in the feedback tests fills all three fields first, so each check sees only the
     * values given to this call.
     */
    private static void fill(Activity question, String title, String text, String contact) {
        Host.type(question, R.id.question_title, title);
        Host.type(question, R.id.question_text, text);
        Host.type(question, R.id.question_phone, contact);
    }

    @Test
    public void feedbackIsSentOnceAndTheSameTextIsRefusedAfter() {
        Activity menu = moreMenu();
        menu.findViewById(R.id.more_menu_user_fankui).performClick();
        Activity question = Host.show(Host.next());
        fill(question, "提现到账慢", "周五申请的提现到周一还没有到账，请帮忙查一下。", "13800000000");
        assertEquals("提交成功，感谢您的反馈", toast(() -> question.findViewById(R.id.submit_back).performClick()));
        // The title and contact change while the body stays the same. The refusal therefore goes
        // by the text, not by the whole form.
        fill(question, "再问一次", "周五申请的提现到周一还没有到账，请帮忙查一下。", "wang@example.com");
        assertEquals("您已提交过该条信息", toast(() -> question.findViewById(R.id.submit_back).performClick()));
    }

    @Test
    public void feedbackWantsATitleFifteenCharactersAndAContact() {
        Host.login(PHONE, PASSWORD);
        Activity question = Host.start(new Intent(Host.app(), QuestionActivity.class));
        // This text is exactly 15 characters. substring(1) leaves 14, which gets the 最少15个字 toast,
        // while the full text passes.
        String text = "周五申请的提现到周一还没有到账";
        // A title of one space counts as missing, so the checks run in order: title, then text,
        // then length, then contact.
        fill(question, " ", text, PHONE);
        assertEquals("缺少标题!", toast(() -> question.findViewById(R.id.submit_back).performClick()));
        fill(question, "提现", "", PHONE);
        assertEquals("说点什么吧!", toast(() -> question.findViewById(R.id.submit_back).performClick()));
        fill(question, "提现", text.substring(1), PHONE);
        assertEquals("最少15个字", toast(() -> question.findViewById(R.id.submit_back).performClick()));
        fill(question, "提现", text, "");
        assertEquals("请告诉我们您的联系方式吧!", toast(() -> question.findViewById(R.id.submit_back).performClick()));
        fill(question, "提现", text, PHONE);
        assertEquals("提交成功，感谢您的反馈", toast(() -> question.findViewById(R.id.submit_back).performClick()));
    }

    @Test
    public void theNicknameIsSavedWithTheRestOfTheProfile() {
        Activity info = myInfo();
        assertEquals("老王", Host.text(info, R.id.myinfo_name));
        // Typing into the name field saves it and toasts 修改成功 without a separate save step. The
        // bean takes the new name.
        assertEquals("修改成功", toast(() -> Host.type(info, R.id.myinfo_name, "王老五")));
        assertEquals("王老五", Host.app().getUserBean().getUserName());
        // A blank name is refused with its own toast.
        assertEquals("用户名不可为空", toast(() -> Host.type(info, R.id.myinfo_name, " ")));

        // Logging out and back in reloads the profile from the server. The new name survives, and
        // the first-investment fields come back unchanged beside it.
        Host.app().logout();
        Host.login(PHONE, PASSWORD);
        assertEquals("王老五", Host.app().getUserBean().getUserName());
        assertEquals("5000.00", Host.app().getUserBean().getFirstInvamount());
        assertEquals("1454284800000", Host.app().getUserBean().getFirstInvtime());
    }

    /** The avatar menu of the profile screen, opened by tapping the avatar; its rows by text. */
    private static TextView avatarMenu(Activity info, String item) {
        // Each call taps the avatar again and takes the newest popup, so the helper can be used
        // once for each row picked.
        info.findViewById(R.id.l_head).performClick();
        PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup rows = (ViewGroup) popup.getContentView();
        // Only TextView children are compared by their text. When no row matches, the test fails
        // with the item's text as the message.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView && ((TextView) rows.getChildAt(i)).getText().toString().equals(item)) {
                return (TextView) rows.getChildAt(i);
            }
        }
        throw new AssertionError(item);
    }

    /** In native graphics, as the gallery's insert decodes the saved QR code. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPictureIsCroppedAndSentToTheImageCloud() throws Exception {
        // a device with its storage mounted, where the screen keeps its pictures
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage is mounted first because the screen's Portrait folder lives on external storage.
        Activity info = myInfo();
        avatarMenu(info, "选择").performClick();
        // The 选择 row asks for a chooser that wraps a gallery pick of images.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        Intent gallery = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals("image/*", gallery.getType());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Handing back the picked Uri makes the screen start a crop of that Uri. The output is 200
        // wide and goes to an az_crop_ file in its Portrait folder.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picture, crop.intent.getData());
        assertEquals(200, crop.intent.getIntExtra("outputX", 0));
        Uri cropped = crop.intent.getParcelableExtra("output");
        assertTrue(cropped.getPath().contains("/telsabex/Portrait/az_crop_"));

        // the crop app's output: a picture
        byte[] image = Files.readAllBytes(Paths.get("src/main/res/mipmap/unhanler.png"));
        // The test writes the image the crop app would have saved to the crop's output path,
        // before the result arrives.
        Files.write(Paths.get(cropped.getPath()), image);
        // The crop result uploads that file. The new head image address sits under the server's
        // avatar path for 13800000000.
        assertEquals("修改成功", toast(() -> shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null)));
        String address = Host.app().getUserBean().getHeadImage();
        assertTrue(address.startsWith(server.url() + "/images/avatar/13800000000/"));
        // Fetched back over HTTP, the uploaded bytes equal the written picture exactly.
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
        // 保存 writes an image file to the folder listed below. The first file there decodes as a QR
        // code of the avatar address.
        assertEquals("保存成功", toast(() -> avatarMenu(info, "保存").performClick()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Boohee").listFiles();
        BufferedImage code = ImageIO.read(saved[0]);
        int[] pixels = code.getRGB(0, 0, code.getWidth(), code.getHeight(), null, 0, code.getWidth());
        assertEquals(address, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
        // A fresh login reads the head image from the server, so the address was stored there and
        // not just in the bean.
        Host.app().logout();
        Host.login(PHONE, PASSWORD);
        assertEquals(address, Host.app().getUserBean().getHeadImage());
    }

    @Test
    public void aPhotoIsCroppedAndWithoutANetworkTheUploadFails() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity info = myInfo();
        // 取消 closes the popup and starts nothing.
        avatarMenu(info, "取消").performClick();
        assertFalse(shadowOf(Host.app()).getLatestPopupWindow().isShowing());
        assertNull(shadowOf(info).getNextStartedActivityForResult());

        // The provider is registered under the media store's authority, so the camera intent can
        // get a content Uri for its photo file.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        avatarMenu(info, "拍照").performClick();
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is told to write to the Uri that the provider's call returned.
        assertEquals(MediaStoreProvider.PHOTO, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera answers with no data. The screen then crops its own tang_camera_ file in
        // Portrait.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertTrue(crop.intent.getData().getPath().contains("/telsabex/Portrait/tang_camera_"));

        // With no active network, the upload is refused with a toast, and the head image stays
        // empty.
        shadowOf(Host.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("网络异常，请稍后重试", toast(() -> shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null)));
        assertEquals("", Host.app().getUserBean().getHeadImage());
    }

    /**
     * The system's media store, as far as the camera's intent needs it: Android scans the file that
     * the photo is to go to and hands the camera its content Uri.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Handed out for every call, whatever file is asked about.
         */
        static final Uri PHOTO = Uri.parse("content://media/external/images/media/8");

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, PHOTO);
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
