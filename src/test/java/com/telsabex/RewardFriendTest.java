/*
 * Walks the reward and friend screens opened from grid positions 7 and 8 of the account tab. The
 * server returned by Host.server() is kept in a field so tests can switch its outage on and off
 * and read the codes it sent. Coupon tabs are checked by amount, range texts and the resource id
 * of their status icon. The friends screen is checked by the URL and headers its WebView loaded
 * and by dispatching the page's bridge call that opens the share menu. The last test registers a
 * new user through the registration screen, names the seeded user as referrer, then reads the
 * referrer's invitation list.
 */
package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.telsabex.custom.AutoListView;
import com.telsabex.ui.FriendActivity;
import com.telsabex.ui.FriendListActivity;
import com.telsabex.ui.RegisterActivity;
import com.telsabex.ui.RewardActivity;

import jsBridge.BridgeWebView;

import lender.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Objects;

import javax.imageio.ImageIO;

/**
 * Rewards and friends from the account tab: the coupons of each status with their icons and the
 * retry after a failure, the invitation page's share menu, and the invitation records, with a user
 * registered under the seeded user's phone.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RewardFriendTest {
    /**
     * Assigned in seed, so tests toggle the outage and read verification codes on this same
     * instance.
     */
    private PlatformServer server;

    @Before
    public void seed() {
        server = Host.server();
        Config.setFirstOpenSoftWare(false);
    }

    /**
     * Uses the Robolectric shadow to read which resource the row's status drawable was created
     * from, so icons are compared by resource id.
     */
    private static int icon(AutoListView list, int i) {
        return shadowOf(((ImageView) Lists.row(list, i).findViewById(R.id.reward_Type_image)).getDrawable())
                .getCreatedFromResId();
    }

    /** Taps a status tab and waits for its first coupon's amount. */
    private static void tab(Activity rewards, AutoListView list, int tab, String amount) {
        rewards.findViewById(tab).performClick();
        // Matching the first amount, and not only a row count, separates the new tab's rows from
        // the previous tab's rows, which can still be in the list when the click returns.
        Host.await(() -> Lists.rows(list) > 0 && Lists.text(list, 0, R.id.reward_num).equals(amount));
    }

    @Test
    public void eachStatusListsItsCouponsWithTheirIcon() {
        Host.login("13800000000", "abc123");
        Activity rewards = Screens.fromGrid(7);
        assertTrue(rewards instanceof RewardActivity);
        AutoListView list = (AutoListView) rewards.findViewById(R.id.reward_listview);
        // The default tab holds two coupons and the list ends after them, so the footer already
        // shows its no-more text.
        Lists.await(list, 2);
        assertEquals("￥50", Lists.text(list, 0, R.id.reward_num));
        assertEquals("（90天以上项目)", Lists.text(list, 0, R.id.reward_Range_prTime));
        assertEquals("最低使用限额：5000元", Lists.text(list, 0, R.id.reward_Range_money));
        assertEquals("2016.06.01-2100.01.01", Lists.text(list, 0, R.id.reward_Range_endTime));
        assertEquals(R.mipmap.weishiyong, icon(list, 0));
        assertEquals("￥20", Lists.text(list, 1, R.id.reward_num));
        assertEquals("没有更多了", Screens.footer(list));

        // Each tab shows its own first amount and icon resource. The last tab holds a single
        // coupon whose term text reads 0 days.
        tab(rewards, list, R.id.reward_hongbao_use, "￥30");
        assertEquals(R.mipmap.yishiyong, icon(list, 0));
        tab(rewards, list, R.id.reward_un_activation, "￥100");
        assertEquals(R.mipmap.weijihuo, icon(list, 0));
        tab(rewards, list, R.id.reward_use_activation, "￥10");
        assertEquals(R.mipmap.yishixiao, icon(list, 0));
        assertEquals("（0天以上项目)", Lists.text(list, 0, R.id.reward_Range_prTime));
        assertEquals(1, Lists.rows(list));
    }

    @Test
    public void theRetryReloadsTheTabOnceTheServerIsBack() {
        Host.login("13800000000", "abc123");
        // The intent is taken while the server is up, because getting it passes through home and
        // the account tab; only the reward screen's own load then meets the outage.
        Intent open = Screens.gridIntent(7);
        server.outage(true);
        Activity rewards = Host.start(open);
        View fail = rewards.findViewById(R.id.reward_datafail);
        // The failure view is shown once the screen's load fails during the outage.
        Host.await(fail::isShown);
        server.outage(false);
        // With the outage off, the retry button reloads the tab: the two coupons arrive and the
        // failure view is hidden again.
        fail.findViewById(R.id.datafail_button).performClick();
        AutoListView list = (AutoListView) rewards.findViewById(R.id.reward_listview);
        Lists.await(list, 2);
        assertEquals(View.GONE, fail.getVisibility());
    }

    /** The page's invitation button: the bridge call it makes, with what to share. */
    private static PopupWindow invite(Activity friends, String codeUrl) {
        ((BridgeWebView) friends.findViewById(R.id.friend_webView)).dispatch("InviteClickBack",
                "{\"title\":\"邀请好友\",\"url\":\"https://m.lender.example/#/register/13800000000\","
                        + "\"text\":\"注册即送红包\",\"image\":\"https://m.lender.example/img/invite.png\","
                        + "\"codeUrl\":\"" + codeUrl + "\"}", "");
        // The bridge call shows its menu as a popup and shows the dimming view behind it; both are
        // checked before the menu is returned.
        PopupWindow menu = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertEquals(View.VISIBLE, friends.findViewById(R.id.friends_showbg).getVisibility());
        return menu;
    }

    /** In native graphics, as the gallery's insert decodes the saved image. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theInvitationIsSharedOrItsCodeSaved() throws Exception {
        Host.login("13800000000", "abc123");
        Activity friends = Screens.fromGrid(8);
        assertTrue(friends instanceof FriendActivity);
        WebView web = (WebView) friends.findViewById(R.id.friend_webView);
        // The page load carries uri and token headers, and the token is the logged-in user's.
        assertEquals("https://m.lender.example/#/tab/invitefriends", shadowOf(web).getLastLoadedUrl());
        assertEquals("invitefriends", shadowOf(web).getLastAdditionalHttpHeaders().get("uri"));
        assertEquals(Host.app().getUserBean().getToken(), shadowOf(web).getLastAdditionalHttpHeaders().get("token"));

        // Writes a real 60 by 60 PNG to disk, so the save option has an image it can decode at
        // codeUrl.
        File code = File.createTempFile("invite", ".png");
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", code);
        PopupWindow menu = invite(friends, code.getAbsolutePath());
        // Cancel closes the menu and hides the dimming view. Each later option needs a fresh
        // bridge call to open the menu again.
        Screens.tapInPopup("取消");
        assertFalse(menu.isShowing());
        assertEquals(View.GONE, friends.findViewById(R.id.friends_showbg).getVisibility());

        // the share stand-in has no account, so sharing ends as cancelled, with nothing shared
        menu = invite(friends, code.getAbsolutePath());
        Screens.tapInPopup("分享");
        assertFalse(menu.isShowing());
        assertEquals(View.GONE, friends.findViewById(R.id.friends_showbg).getVisibility());

        menu = invite(friends, code.getAbsolutePath());
        Screens.tapInPopup("保存二维码");
        assertFalse(menu.isShowing());
        // Saving finishes after the tap returns, so the toast is awaited; afterwards exactly one
        // file sits in the folder checked below.
        Host.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(Environment.getExternalStorageDirectory(), "Boohee");
        assertEquals(1, Objects.requireNonNull(saved.listFiles()).length);
    }

    /** Registers through the registration screen with the referrer's phone. */
    private void registerReferredBy(String phone, String referrer) {
        Activity register = Host.start(new Intent(Host.app(), RegisterActivity.class));
        Host.type(register, R.id.r_phone, phone);
        // Asks for a code, then waits until the server holds the one it sent to this phone and
        // types it in.
        register.findViewById(R.id.reg_get_vcode_ll).performClick();
        Host.type(register, R.id.reg_vcode, Host.await(() -> server.code(phone)));
        Host.type(register, R.id.reg_vcode3, "abc123");
        ((CheckBox) register.findViewById(R.id.reg_Tj_Phone_check)).setChecked(true);
        Host.type(register, R.id.t_phone, referrer);
        ((CheckBox) register.findViewById(R.id.reg_checkbox)).setChecked(true);
        register.findViewById(R.id.finish_register).performClick();
        Host.await(register::isFinishing);
        // Takes the activity that the finished registration started off Robolectric's queue, so
        // later getNextStartedActivity calls see only what the test opens afterwards.
        shadowOf(Host.app()).getNextStartedActivity();
    }

    @Test
    public void theInvitationRecordsListTheReferredUsersNewestFirst() {
        registerReferredBy("13900000011", "13800000000");
        // Before anyone logs in as the referrer, this invitation list shows no rows, only the
        // no-more footer.
        Activity none = Host.start(new Intent(Host.app(), FriendListActivity.class));
        AutoListView empty = (AutoListView) none.findViewById(R.id.friend_listview);
        Host.await(() -> Screens.footer(empty).equals("没有更多了"));
        assertEquals(0, Lists.rows(empty));

        // Logged in as the referrer, the list holds three users with the new registration first.
        // Names show as the name, a line break, and the real name in parentheses, left blank when
        // there is none.
        Host.login("13800000000", "abc123");
        Activity friends = Screens.fromGrid(8);
        friends.findViewById(R.id.title_right_Tv).performClick();
        Activity records = Host.show(Host.next());
        assertTrue(records instanceof FriendListActivity);
        AutoListView list = (AutoListView) records.findViewById(R.id.friend_listview);
        Lists.await(list, 3);
        assertEquals("13900000011", Lists.text(list, 0, R.id.friend_list_phone));
        assertEquals("阿强\n(  )", Lists.text(list, 1, R.id.friend_list_name));
        assertEquals("小李\n(李明)", Lists.text(list, 2, R.id.friend_list_name));
        assertTrue(Lists.text(list, 2, R.id.friend_list_addtime).startsWith("2016.03.02\n"));
        // Refreshing reloads the same three rows, and the list stays at its end.
        Lists.pull(list);
        Lists.await(list, 3);
        assertEquals("没有更多了", Screens.footer(list));
    }
}
