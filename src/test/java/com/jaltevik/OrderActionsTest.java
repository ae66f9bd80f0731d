/*
 * Drives the actions on an order's detail screen: booking and moving a visit, reporting a failed
 * booking, signing in with the device's location, finishing with photos and the buyer's code,
 * finishing a partner order, and adjusting services. Each test checks the screens that follow and
 * what the server's store records. Opening an order, tapping, confirming, popups and reading the
 * timeline are static helpers taken from OrderDetailTest. This class adds choosing a date and a
 * time slot, writing and picking photos, and reading the screen's location client by reflection.
 * The order and status helpers read the store of this test's server, so each assertion sees what
 * the app's requests wrote.
 */
package com.jaltevik;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.msf.application.MsfSignActivity;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.jaltevik.net.HttpService;
import com.jaltevik.ui.act.ActionPickAct;
import com.jaltevik.ui.act.ActionResultAct;
import com.jaltevik.ui.act.CancelYuYueAct;
import com.jaltevik.ui.act.ChangeServiceGoodsAct;
import com.jaltevik.ui.act.FullScreenImgAct;
import com.jaltevik.ui.act.OrderFailAct;
import com.jaltevik.ui.act.ReYuyueAct;
import com.jaltevik.util.TimeUtil;
import com.wq.photo.PhotoPickActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import stubserver.Store;

import static com.jaltevik.OrderDetailTest.action;
import static com.jaltevik.OrderDetailTest.confirm;
import static com.jaltevik.OrderDetailTest.loaded;
import static com.jaltevik.OrderDetailTest.openOrder;
import static com.jaltevik.OrderDetailTest.popup;
import static com.jaltevik.OrderDetailTest.tap;
import static com.jaltevik.OrderDetailTest.text;
import static com.jaltevik.OrderDetailTest.timeline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderActionsTest extends AppTestBase {

    /**
     * LocalDate.toString gives the ISO yyyy-MM-dd form, matching the date part of the stored
     * next_time values.
     */
    private static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    private JsonObject order(long id) {
        return OrderDetailTest.order(server, id);
    }

    private int status(long id) {
        return OrderDetailTest.status(server, id);
    }

    /**
     * findViewsWithText matches views whose text contains the given text, ignoring case, and
     * get(0) takes the first in tree order; if nothing matches, get(0) throws.
     */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Opens the date chooser and takes the day it offers first: tomorrow. */
    private static void pickTomorrow(Activity activity) {
        // Confirming the date dialog without moving it takes the first day it offers, and the
        // field must then begin with TimeUtil.getAfterDay().
        tap(activity, R.id.tv_select_day);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(text(activity, R.id.tv_select_day).startsWith(TimeUtil.getAfterDay()));
    }

    private static void pickSlot(Activity activity, int slot) {
        // Slots are indexed in grid order; in these tests slot 0 stores 07:10:00, slot 1 13:00:00
        // and slot 2 19:00:00.
        ViewGroup slots = activity.findViewById(R.id.grid_select_service_time);
        click(slots.getChildAt(slot).findViewById(R.id.tv_time));
    }

    @Test
    public void bookingChecksDateAndSlotThenBooksTheVisitWhichCanBeMoved() {
        ActionPickAct detail = openOrder(1002);
        // The statement-times popup opens and its confirm button closes it, before booking starts.
        tap(detail, R.id.tv_statement_times);
        assertTrue(popup().isShowing());
        click(popup().getContentView().findViewById(R.id.btn_confirm));
        assertFalse(popup().isShowing());

        // Validation runs in order: no date gives the date toast, then a missing slot gives the
        // slot toast; only with both does the confirm dialog come.
        tap(detail, R.id.btn_next);
        waitForToast("请选择预约日期");
        pickTomorrow(detail);
        tap(detail, R.id.btn_next);
        waitForToast("请选择预约时间段");
        pickSlot(detail, 1);
        tap(detail, R.id.btn_next);
        confirm();

        ActionResultAct result = follow(detail, ActionResultAct.class);
        assertEquals("预约成功", text(result, R.id.tv_result));
        assertTrue(text(result, R.id.tv_result_flag).endsWith("下午  13：00─18：59"));
        assertEquals(56, status(1002));
        // Tomorrow plus slot 1's start: the store holds "<tomorrow> 13:00:00".
        assertEquals(TOMORROW + " 13:00:00", order(1002).get("next_time").getAsString());
        // The result image opens the reloaded detail, now offering the sign-in action.
        tap(result, R.id.img_result);
        ActionPickAct next = loaded(follow(result, ActionPickAct.class));
        assertEquals("签到操作", text(next, R.id.title));
        // the booking names the worker and the worker's phone
        assertEquals("张师傅(13800000001)预约上门时间：" + TOMORROW + " 下午", timeline(next).get(0));

        // a visit booked for tomorrow can be moved, saying why
        action(next, "改约");
        CancelYuYueAct cancel = follow(next, CancelYuYueAct.class);
        // Moving the visit requires a reason first, then the new date, then the slot.
        tap(cancel, R.id.btn_confirm);
        waitForToast("请输入原因");
        type(cancel, R.id.edit_remark, "买家临时出差");
        tap(cancel, R.id.btn_confirm);
        ReYuyueAct again = follow(cancel, ReYuyueAct.class);
        tap(again, R.id.btn_confirm);
        waitForToast("请选择日期");
        pickTomorrow(again);
        tap(again, R.id.btn_confirm);
        waitForToast("请选择时间段");
        pickSlot(again, 2);
        tap(again, R.id.btn_confirm);
        confirm();
        waitForToast("改约成功");
        // The timeline grows to three entries with the newest at index 0, the move's reason and
        // new time.
        waitFor("the detail again", () -> timeline(next).size() == 3);
        assertEquals("改约：买家临时出差，新上门时间：" + TOMORROW + " 晚上", timeline(next).get(0));
        // Slot 2 replaces the stored time with 19:00:00 on the same day.
        assertEquals(TOMORROW + " 19:00:00", order(1002).get("next_time").getAsString());
    }

    @Test
    public void aFailedBookingIsBookedAgainLaterOrGoesToTheHeadOffice() {
        ActionPickAct detail = openOrder(1002);
        action(detail, "预约失败");
        OrderFailAct fail = follow(detail, OrderFailAct.class);
        // The failure form checks the date first, then, after date and slot, the reason.
        tap(fail, R.id.btn_confirm);
        waitForToast("请选择日期");
        pickTomorrow(fail);
        pickSlot(fail, 0);
        tap(fail, R.id.btn_confirm);
        waitForToast("请选择原因");
        chooseReason(fail, 0);
        confirm();
        ActionResultAct result = follow(fail, ActionResultAct.class);
        // Slot 0 sets the rebooking time to 07:10 tomorrow, both in the result text and in
        // next_time.
        assertEquals("请于" + TOMORROW + "上午  07：10─12：59再次预约", text(result, R.id.tv_result_flag));
        assertEquals(55, status(1002));
        assertEquals(TOMORROW + " 07:10:00", order(1002).get("next_time").getAsString());
        tap(result, R.id.img_result);
        // Here the result image finishes the detail instead of reopening it.
        assertTrue(detail.isFinishing());

        // a wrong address: the order is frozen for the head office to hand on
        detail = openOrder(1002);
        action(detail, "预约失败");
        fail = follow(detail, OrderFailAct.class);
        pickTomorrow(fail);
        pickSlot(fail, 0);
        // Reason index 4 is the wrong-address reason; the store then sets both is_address_correct
        // and abnormal to 1.
        chooseReason(fail, 4);
        confirm();
        result = follow(fail, ActionResultAct.class);
        assertEquals("工单将被冻结，转交总部复核", text(result, R.id.tv_result_flag));
        assertEquals(1, order(1002).get("is_address_correct").getAsInt());
        assertEquals(1, order(1002).get("abnormal").getAsInt());
    }

    private static void chooseReason(OrderFailAct fail, int reason) {
        // Clicks the reason and then confirm, leaving the caller only to answer the confirm
        // dialog.
        ViewGroup reasons = fail.findViewById(R.id.auto_list_reason);
        click(reasons.getChildAt(reason).findViewById(R.id.tv_time));
        tap(fail, R.id.btn_confirm);
    }

    @Test
    public void signingInAsksForTheLocationAndSendsWhereTheDeviceIs() throws Exception {
        // the visit's time has come (an hour ago)
        order(1003).addProperty("next_time", LocalDateTime.now().minusHours(2).format(Store.TIME));
        // The visit window ended an hour ago, so the detail offers signing in.
        order(1003).addProperty("next_time_end", LocalDateTime.now().minusHours(1).format(Store.TIME));

        ActionPickAct detail = openOrder(1003);
        assertEquals("签到", text(detail, R.id.btn_next));
        tap(detail, R.id.btn_next);
        // The first tap asks for location permission, with fine location as its first entry.
        String[] asked = shadowOf(detail).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        // The permission request is recorded as a started activity and removed here, so the later
        // follow finds the result screen.
        shadowOf(detail).getNextStartedActivity(); // the permission request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked[0]);
        // The result is delivered by hand, with the screen's request code and a grant for the
        // fine-location permission.
        detail.onRequestPermissionsResult(2441, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // the device does not know where it is yet; once it does, the worker signs in again
        shadowOf(Looper.getMainLooper()).idle();
        // The first attempt's client is kept so the test can check later that it was stopped.
        AMapLocationClient first = locationClient(detail);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        // Setting a last known GPS location on the LocationManager's shadow lets the second
        // attempt find a position.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        tap(detail, R.id.btn_next);
        ActionResultAct result = follow(detail, ActionResultAct.class);
        // the first attempt's client locates no more
        Field started = AMapLocationClient.class.getDeclaredField("mStarted");
        started.setAccessible(true);
        assertFalse(started.getBoolean(first));
        assertEquals("签到成功", text(result, R.id.tv_result));
        assertTrue(detail.isFinishing());
        assertEquals(57, status(1003));
        // The latitude 30.27 is what the store holds as logged_x.
        assertEquals("30.27", order(1003).get("logged_x").getAsString());
    }

    private static AMapLocationClient locationClient(ActionPickAct detail) throws Exception {
        // Reads the screen's private location client by reflection; a renamed field fails with
        // NoSuchFieldException.
        Field client = ActionPickAct.class.getDeclaredField("mlocationClient");
        client.setAccessible(true);
        return (AMapLocationClient) client.get(detail);
    }

    /** Writes count small images to the device's pictures, grants the picker's permissions, and picks them all. */
    private static void addPhotos(ActionPickAct detail, int count) throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Passes if the directory exists or is created in the emulated file system.
        assertTrue(pictures.isDirectory() || pictures.mkdirs());
        for (int i = 0; i < count; i++) {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            // Each 8 by 8 image gets one red pixel at (i, i), so the files differ; i must stay
            // below 8, so count can be at most 8.
            image.setRGB(i, i, 0xFF0000);
            ImageIO.write(image, "png", new File(pictures, "work" + i + ".png"));
        }
        // Both permissions are granted before the picker opens, so it lists the images without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ViewGroup grid = detail.findViewById(R.id.grid_add);
        // The grid's first cell is the add button that opens PhotoPickActivity.
        click(grid.getChildAt(0).findViewById(R.id.grid_img));
        PhotoPickActivity picker = follow(detail, PhotoPickActivity.class);
        View root = picker.findViewById(android.R.id.content);
        for (int i = 0; i < count; i++) {
            // Each image is chosen by its file name shown in the picker.
            click(withText(root, "work" + i + ".png"));
        }
        click(withText(root, "确定"));
        // The picker's result is handed back to the detail by hand.
        shadowOf(detail).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The grid holds the picked photos plus its add cell: count + 1 children.
        waitFor("the photos", () -> grid.getChildCount() == count + 1);
    }

    @Test
    public void finishingNeedsPhotosAndTheBuyersCodeThenShowsThePhotosFromTheServer() throws Exception {
        ActionPickAct detail = openOrder(1004);
        // Finishing with no photos is stopped by the photos toast, and with photos but no code by
        // the code toast.
        tap(detail, R.id.btn_next);
        waitForToast("请上传服务效果图");
        addPhotos(detail, 2);
        tap(detail, R.id.btn_next);
        waitForToast("请输入正确的服务确认码");

        tap(detail, R.id.reisseu_code);
        // After a resend the button is disabled.
        waitForToast("服务确认码已发送至买家手机");
        assertFalse(detail.findViewById(R.id.reisseu_code).isEnabled());

        // "4321" is refused, and "1234" is the code this order accepts.
        type(detail, R.id.service_code_et, "4321");
        tap(detail, R.id.btn_next);
        waitForToast("服务确认码错误");
        type(detail, R.id.service_code_et, "1234");
        tap(detail, R.id.btn_next);
        ActionResultAct result = follow(detail, ActionResultAct.class);
        assertEquals("完工成功", text(result, R.id.tv_result));
        assertEquals(68, status(1004));
        // finished_images holds the uploaded names joined by commas, one per picked photo.
        assertEquals(2, order(1004).get("finished_images").getAsString().split(",").length);

        tap(result, R.id.img_result);
        ActionPickAct finished = loaded(follow(result, ActionPickAct.class));
        assertEquals("结算中.....", text(finished, R.id.btn_next));
        ViewGroup photos = finished.findViewById(R.id.grid_add);
        waitFor("the photos", () -> photos.getChildCount() > 0);
        // The full-screen image URL is the server's base URL plus "upload/workimg/" plus the first
        // stored name.
        click(photos.getChildAt(0).findViewById(R.id.grid_img_add));
        FullScreenImgAct full = follow(finished, FullScreenImgAct.class);
        String url = full.getIntent().getStringExtra("url");
        String first = order(1004).get("finished_images").getAsString().split(",")[0];
        assertEquals(server.baseUrl() + "upload/workimg/" + first, url);
    }

    @Test
    public void aResendOfTheCodeWithoutNetworkKeepsThePhotosAndTheCode() throws Exception {
        ActionPickAct detail = openOrder(1004);
        addPhotos(detail, 2);
        type(detail, R.id.service_code_et, "1234");
        // the network is gone
        System.setProperty(HttpService.SERVER_SETTING, HomeTest.NO_SERVER);
        tap(detail, R.id.reisseu_code);
        waitForToast("数据异常");
        assertFalse(detail.isFinishing());
        // Three children are the two photos and the add cell; the photos and the entered code
        // survive the failure.
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.grid_add)).getChildCount());
        assertEquals("1234", text(detail, R.id.service_code_et));
    }

    @Test
    public void aPartnerOrderIsSyncedWithThePartnerThenFinishedWithoutACode() throws Exception {
        ActionPickAct detail = openOrder(1008);
        addPhotos(detail, 1);
        // For this partner order the first tap opens the partner's sign activity instead of
        // finishing.
        tap(detail, R.id.btn_next);
        MsfSignActivity partner = follow(detail, MsfSignActivity.class);
        // The partner result is handed back by hand; the button then reads finish, and the server
        // marks the verification status 1.
        shadowOf(detail).receiveResult(partner.getIntent(), shadowOf(partner).getResultCode(), shadowOf(partner).getResultIntent());
        assertEquals("完工", text(detail, R.id.btn_next));
        waitFor("the verification", () -> order(1008).get("worker_verification_status").getAsInt() == 1);

        // The second tap finishes without a service code.
        tap(detail, R.id.btn_next);
        ActionResultAct result = follow(detail, ActionResultAct.class);
        assertEquals("完工成功", text(result, R.id.tv_result));
        assertEquals(68, status(1008));
    }

    @Test
    public void adjustingServicesCancelsTheChosenGoods() {
        ActionPickAct detail = openOrder(1004);
        // The detail counts six services, while the change screen lists three.
        assertEquals("共6项服务", text(detail, R.id.tv_total_service_num));
        tap(detail, R.id.service_tz);
        ChangeServiceGoodsAct change = follow(detail, ChangeServiceGoodsAct.class);
        assertEquals("共3项服务", text(change, R.id.tv_total_service_num));
        // Confirming with no goods checked is stopped by the toast.
        tap(change, R.id.btn_next);
        waitForToast("请选择调整的商品");
        ViewGroup goods = change.findViewById(R.id.list_view);
        assertEquals("浴霸 双核×2", ((TextView) goods.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // Checking the second goods row marks it for cancelling.
        click(goods.getChildAt(1).findViewById(R.id.cb_goods));
        tap(change, R.id.btn_next);
        confirm();
        waitForToast("调整成功");
        assertTrue(change.isFinishing());
        // The detail reloads after the change, now counting four services.
        waitFor("the detail again", () -> "共4项服务".equals(text(detail, R.id.tv_total_service_num)));
        // the services of the cancelled goods are greyed, the others not
        ViewGroup services = detail.findViewById(R.id.additional_services_listview);
        assertEquals(ContextCompat.getColor(detail, R.color.black),
                ((TextView) services.getChildAt(0).findViewById(R.id.additional_left_tv)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(detail, R.color.gray_light),
                ((TextView) services.getChildAt(1).findViewById(R.id.additional_left_tv)).getCurrentTextColor());
        // Only goods 10 gets cancel_flag 1; goods 4 stays 0.
        assertEquals(1, OrderDetailTest.goods(server, 10).get("cancel_flag").getAsInt());
        assertEquals(0, OrderDetailTest.goods(server, 4).get("cancel_flag").getAsInt());
    }
}
