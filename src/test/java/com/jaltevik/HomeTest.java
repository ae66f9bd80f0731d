/*
 * Tests the home screen: the order pager's two day pages and their rows, the empty and failed-load
 * states with their retry, the update dialog against the workers' hint, leaving the app, and the
 * double back press. The static helpers are package-visible for use by other tests. homeIntent
 * signs in and captures the intent MainActivity launches; page and waitForPage find a page's
 * RecyclerView through the tag FragmentPagerAdapter gives its fragments; ids reads the adapter's
 * rows, row scrolls an order into view, and order finds an order in the store. Tests change store
 * records before the home screen loads, and switch HttpService's server address through a system
 * property to make requests fail.
 */
package com.jaltevik;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltevik.adapter.HomeListAdpater;
import com.jaltevik.model.OrderList;
import com.jaltevik.net.HttpService;
import com.jaltevik.ui.act.ActionPickAct;
import com.jaltevik.ui.act.HomeAct;
import com.jaltevik.view.commontablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    /** An address where no server answers: the network is down. */
    static final String NO_SERVER = "http://127.0.0.1:1/";

    /** Starts the app signed in and gives the home screen's intent, that screen not yet opened. */
    static Intent homeIntent() {
        storeSignIn();
        // setup() runs the activity through create, start and resume, so its launch logic has
        // begun.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity starts the home screen only after some delay, so the started activity is
        // polled for; getNextStartedActivity then removes it from the queue so later peeks see
        // only what follows.
        waitFor("the home screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Pulls the list down from its top, as a pull to refresh. */
    static void pull(RecyclerView list) {
        // The three events share one down time t, as one gesture needs; down at y 50 and up at y
        // 250 make a 200 pixel drag downward from near the top, which the list's refresh layout
        // takes as a pull.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 250, 0));
    }

    /** The list of the pager's page, while it shows one (the empty view takes its place). */
    static RecyclerView page(FragmentActivity activity, int page) {
        // FragmentPagerAdapter tags page fragments "android:switcher:<pager id>:<position>", so a
        // page is found without reaching into the adapter.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page);
        // Null both before the fragment has a view and while the empty view replaces the list,
        // since findViewById then finds no recycle_view.
        return f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.recycle_view);
    }

    /** Waits until the page lists the orders ids. */
    static RecyclerView waitForPage(FragmentActivity activity, int page, Long... ids) {
        // The lookup is repeated on each poll because the page's fragment and list may be created
        // or replaced during loading; the ids must match exactly and in order, so an extra,
        // missing or reordered row keeps it waiting.
        waitFor("page " + page + " listing " + Arrays.toString(ids),
                () -> page(activity, page) != null && ids(page(activity, page)).equals(Arrays.asList(ids)));
        return page(activity, page);
    }

    static List<Long> ids(RecyclerView list) {
        List<Long> ids = new ArrayList<>();
        // getDataList can be null before the adapter gets data; that case yields an empty list.
        List<OrderList.RowsBean> rows = ((HomeListAdpater) list.getAdapter()).getDataList();
        if (rows != null) {
            for (OrderList.RowsBean row : rows) {
                ids.add(row.getOrder_title_id());
            }
        }
        return ids;
    }

    /** The row of the order, scrolled into view. */
    static View row(RecyclerView list, long id) {
        // The id must be listed: indexOf gives -1 otherwise and no view holder is found.
        int position = ids(list).indexOf(id);
        list.scrollToPosition(position);
        // Idling the main looper runs the layout pass the scroll requested, so the holder for that
        // position exists when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static JsonObject order(AppTestBase test, long id) {
        // Linear scan over the store's orders; the AssertionError names the id so a wrong fixture
        // id fails clearly.
        for (JsonElement e : test.server.store.data.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("order_title_id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + id);
    }

    private int colour(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    @Test
    public void todayAndTomorrowListTheOpenOrdersOfTheirDayAndARowOpensTheOrder() {
        // 1001's time to take it ends in six minutes; 1002 has a four-part real address
        order(this, 1001).addProperty("next_time_end",
                LocalDateTime.now().plusMinutes(6).format(Store.TIME));
        order(this, 1002).addProperty("real_address", "浙江省 杭州市 西湖区 教工路18号");
        // 1004's real address has two parts
        order(this, 1004).addProperty("real_address", "古墩路 66号");
        HomeAct home = startSignedIn();

        // today's open orders, then tomorrow's sign-ins (the adapter adds those to today)
        RecyclerView today = waitForPage(home, 0, 1001L, 1002L, 1004L, 1007L, 1008L, 1003L);
        View taking = row(today, 1001);
        // A row not yet taken masks the buyer: the name keeps its first character, the phone its
        // first three and last four digits ("139****5678"), and the address becomes nine
        // asterisks.
        assertEquals("李**", text(taking, R.id.tv_buyer_name));
        assertEquals("139****5678", text(taking, R.id.tv_buyer_mobile));
        assertEquals("*********", text(taking, R.id.tv_buyer_address));
        assertEquals("接单", text(taking, R.id.btn_action));
        // The button's background is a ColorDrawable, so its colour is compared with the resolved
        // blue resource.
        assertEquals(colour(R.color.blue), ((ColorDrawable) taking.findViewById(R.id.btn_action).getBackground()).getColor());
        assertEquals("请于05:00内接单", text(taking, R.id.tv_time_flag));
        // idleFor advances the paused main-looper clock by one second and runs the countdown tick
        // due in that time, taking the flag from 05:00 to 04:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The row is looked up again because the tick can rebind or replace the holder's views.
        assertEquals("请于04:59内接单", text(row(today, 1001), R.id.tv_time_flag));

        View booking = row(today, 1002);
        assertEquals("王先生", text(booking, R.id.tv_buyer_name));
        assertEquals("浙江省 杭州市 西湖区 教工路18号", text(booking, R.id.tv_buyer_address));
        assertEquals("预约", text(booking, R.id.btn_action));
        assertEquals("古墩路 66号", text(row(today, 1004), R.id.tv_buyer_address));
        assertEquals("处理中", text(row(today, 1007), R.id.btn_action));
        View signIn = row(today, 1003);
        assertEquals("签到复查", text(signIn, R.id.btn_action));
        assertEquals("66号", text(signIn, R.id.tv_buyer_address));

        // Tapping the second tab title switches the pager to page 1, whose list only appears once
        // its own load finishes.
        click(((SlidingTabLayout) home.findViewById(R.id.tab_layout)).getTitleView(1));
        RecyclerView tomorrow = waitForPage(home, 1, 1003L, 1009L);
        assertEquals("请于明日签到", text(row(tomorrow, 1003), R.id.tv_time_flag));
        assertEquals("签到", text(row(tomorrow, 1003), R.id.btn_action));
        assertEquals("赵**", text(row(tomorrow, 1009), R.id.tv_buyer_name));

        // Tapping a row opens ActionPickAct with the order id in the "id" long extra;
        // getNextStartedActivity consumes that intent.
        click(row(today, 1001));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActionPickAct.class.getName(), intent.getComponent().getClassName());
        assertEquals(1001L, intent.getLongExtra("id", 0));
    }

    @Test
    public void anEmptyDayShowsItsPromptWhoseTapReloadsAndAPullRefreshes() {
        // The original array is kept so it can be put back; an empty "orders" array makes the
        // first load return nothing.
        JsonArray orders = server.store.data.getAsJsonArray("orders");
        server.store.data.add("orders", new JsonArray());
        HomeAct home = startSignedIn();
        // The fragment is captured once, while its view is read again on each poll because it
        // changes when the empty view is shown.
        Fragment todayPage = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        waitFor("the empty view", () -> todayPage.getView().findViewById(R.id.vary_msg) != null
                && "暂无相关工单(点击刷新)".equals(((TextView) todayPage.getView().findViewById(R.id.vary_msg)).getText().toString()));
        TextView empty = todayPage.getView().findViewById(R.id.vary_msg);

        // Restoring the array before the tap means the reload finds the six orders.
        server.store.data.add("orders", orders);
        // The tap goes to the message's parent, which holds the click listener for the reload.
        click((View) empty.getParent());
        RecyclerView today = waitForPage(home, 0, 1001L, 1002L, 1004L, 1007L, 1008L, 1003L);

        // The array put back above is the one the store holds, so removing 1001 from it takes that
        // order out of the next load.
        orders.remove(order(this, 1001));
        // The same 200 pixel downward drag that pull performs, here inline.
        long t = SystemClock.uptimeMillis();
        today.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        today.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 250, 0));
        today.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 250, 0));
        // After the pull, the page lists the same rows minus 1001.
        waitForPage(home, 0, 1002L, 1004L, 1007L, 1008L, 1003L);
    }

    @Test
    public void aFailedFirstLoadOffersTheRetry() {
        // The intent is captured while requests still reach the test server, so signing in works
        // before the network is cut.
        Intent intent = homeIntent();
        // Pointing HttpService at NO_SERVER before the home screen is built makes its first load
        // fail.
        System.setProperty(HttpService.SERVER_SETTING, NO_SERVER);
        HomeAct home = Robolectric.buildActivity(HomeAct.class, intent).setup().get();
        Fragment todayPage = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        waitFor("the retry", () -> todayPage.getView().findViewById(R.id.vary_msg) != null
                && "暂无相关工单(点击刷新)".equals(((TextView) todayPage.getView().findViewById(R.id.vary_msg)).getText().toString()));

        // Restoring the server address before the tap lets the retry succeed.
        System.setProperty(HttpService.SERVER_SETTING, server.baseUrl());
        click((View) todayPage.getView().findViewById(R.id.vary_msg).getParent());
        waitForPage(home, 0, 1001L, 1002L, 1004L, 1007L, 1008L, 1003L);
    }

    @Test
    public void aNewerVersionOffersTheUpdate() {
        // Raising the server's version above the app's own makes the home screen offer an update.
        server.store.data.getAsJsonArray("version").get(0).getAsJsonObject().addProperty("version", "1.0.1");
        // Storage permission is granted beforehand, so the update dialog appears without a
        // permission request first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        startSignedIn();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.version) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.0.1", ((TextView) dialog.findViewById(R.id.version)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.update_reson)).getText().toString());
        // A visible cancel button means the offered update can be declined.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void theSameVersionShowsTheWorkersHint() {
        // The version stays equal to the app's, and this worker state produces a hint instead.
        JsonObject worker = server.store.data.getAsJsonArray("workers").get(0).getAsJsonObject();
        worker.addProperty("is_old_worker", "Y");
        worker.addProperty("is_examine", 2);
        startSignedIn();
        waitFor("the hint", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("认证未通过", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // No version view in the dialog shows it is the hint, not the update dialog.
        assertNull(dialog.findViewById(R.id.version));
    }

    @Test
    public void leavingTheAppAsksNothingMoreAndStopsTheCountdowns() throws InterruptedException {
        server.store.data.getAsJsonArray("version").get(0).getAsJsonObject().addProperty("version", "1.0.1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The controller is kept so the test can pause, stop and destroy the activity itself.
        ActivityController<HomeAct> controller = Robolectric.buildActivity(HomeAct.class, homeIntent()).setup();
        HomeAct home = controller.get();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.cancel) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        // The first row's bean is kept to compare its countdown before and after destruction.
        OrderList.RowsBean first = ((HomeListAdpater) waitForPage(home, 0, 1001L, 1002L, 1004L, 1007L, 1008L, 1003L)
                .getAdapter()).getDataList().get(0);
        // Counts the dialogs shown so far, so any dialog appearing after leaving the app would be
        // detected.
        int dialogs = ShadowDialog.getShownDialogs().size();

        // The second back press in a row finishes the activity, as backTwiceLeavesTheApp shows.
        home.onBackPressed();
        home.onBackPressed();
        controller.pause();
        // a version request made now would be answered within this second
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // No new dialog means nothing was shown once the app had been left.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        controller.stop().destroy();
        long countDown = first.getCountDown();
        // Two seconds of looper time would run two countdown ticks if its timer were still
        // scheduled; the unchanged value shows it stopped on destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(countDown, first.getCountDown());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        HomeAct home = startSignedIn();
        // The first back press only shows the exit prompt toast; the activity keeps running.
        home.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
