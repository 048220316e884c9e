/*
 * Exercises the message list against the seeded server after a login in setup. Helpers read the
 * RecyclerView's adapter count and its laid-out rows, putting a leading dot on a row whose unread
 * marker is shown, so rows can be compared as plain strings. The tests cover the main screen's
 * unread envelope, paging from ten rows to twelve and back to ten on a pull to refresh, opening a
 * message so it reads as read on the next load, and deleting ticked or all rows in edit mode. Each
 * reload is checked by opening a fresh list.
 */
package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsabex.ui.MainActivity;
import com.telsabex.ui.MessActivity;
import com.telsabex.ui.MessageInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The seeded user's twelve messages, four of the newest ten unread: the badge on the main screen,
 * the list with its pages, one message and deleting.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MessagesTest {
    private static final String NEWEST = "恭喜您获得一张 1% 加息券，投资 30 天以上项目可用。";
    private static final String SECOND = "项目“房产抵押借款A1601”第3期回款 41.67 元已到账。";

    @Before
    public void seed() {
        Host.server();
        Config.setFirstOpenSoftWare(false);
        Config.setLongActivty(true);
        Host.login("13800000000", "abc123");
    }

    private static RecyclerView list(Activity mess) {
        return (RecyclerView) mess.findViewById(R.id.listview);
    }

    private static int count(Activity mess) {
        // No adapter counts as zero rows; deleting every row leaves the list with no adapter, as
        // the select-all test asserts.
        return list(mess).getAdapter() == null ? 0 : list(mess).getAdapter().getItemCount();
    }

    /** The message list, opened as the app opens it, with its first page shown. */
    private static Activity messages() {
        Activity mess = Host.start(new Intent(Host.app(), MessActivity.class));
        Host.await(() -> count(mess) > 0);
        return mess;
    }

    private static View row(Activity mess, int position) {
        // Runs pending layout first, because findViewHolderForAdapterPosition only finds rows that
        // are laid out, so callers scroll a far row into view before reading it.
        Host.idle();
        return list(mess).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a row laid out, with "•" in front when its unread dot shows. */
    private static String text(Activity mess, int position) {
        View row = row(mess, position);
        return (row.findViewById(R.id.unread_message).isShown() ? "•" : "")
                + ((TextView) row.findViewById(R.id.messgae_item_text)).getText();
    }

    private static List<String> texts(Activity mess) {
        List<String> texts = new ArrayList<>();
        // Only the first four rows, which the deletion test compares as a whole.
        for (int i = 0; i < 4; i++) {
            texts.add(text(mess, i));
        }
        return texts;
    }

    /**
     * Pulls the list down by touch, as far as a pull-to-refresh wants, and lets go. The spinner then
     * moves to its place and, when its animation ends, the layout calls its listener: Robolectric
     * runs the animation but does not draw, so the end that drawing would bring is called here.
     */
    private static void pull(Activity mess) {
        ViewGroup layout = (ViewGroup) mess.findViewById(R.id.swiprefresh);
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Thirty moves, with y going from 30 to 610 in steps of 20, drag 600 pixels below the down
        // point at 10 in small steps, the way a finger would.
        for (int y = 30; y <= 610; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 610, 0));
        assertTrue(((SwipeRefreshLayout) layout).isRefreshing());
        // Only children that have an animation set get the call, so the other views are left
        // alone.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getAnimation() != null) {
                ReflectionHelpers.callInstanceMethod(layout.getChildAt(i), "onAnimationEnd");
            }
        }
    }

    @Test
    public void theEnvelopeShowsThatMessagesAreUnread() {
        Activity main = Host.start(new Intent(Host.app(), MainActivity.class));
        ImageView envelope = (ImageView) main.findViewById(R.id.message_img);
        // Polled because the envelope icon changes only once the unread count has come; it is
        // matched by the resource it was created from.
        Host.await(() -> shadowOf(envelope.getDrawable()).getCreatedFromResId() == R.mipmap.un_message_log);
    }

    @Test
    public void theListShowsUnreadDotsLoadsMoreAndRefreshes() {
        Activity main = Host.start(new Intent(Host.app(), MainActivity.class));
        main.findViewById(R.id.my_linear).performClick();
        Host.idle();
        // With the third tab showing, the title's back view opens the message list.
        main.findViewById(R.id.home_title_back).performClick();
        Activity mess = Host.show(Host.next());
        assertTrue(mess instanceof MessActivity);
        Host.await(() -> count(mess) > 0);
        assertEquals(10, count(mess));
        assertEquals("•" + NEWEST, text(mess, 0));
        assertEquals("•" + SECOND, text(mess, 1));
        assertEquals("项目“企业经营借款B1603”第1期回款 25.00 元已到账。", text(mess, 3));

        // Scrolling to the last row of the first page asks for the next page, which brings two
        // more rows for twelve.
        list(mess).scrollToPosition(9);
        Host.await(() -> count(mess) == 12);
        // Rows 8 and 11 must be laid out before text can read them.
        list(mess).scrollToPosition(11);
        Host.idle();
        assertEquals("•您已成功投资项目“企业经营借款B1603”3000.00元，满标后开始计息。", text(mess, 8));
        assertEquals("您已成功投资项目“房产抵押借款A1601”5000.00元，满标后开始计息。", text(mess, 11));

        list(mess).scrollToPosition(0);
        Host.idle();
        // A pull to refresh reloads only the first page, so the count drops from twelve back to
        // ten.
        pull(mess);
        Host.await(() -> count(mess) == 10);
        assertEquals("•" + NEWEST, text(mess, 0));
    }

    @Test
    public void aMessageOpensAndIsThenRead() {
        Activity mess = messages();
        row(mess, 0).performClick();
        Activity info = Host.show(Host.next());
        assertTrue(info instanceof MessageInfoActivity);
        Host.await(() -> Host.text(info, R.id.mess_info_message).equals(NEWEST));
        assertEquals("系统消息", Host.text(info, R.id.mess_info_msgSname));
        assertTrue(Host.text(info, R.id.mess_info_time).startsWith("2016"));

        // Each messages call opens a fresh list: the opened message has lost its dot while the
        // second one is still unread.
        assertEquals(NEWEST, text(messages(), 0));
        assertEquals("•" + SECOND, text(messages(), 1));
    }

    @Test
    public void tickedMessagesAreDeleted() {
        Activity mess = messages();
        mess.findViewById(R.id.title_bianji_ll).performClick();
        assertEquals("取消", Host.text(mess, R.id.title_bianji));
        assertTrue(row(mess, 0).findViewById(R.id.checkbox_message_list).isShown());
        // In edit mode a row click ticks the row instead of opening it; rows 0 and 2 are ticked
        // here.
        row(mess, 0).performClick();
        row(mess, 2).performClick();
        assertEquals("删除成功", ProfileTest.toast(() -> mess.findViewById(R.id.message_del_clan).performClick()));
        assertEquals(8, count(mess));
        assertEquals("编辑", Host.text(mess, R.id.title_bianji));
        // With rows 0 and 2 gone, the former second row is now first.
        assertEquals("•" + SECOND, text(mess, 0));

        Activity again = messages();
        // A fresh load fills the page back up to ten from the server, so the deletion was kept
        // there.
        assertEquals(10, count(again));
        assertEquals(Arrays.asList("•" + SECOND, "项目“企业经营借款B1603”第1期回款 25.00 元已到账。",
                "项目“房产抵押借款A1601”第2期回款 41.67 元已到账。", "恭喜您获得 50 元投资红包，有效期至 2016-06-30。"),
                texts(again));
    }

    @Test
    public void deletingNothingSendsNothingAndSelectAllDeletesThePage() {
        Activity mess = messages();
        mess.findViewById(R.id.title_bianji_ll).performClick();
        // Snapshot of the toast count: deleting with nothing ticked must show no toast and leave
        // ten rows, both here and after a reload.
        int toasts = ShadowToast.shownToastCount();
        mess.findViewById(R.id.message_del_clan).performClick();
        Host.idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(10, count(mess));
        assertEquals(10, count(messages()));

        // Select all ticks the whole page of ten before the delete.
        mess.findViewById(R.id.message_del_All).performClick();
        assertEquals("删除成功", ProfileTest.toast(() -> mess.findViewById(R.id.message_del_clan).performClick()));
        assertNull(list(mess).getAdapter());
        // with every row gone the screen is back to browsing
        assertEquals("编辑", Host.text(mess, R.id.title_bianji));
        assertFalse(mess.findViewById(R.id.message_sel_al).isShown());
        Activity again = messages();
        // two rows leave room for more, so the list asks for the next page, which is empty
        Host.await(() -> count(again) == 2);
        assertEquals("您投资的项目“房产抵押借款A1601”已满标，已开始计息。", text(again, 0));
    }
}
