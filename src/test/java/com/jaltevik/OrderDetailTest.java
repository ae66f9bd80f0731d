/*
 * Drives the order detail screen against a stub server. Each test signs in and opens one order's
 * detail, then checks the detail's texts and actions and what those actions change in the server's
 * stored JSON. The static helpers read views by id, click grid buttons and popups, and find order
 * or goods objects in server.store.data by key. Together they let a test act on the UI and then
 * assert on the data the server holds. Detail readers such as text, rows and timeline expect a
 * detail that openOrder or loaded has already waited on.
 */
package com.jaltevik;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltevik.adapter.HomeListAdpater;
import com.jaltevik.pop.SelectMapPopDialog;
import com.jaltevik.ui.act.ActionPickAct;
import com.jaltevik.ui.act.ActionResultAct;
import com.jaltevik.ui.act.CalculateRouteActivity;
import com.jaltevik.ui.act.HomeAct;
import com.jaltevik.ui.act.QuestionAct;
import com.jaltevik.ui.act.RemarksAct;
import com.jaltevik.ui.act.RemarksEditAct;
import com.jaltevik.ui.act.TMWebviewAct;
import com.jaltevik.ui.act.WorkOrderAct;
import com.jaltevik.view.PullDownScrollView;
import com.jaltevik.view.commontablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailTest extends AppTestBase {

    /** Signs in, opens the work orders, clicks the order's row in the "all" tab and waits for its detail. */
    static ActionPickAct openOrder(long id) {
        // Most tests here enter through this path, so a change to the home screen's title button
        // or the work-order tabs affects them all.
        HomeAct home = startSignedIn();
        tap(home, R.id.title_left);
        WorkOrderAct orders = follow(home, WorkOrderAct.class);
        // the "all" tab (flag 5); its list shows once loaded
        View tab = orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("flag") == 5).findFirst().get().getView();
        // The list view exists only after the fragment's layout is in place, so it is polled for
        // before its adapter can be read.
        waitFor("the orders", () -> tab.findViewById(R.id.recycle_view) != null);
        RecyclerView list = tab.findViewById(R.id.recycle_view);
        HomeListAdpater adapter = (HomeListAdpater) list.getAdapter();
        // The adapter starts empty while the orders load, so the search below waits for at least
        // one row.
        waitFor("the orders", () -> adapter.getItemCount() > 0);
        int row = 0;
        // Linear search of the adapter's data for the id; an id missing from the list runs past
        // the end and fails with an index exception.
        while (adapter.getDataList().get(row).getOrder_title_id() != id) {
            row++;
        }
        // A RecyclerView binds holders only for rows on screen, so the row is scrolled into view
        // and its holder awaited before the click. For example, in the all tab 1009 sits at index
        // 8.
        list.scrollToPosition(row);
        // The lambda below needs an effectively final copy of row, which the loop keeps changing.
        int position = row;
        waitFor("row " + id, () -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
        // The click starts the detail, which is then held until its title is filled.
        return loaded(follow(orders, ActionPickAct.class));
    }

    static ActionPickAct loaded(ActionPickAct detail) {
        // An empty title means the order has not arrived yet; callers wait on this before reading
        // any other field.
        waitFor("the detail", () -> !text(detail, R.id.title).isEmpty());
        return detail;
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and a null pointer if the id is
        // absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of view textId in the shown rows of a list or grid. */
    static List<String> rows(Activity activity, int listId, int textId) {
        ViewGroup list = activity.findViewById(listId);
        List<String> texts = new ArrayList<>();
        // Only attached children are read, that is the rows laid out on screen, not the adapter's
        // whole data; each row must contain textId.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The steps of the order's timeline, as shown. */
    static List<String> timeline(Activity detail) {
        return rows(detail, R.id.list_view_timeline, R.id.tv_content);
    }

    /** Clicks the button of the detail's action grid that reads label. */
    static void action(ActionPickAct detail, String label) {
        ViewGroup grid = detail.findViewById(R.id.grid_view_actions);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView button = grid.getChildAt(i).findViewById(R.id.tv_action);
            // contentEquals compares against a CharSequence, since getText need not return a
            // String; the first button that matches is clicked.
            if (label.contentEquals(button.getText())) {
                click(button);
                return;
            }
        }
        // Reached when no button reads label, so the failure names the missing action.
        throw new AssertionError("no action " + label);
    }

    static PopupWindow popup() {
        // The shadow keeps the latest popup shown by the app, and confirm checks that it is still
        // showing before using it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Confirms the popup on screen. */
    static void confirm() {
        assertTrue(popup().isShowing());
        click(popup().getContentView().findViewById(R.id.btn_confirm));
    }

    /** The server's order of the id. */
    static JsonObject order(StubServer server, long id) {
        // The returned object is the store's own element, so a test that changes it changes what
        // the store holds.
        return find(server, "orders", "order_title_id", id);
    }

    static int status(StubServer server, long id) {
        // For example, this is 55 for 1001 once the worker has taken it.
        return order(server, id).get("worker_status").getAsInt();
    }

    /** Clicks the view id of the activity. */
    static void tap(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The server's goods row of the sub-order id. */
    static JsonObject goods(StubServer server, long id) {
        return find(server, "goods", "order_sub_id", id);
    }

    private static JsonObject find(StubServer server, String list, String key, long id) {
        // Scans the named array in order and returns the first object whose key matches; a missing
        // key makes get return null and the comparison throw.
        for (JsonElement e : server.store.data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + key + " " + id);
    }

    @Test
    public void theDetailShowsTheOrderAndAPullDownLoadsItAgain() {
        ActionPickAct detail = openOrder(1003);
        // Order 1003 is due for sign-in tomorrow, so the grid offers only the problem and
        // reschedule actions and the next button is refused with a toast.
        assertEquals("签到操作", text(detail, R.id.title));
        assertEquals("李女士", text(detail, R.id.tv_buyer_name));
        assertEquals("66号", text(detail, R.id.tv_real_buyer_address));
        assertEquals("共2项服务", text(detail, R.id.tv_total_service_num));
        assertEquals(Arrays.asList("服务站派单"), timeline(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.additional_services_ll).getVisibility());
        // tomorrow's sign-in can be moved, not done yet
        assertEquals(Arrays.asList("遇到问题", "改约"), rows(detail, R.id.grid_view_actions, R.id.tv_action));
        assertEquals("请于明天签到", text(detail, R.id.btn_next));
        tap(detail, R.id.btn_next);
        waitForToast("未到签到时间");

        // the station adds a step on the server
        JsonObject step = new JsonObject();
        step.addProperty("order_title_id", 1003);
        step.addProperty("opt_content", "服务站已回访买家");
        server.store.data.getAsJsonArray("timeline").add(step);
        pullDown(detail.findViewById(R.id.mPullDownScrllView));
        // The refresh is asynchronous, so the check waits for two steps before comparing their
        // order.
        waitFor("the new step", () -> timeline(detail).size() == 2);
        assertEquals(Arrays.asList("服务站已回访买家", "服务站派单"), timeline(detail));
    }

    @Test
    public void aGoodsRowWithoutAPriceShowsNone() {
        // The price of the goods row with sub-order id 4 is blanked before the detail loads; the
        // first price shown is then empty, while the second is still 50.
        goods(server, 4).addProperty("service_money", "");
        ActionPickAct detail = openOrder(1004);
        assertEquals(Arrays.asList("", "50"), rows(detail, R.id.auto_list_view, R.id.price));
    }

    @Test
    public void anOrderOpenedFromANotificationLeavesItsResultOverTheOrderList() {
        // the page opens from a notification
        startSignedIn();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ActionPickAct.class)
                .putExtra("id", 1001L).putExtra("isFromPush", true);
        // The detail is built directly with the push extras, as a notification would open it,
        // without going through the list.
        ActivityController<ActionPickAct> page = Robolectric.buildActivity(ActionPickAct.class, push).setup();
        loaded(page.get());
        // turning the phone does not close the page
        page.recreate();
        ActionPickAct detail = loaded(page.get());
        assertNull(shadowOf(detail).peekNextStartedActivity());

        // the result screen goes over the order list, in a fresh task
        tap(detail, R.id.btn_next);
        waitFor("the result", () -> shadowOf(detail).peekNextStartedActivity() != null);
        // Two activities are started in order; getNextStartedActivity removes each one as it is
        // read, so the first call returns the result screen and the second returns the work-order
        // list.
        assertEquals(ActionResultAct.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals(WorkOrderAct.class.getName(), list.getComponent().getClassName());
        // The list comes in a fresh task, and the detail finishes itself.
        assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(detail.isFinishing());
        page.destroy();
        // Destroying the page starts nothing further.
        assertNull(shadowOf(detail).peekNextStartedActivity());
    }

    private static void pullDown(PullDownScrollView view) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The pull is a long drag: a press at y 10, moves every 30 pixels from 30 to 990, each
        // timed y milliseconds after the press, then a release at 1000.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1000; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, x, 1000, 0));
    }

    /** The tabs of the work orders, opened again, once their counts are in. */
    private static CommonTabLayout counts() {
        // A fresh WorkOrderAct is built so that the counts are fetched again after the server
        // changes.
        CommonTabLayout tabs = Robolectric.buildActivity(WorkOrderAct.class).setup().get().findViewById(R.id.tab_layout);
        // Tab 4 shows its label with an empty count until the counts arrive, so the wait ends when
        // that title changes.
        waitFor("the counts", () -> !"待完工\n ".contentEquals(tabs.getTitleView(4).getText()));
        return tabs;
    }

    @Test
    public void takingAnOrderShowsTheBuyerAndMovesItToBooking() {
        ActionPickAct detail = openOrder(1001);
        // not taken yet: the buyer is masked
        assertEquals("接单操作", text(detail, R.id.title));
        // While 1001 is not taken, the buyer's name, phone and address are masked and rejecting is
        // the only action.
        assertEquals("李**", text(detail, R.id.tv_buyer_name));
        assertEquals("139****5678", text(detail, R.id.tv_buyer_mobile));
        assertEquals("*********", text(detail, R.id.tv_buyer_address));
        assertEquals(Arrays.asList("拒接此单"), rows(detail, R.id.grid_view_actions, R.id.tv_action));

        tap(detail, R.id.btn_next);
        ActionResultAct result = follow(detail, ActionResultAct.class);
        assertEquals("接单成功", text(result, R.id.tv_result));
        tap(result, R.id.img_result);
        ActionPickAct next = loaded(follow(result, ActionPickAct.class));
        assertEquals("预约操作", text(next, R.id.title));
        assertEquals("李女士", text(next, R.id.tv_buyer_name));
        assertEquals(Arrays.asList("师傅已接单", "服务站派单"), timeline(next));
        // Taking the order moves it to booking on the server.
        assertEquals(55, status(server, 1001));

        CommonTabLayout tabs = counts();
        // Compared with the starting counts in OrderListsTest, the to-take tab drops from 2 to 1
        // and the to-book tab rises from 1 to 2.
        assertEquals("待接单\n 1", tabs.getTitleView(1).getText().toString());
        assertEquals("待预约\n 2", tabs.getTitleView(2).getText().toString());
    }

    @Test
    public void rejectingAnOrderSendsItBackAndOffTheWorkersLists() {
        ActionPickAct detail = openOrder(1009);
        action(detail, "拒接此单");
        confirm();
        ActionResultAct result = follow(detail, ActionResultAct.class);
        assertEquals("拒接此工单成功", text(result, R.id.tv_result));
        tap(result, R.id.img_result);
        assertTrue(detail.isFinishing());
        // Rejecting clears worker_id on the server.
        assertEquals(0, order(server, 1009).get("worker_id").getAsInt());

        CommonTabLayout tabs = counts();
        // The order leaves this worker's lists: all drops from 9 to 8 and to-take from 2 to 1.
        assertEquals("全部\n 8", tabs.getTitleView(0).getText().toString());
        assertEquals("待接单\n 1", tabs.getTitleView(1).getText().toString());
    }

    @Test
    public void theBuyerIsCalledAfterThePermissionAndTheAddressAndGoodsOpen() {
        ActionPickAct detail = openOrder(1002);
        tap(detail, R.id.tv_buyer_mobile);
        assertEquals("确认向13700001111拨打电话",
                ((TextView) popup().getContentView().findViewById(R.id.tv_dialog_content)).getText().toString());
        confirm();
        // no call until the permission is given
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(detail).getNextStartedActivity().getAction());
        assertNull(shadowOf(detail).peekNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The result callback is called directly, as it would be after the user grants the
        // permission; only then is the dial intent started.
        detail.onRequestPermissionsResult(820, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700001111", dial.getDataString());

        // The address row opens the route screen with the region and street split into two texts.
        tap(detail, R.id.ll_adress);
        CalculateRouteActivity route = follow(detail, CalculateRouteActivity.class);
        assertEquals("浙江省 杭州市 西湖区", text(route, R.id.tv_route_tag));
        assertEquals("教工路18号", text(route, R.id.tv_route_address));

        AdapterView<?> goods = detail.findViewById(R.id.auto_list_view);
        // Clicking the first goods row opens a web page for that item.
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        TMWebviewAct page = follow(detail, TMWebviewAct.class);
        assertEquals("http://h5.m.taobao.com/awp/core/detail.htm?id=500000002",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view_msg)).getLastLoadedUrl());
    }

    @Test
    public void theMapChoiceRoutesFromWhereTheUserIsAndDropsAMapAppOnceRemoved() {
        ActionPickAct detail = openOrder(1003);
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        baidu.applicationInfo = new ApplicationInfo();
        baidu.applicationInfo.packageName = baidu.packageName;
        // A map app package is installed in the shadow package manager, so the chooser lists
        // exactly one option.
        shadowOf(detail.getPackageManager()).installPackage(baidu);
        // the route goes to the installed map app
        SelectMapPopDialog maps = new SelectMapPopDialog(detail, new FrameLayout(detail));
        maps.setData("教工路18号");
        maps.show(detail.findViewById(R.id.title));
        ListView options = popup().getContentView().findViewById(R.id.map_listview);
        assertEquals(1, options.getCount());
        // The item click starts the map app with a destination and no origin, leaving the start to
        // the user's location.
        options.performItemClick(null, 0, 0);
        Uri route = shadowOf(detail).getNextStartedActivity().getData();
        assertEquals("教工路18号", route.getQueryParameter("destination"));
        assertNull(route.getQueryParameter("origin"));

        // the map app is removed: the choice no longer offers it
        shadowOf(detail.getPackageManager()).removePackage(baidu.packageName);
        // After the package is removed, setting the data again makes the dialog recheck the
        // installed apps; it shows the install hint and drops its adapter.
        maps.setData("教工路18号");
        waitForToast("请安装高德地图或者百度地图");
        assertNull(options.getAdapter());
    }

    @Test
    public void remarksShowTheStationsNoteAndAnEditedRemarkComesBack() {
        ActionPickAct detail = openOrder(1003);
        tap(detail, R.id.title_right_toolbar);
        RemarksAct remarks = follow(detail, RemarksAct.class);
        assertEquals("暂无备注信息", text(remarks, R.id.tv_remark));
        // The station's note loads after the screen opens, so its section is awaited.
        waitFor("the station's note", () -> remarks.findViewById(R.id.view_fen).getVisibility() == View.VISIBLE);
        assertEquals("买家要求上门前一小时电话联系", text(remarks, R.id.tv_fen_content));

        tap(remarks, R.id.btn_edit);
        RemarksEditAct edit = follow(remarks, RemarksEditAct.class);
        // Saving an empty remark is refused with a toast before any text is typed.
        tap(edit, R.id.btn_edit);
        waitForToast("请输入备注内容");
        type(edit, R.id.edit_remark, "需带五米梯子");
        tap(edit, R.id.btn_edit);
        waitForToast("保存成功");
        assertTrue(edit.isFinishing());
        // the detail loads the order again
        waitFor("the detail again", () -> detail.findViewById(R.id.view_question).getVisibility() == View.VISIBLE);
        tap(detail, R.id.title_right_toolbar);
        RemarksAct again = follow(detail, RemarksAct.class);
        assertEquals("需带五米梯子", text(again, R.id.tv_remark));
        // The update time shown is the one the server stored when the remark was saved.
        assertEquals("最近更新时间：" + order(server, 1003).get("memo_updatetime").getAsString(), text(again, R.id.tv_time));
    }

    @Test
    public void aProblemIsChosenByLevelsAndMarksTheOrderAbnormal() {
        ActionPickAct detail = openOrder(1003);
        action(detail, "遇到问题");
        QuestionAct first = follow(detail, QuestionAct.class);
        assertEquals("客户失约", rows(first, R.id.list_view, R.id.tv_content).get(0));
        // Problems come in two levels: a first-level pick opens a second QuestionAct with its
        // sub-problems.
        click(((ViewGroup) first.findViewById(R.id.list_view)).getChildAt(0));
        QuestionAct second = follow(first, QuestionAct.class);
        assertEquals("客户出差没时间", rows(second, R.id.list_view, R.id.tv_content).get(0));
        click(((ViewGroup) second.findViewById(R.id.list_view)).getChildAt(0));
        // a pick put aside and made again is asked and sent once
        click(popup().getContentView().findViewById(R.id.btn_cancel));
        click(((ViewGroup) second.findViewById(R.id.list_view)).getChildAt(0));
        assertEquals("客户失约/客户出差没时间",
                ((TextView) popup().getContentView().findViewById(R.id.tv_dialog_title)).getText().toString());
        confirm();
        waitForToast("提交成功，等待服务站处理");
        // After the submission the detail opens again with the problem as its newest step, and the
        // order is marked abnormal on the server.
        ActionPickAct again = loaded(follow(second, ActionPickAct.class));
        assertEquals("遇到问题：客户失约/客户出差没时间", timeline(again).get(0));
        assertEquals(1, order(server, 1003).get("abnormal").getAsInt());
    }
}
