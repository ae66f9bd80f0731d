/*
 * Checks the order lists outside the detail screen against the stub server: the work-order tabs
 * and their counts, search, the abnormal and accounting tabs, and the confirmation of a handled
 * problem. Tests reach each screen from the signed-in home or from MineAct. They poll with waitFor
 * until the asynchronous loads match, then assert on rows by order id and on the server's stored
 * orders. Row, id and page helpers come from HomeTest.
 */
package com.jaltevik;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jaltevik.net.HttpService;
import com.jaltevik.ui.act.AbnormalOrderAct;
import com.jaltevik.ui.act.AccountingOrderAct;
import com.jaltevik.ui.act.ActionPickAct;
import com.jaltevik.ui.act.HandleOrderAct;
import com.jaltevik.ui.act.HomeAct;
import com.jaltevik.ui.act.MineAct;
import com.jaltevik.ui.act.SearchAct;
import com.jaltevik.ui.act.WorkOrderAct;
import com.jaltevik.view.commontablayout.CommonTabLayout;
import com.jaltevik.view.commontablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static com.jaltevik.HomeTest.NO_SERVER;
import static com.jaltevik.HomeTest.ids;
import static com.jaltevik.HomeTest.order;
import static com.jaltevik.HomeTest.pull;
import static com.jaltevik.HomeTest.row;
import static com.jaltevik.HomeTest.text;
import static com.jaltevik.HomeTest.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderListsTest extends AppTestBase {

    private MineAct openMine() {
        HomeAct home = startSignedIn();
        // The right toolbar button of the home screen opens MineAct.
        click(home.findViewById(R.id.title_right_toolbar));
        return follow(home, MineAct.class);
    }

    /** A tab's title as shown; the counts' answer and the lists' own counts pad it differently. */
    private static String title(TextView tab) {
        // trim removes only leading and trailing whitespace, so the newline between label and
        // count stays part of the expected text.
        return tab.getText().toString().trim();
    }

    @Test
    public void workOrderTabsCountAndListTheOrdersByStatus() {
        HomeAct home = startSignedIn();
        click(home.findViewById(R.id.title_left));
        WorkOrderAct work = follow(home, WorkOrderAct.class);
        CommonTabLayout tabs = work.findViewById(R.id.tab_layout);
        // The four status tabs hold 7 orders between them, while all counts 9; the other two, 1005
        // and 1006, are accounting orders.
        List<String> titles = Arrays.asList("全部\n 9", "待接单\n 2", "待预约\n 1", "待签到\n 2", "待完工\n 2");
        // All five titles must match in the same poll, since the counts can arrive partly.
        waitFor("the counts", () -> {
            for (int i = 0; i < titles.size(); i++) {
                if (!title(tabs.getTitleView(i)).equals(titles.get(i))) {
                    return false;
                }
            }
            return true;
        });

        waitForPage(work, 0, 1001L, 1002L, 1003L, 1004L, 1005L, 1006L, 1007L, 1008L, 1009L);
        // lists[i] holds the ids expected in tab i + 1, in the order shown.
        Long[][] lists = {{1001L, 1009L}, {1002L}, {1003L, 1007L}, {1004L, 1008L}};
        for (int i = 0; i < lists.length; i++) {
            click(tabs.getTitleView(i + 1));
            waitForPage(work, i + 1, lists[i]);
        }
    }

    @Test
    public void searchMatchesTheTextAgainstTheOrdersAndAnEmptyQueryIsRefused() {
        // 1009 has no goods
        JsonArray goods = server.store.data.getAsJsonArray("goods");
        // The goods row at index 8 is checked to belong to 1009, so a reordered store fails here
        // instead of removing another order's goods; the row is put back later in the test.
        JsonElement zhaoGoods = goods.get(8);
        assertEquals(1009, zhaoGoods.getAsJsonObject().get("order_title_id").getAsInt());
        goods.remove(zhaoGoods);
        HomeAct home = startSignedIn();
        waitForPage(home, 0, 1001L, 1002L, 1004L, 1007L, 1008L, 1003L);
        click(home.findViewById(R.id.view_search));
        SearchAct search = follow(home, SearchAct.class);
        TextView edit = search.findViewById(R.id.edit);
        RecyclerView list = search.findViewById(R.id.recycle_view);

        // An empty query is refused with a toast and no search.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("请输入搜索内容");

        edit.setText("陈女士");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the buyer's order", () -> ids(list).equals(Arrays.asList(1004L)));
        // The buyer's order shows a count of x2 for its goods.
        assertEquals("x2", text(row(list, 1004), R.id.tv_service_num));
        // each found order shows its own count, none without goods
        edit.setText("赵先生");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the other buyer's order", () -> ids(list).equals(Arrays.asList(1009L)));
        assertEquals("", text(row(list, 1009), R.id.tv_service_num));

        // a failed pull ends, and can be made again
        System.setProperty(HttpService.SERVER_SETTING, NO_SERVER);
        pull(list);
        assertTrue(list.getTranslationY() > 0);
        waitFor("the list back up", () -> list.getTranslationY() == 0);
        // After the server and the goods row are restored, a second pull refreshes 1009's count to
        // x1.
        System.setProperty(HttpService.SERVER_SETTING, server.baseUrl());
        goods.add(zhaoGoods);
        pull(list);
        waitFor("the goods' count", () -> text(row(list, 1009), R.id.tv_service_num).equals("x1"));

        // Searching by order number finds 1006, a settled order that is absent from the home list.
        edit.setText("SO1006");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the settled order", () -> ids(list).equals(Arrays.asList(1006L)));

        edit.setText("无此工单");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An unmatched query replaces the list with the empty-state message.
        waitFor("the empty view", () -> search.findViewById(R.id.vary_msg) != null);
        assertEquals("暂无相关工单", ((TextView) search.findViewById(R.id.vary_msg)).getText().toString());
    }

    @Test
    public void abnormalTabsListTheirOrdersAndTheWorkerConfirmsAHandledOne() {
        MineAct mine = openMine();
        click(mine.findViewById(R.id.view_abnormal_order));
        AbnormalOrderAct abnormal = follow(mine, AbnormalOrderAct.class);
        SlidingTabLayout tabs = abnormal.findViewById(R.id.tab_layout);
        waitFor("the counts", () -> title(tabs.getTitleView(0)).equals("处理中\n 1")
                && title(tabs.getTitleView(1)).equals("已处理\n 1"));
        // Order 1007 is still being handled and 1008 has been handled; each tab's button shows its
        // state.
        RecyclerView inHandling = waitForPage(abnormal, 0, 1007L);
        assertEquals("处理中", text(row(inHandling, 1007), R.id.btn_action));

        click(tabs.getTitleView(1));
        RecyclerView handled = waitForPage(abnormal, 1, 1008L);
        assertEquals("已处理", text(row(handled, 1008), R.id.btn_action));
        click(row(handled, 1008));
        HandleOrderAct handle = follow(abnormal, HandleOrderAct.class);
        // The handling texts are read from the decor view once the result is filled.
        waitFor("the handling", () -> text(handle.getWindow().getDecorView(), R.id.tv_result).length() > 0);
        assertEquals("买家要求改期", text(handle.getWindow().getDecorView(), R.id.tv_question));
        assertEquals("已与买家约定新时间", text(handle.getWindow().getDecorView(), R.id.tv_result));

        // Confirming a handled order opens its detail by id, finishes this screen and clears
        // abnormal on the server.
        click(handle.findViewById(R.id.btn_next));
        waitFor("the order", () -> shadowOf(handle).peekNextStartedActivity() != null);
        Intent intent = shadowOf(handle).getNextStartedActivity();
        assertEquals(ActionPickAct.class.getName(), intent.getComponent().getClassName());
        assertEquals(1008L, intent.getLongExtra("id", 0));
        assertTrue(handle.isFinishing());
        assertEquals(0, order(this, 1008).get("abnormal").getAsInt());
    }

    @Test
    public void anOrderStillInHandlingCannotBeConfirmed() {
        startSignedIn();
        Intent intent = new Intent().putExtra("id", 1007L);
        // The screen is built directly for 1007, whose problem is still being handled.
        HandleOrderAct handle = Robolectric.buildActivity(HandleOrderAct.class, intent).setup().get();
        waitFor("the problem", () -> text(handle.getWindow().getDecorView(), R.id.tv_question).length() > 0);
        assertEquals("买家电话无人接听", text(handle.getWindow().getDecorView(), R.id.tv_question));

        click(handle.findViewById(R.id.btn_next));
        // Confirming is refused with a toast; nothing starts and the order stays abnormal.
        waitForToast("该工单异常还在处理中");
        assertNull(shadowOf(handle).peekNextStartedActivity());
        assertEquals(1, order(this, 1007).get("abnormal").getAsInt());
    }

    @Test
    public void accountingTabsListSettlingAndSettledOrders() {
        MineAct mine = openMine();
        click(mine.findViewById(R.id.view_accounting_order));
        AccountingOrderAct accounting = follow(mine, AccountingOrderAct.class);
        SlidingTabLayout tabs = accounting.findViewById(R.id.tab_layout);
        waitFor("the counts", () -> title(tabs.getTitleView(0)).equals("结算中\n 1")
                && title(tabs.getTitleView(1)).equals("已结算\n 1"));
        View settling = row(waitForPage(accounting, 0, 1005L), 1005);
        assertEquals("结算中", text(settling, R.id.btn_action));
        // A settling row hides its time flag.
        assertEquals(View.GONE, settling.findViewById(R.id.tv_time_flag).getVisibility());

        click(tabs.getTitleView(1));
        // A settled row offers a view button instead.
        assertEquals("查看", text(row(waitForPage(accounting, 1, 1006L), 1006), R.id.btn_action));
    }
}
