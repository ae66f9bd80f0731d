/*
 * Drives worker registration through its three screens with Robolectric, the way a user would. The
 * steps are phone and SMS code on RegisterAct; name, region, address, password, street, site,
 * worker type, service abilities and bank on RegisterNextAct; and ID number and four photos on
 * RegisterLastAct. Each test checks every validation toast in the order the screens raise them,
 * the ReqJson handed between screens, and the worker record left in server.store. Screens are
 * reached by clicking and following the started activity, and any screen that returns a result is
 * fed back with handBack. The static helpers share the base class's server and are reused by other
 * test classes on the same screens.
 */
package com.jaltevik;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltevik.adapter.RecSiteAdapter;
import com.jaltevik.adapter.WorkerInfoAdapter;
import com.jaltevik.model.SiteNameModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.ui.act.HomeAct;
import com.jaltevik.ui.act.LoginAct;
import com.jaltevik.ui.act.RecSiteAct;
import com.jaltevik.ui.act.RegisterAct;
import com.jaltevik.ui.act.RegisterLastAct;
import com.jaltevik.ui.act.RegisterNextAct;
import com.jaltevik.ui.act.ServiceAbilityActivity;
import com.jaltevik.ui.act.WokerPhotoHintAct;
import com.jaltevik.ui.act.XYAct;
import com.jaltevik.view.WheelView;
import com.wq.photo.PhotoPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestBase {

    /**
     * Unlike PHONE, which the first test shows the server already counts as registered, this
     * number has no worker yet, so a code can be sent to it.
     */
    private static final String NEW_PHONE = "13900000002";
    /** A valid ID number (its check character fits), and one whose check character does not. */
    static final String ID_NUMBER = "11010519491231002X";
    private static final String BAD_ID_NUMBER = "110101199003071234";

    @Test
    public void stepOneSendsACodeToANewPhoneAndChecksIt() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        click(login.findViewById(R.id.btn_register));
        RegisterAct register = follow(login, RegisterAct.class);

        // The agreement screen is only opened and closed; the test checks that its back button
        // finishes it.
        click(register.findViewById(R.id.tv_xy));
        XYAct agreement = follow(register, XYAct.class);
        click(agreement.findViewById(R.id.title_left));
        assertTrue(agreement.isFinishing());

        type(register, R.id.edit_phone, PHONE);
        click(register.findViewById(R.id.btn_get_code));
        // A registered phone gets no code, so the store keeps none for it.
        waitForToast("该手机号已注册");
        assertNull(server.store.smsCode(PHONE));

        type(register, R.id.edit_phone, NEW_PHONE);
        click(register.findViewById(R.id.btn_get_code));
        waitForToast("发送验证码成功");
        // Once a code is sent, the get-code button stays disabled.
        assertFalse(register.findViewById(R.id.btn_get_code).isEnabled());
        String code = server.store.smsCode(NEW_PHONE);

        // Types a code that surely differs from the stored one: 111111 when the store holds
        // 000000, otherwise 000000 (a stored 482913 gives 000000).
        type(register, R.id.edit_code, "000000".equals(code) ? "111111" : "000000");
        click(register.findViewById(R.id.btn_next));
        waitForToast("验证码错误");
        assertNull(shadowOf(register).peekNextStartedActivity());

        type(register, R.id.edit_code, code);
        click(register.findViewById(R.id.btn_next));
        RegisterNextAct next = follow(register, RegisterNextAct.class);
        // Step one finishes when step two opens, so going back does not return to it.
        assertTrue(register.isFinishing());
        assertEquals(NEW_PHONE, text(next, R.id.tv_phone));
        // Step two gets the request so far as the Serializable "json" extra, already holding the
        // checked code, plus a "params" extra.
        ReqJson json = (ReqJson) next.getIntent().getSerializableExtra("json");
        assertEquals(code, json.getS_smss_code());
        assertNotNull(next.getIntent().getSerializableExtra("params"));
    }

    @Test
    public void stepOneChecksItsFieldsBeforeAnyCall() {
        RegisterAct register = Robolectric.buildActivity(RegisterAct.class).setup().get();
        click(register.findViewById(R.id.btn_get_code));
        waitForToast("请输入手机号");
        type(register, R.id.edit_phone, "1390000");
        click(register.findViewById(R.id.btn_get_code));
        waitForToast("手机号格式不正确");
        expectOnNext(register, "手机号格式不正确");
        type(register, R.id.edit_phone, NEW_PHONE);
        expectOnNext(register, "请输入验证码");
        // The agreement box starts ticked; this click clears it, which is why next then stops on
        // the agreement.
        click(register.findViewById(R.id.cb_xiyi));
        type(register, R.id.edit_code, "123456");
        expectOnNext(register, "您还未同意注册协议");
        // No code was ever stored, so none of the failed checks sent a request.
        assertNull(server.store.smsCode(NEW_PHONE));
    }

    @Test
    public void stepTwoTakesTheRegionAndTheServersListsCheckingEachFieldInOrder() {
        RegisterNextAct next = toStepTwo(server, NEW_PHONE);
        // The site list depends on the region, so tapping it first only raises the region toast
        // and opens nothing.
        click(next.findViewById(R.id.rel_rec_site));
        waitForToast("请选择所在区域");
        assertNull(shadowOf(next).peekNextStartedActivity());

        type(next, R.id.et_username, "Li Si");
        expectOnNext(next, "请输入你的中文名字");
        type(next, R.id.et_username, "李四");
        expectOnNext(next, "请选择所在区域");

        click(next.findViewById(R.id.rel_address));
        Dialog place = ShadowDialog.getLatestDialog();
        // The wheels open at the first province and district; two rows down on the province wheel
        // and two on the district wheel give the region asserted below, while the city wheel is
        // left alone.
        turn(place.findViewById(R.id.wv_year), 2);
        turn(place.findViewById(R.id.wv_day), 2);
        click(place.findViewById(R.id.btnSubmit));
        assertEquals("浙江省 杭州市 西湖区", text(next, R.id.tv_address_result));

        expectOnNext(next, "请输入您的详细地址");
        type(next, R.id.et_address, "文三路200号");
        expectOnNext(next, "请输入登录密码");
        type(next, R.id.et_pwd, "654321");
        expectOnNext(next, "请重复输入登录密码");
        type(next, R.id.et_pwd_again, "654320");
        expectOnNext(next, "两次密码不一致");
        type(next, R.id.et_pwd_again, "654321");
        // After the passwords match, next asks for the street before anything else.
        expectOnNext(next, "请选择街道信息");

        click(next.findViewById(R.id.rel_street));
        // The street dialog may not be up right after the click, so the test waits until the
        // latest dialog shows holding the street wheel.
        Dialog streets = waitForDialog(R.id.wv_street);
        turn(streets.findViewById(R.id.wv_street), 1);
        click(streets.findViewById(R.id.btnSubmit));
        assertEquals("西溪街道", text(next, R.id.tv_street_result));
        // With the street chosen, the next prompt is the worker type.
        expectOnNext(next, "请选择工人类型");

        // Both lists take their second row (position 1), and the name shown on the form is
        // returned.
        assertEquals("杭州滨江服务站", pickRow(next, R.id.rel_rec_site, R.id.tv_site_name, 1));
        assertEquals("维修工", pickRow(next, R.id.rel_rec_woker_type, R.id.tv_woker_type_name, 1));
        expectOnNext(next, "请选择服务能力");

        click(next.findViewById(R.id.rel_rec_service_ability));
        ServiceAbilityActivity abilities = follow(next, ServiceAbilityActivity.class);
        RecyclerView groups = abilities.findViewById(R.id.recycler_view);
        // The ability screen fills its list of five groups after the screen opens, so the test
        // waits for the count.
        waitFor("service groups", () -> groups.getAdapter().getItemCount() == 5);
        // Six children ticked across five groups: the limit counts groups, so five groups draw the
        // over-four toast and the screen stays open.
        tick(abilities, 0, 0);
        tick(abilities, 0, 1);
        for (int group = 1; group < 5; group++) {
            tick(abilities, group, 0);
        }
        click(abilities.findViewById(R.id.title_right_toolbar));
        waitForToast("您选择超过了4种类目");
        assertFalse(abilities.isFinishing());
        // tick toggles, so this unticks group 4's child, leaving five abilities in four groups,
        // which confirm accepts.
        tick(abilities, 4, 0);
        click(abilities.findViewById(R.id.title_right_toolbar));
        handBack(next, abilities);
        assertEquals("空调安装,热水器安装,空调维修,衣柜安装,马桶安装", text(next, R.id.tv_service_ability_name));

        expectOnNext(next, "请输入开户工行");
        type(next, R.id.et_bank_name, "中国工商银行");
        expectOnNext(next, "请输入工行账户");
        type(next, R.id.et_card_number, "6222020200112233446");
        click(next.findViewById(R.id.btn_next));
        RegisterLastAct last = follow(next, RegisterLastAct.class);

        ReqJson json = (ReqJson) last.getIntent().getSerializableExtra("json");
        assertEquals(NEW_PHONE, json.getS_bind_tel());
        // The region goes into the request joined by commas, though the form shows it with spaces.
        assertEquals("浙江省,杭州市,西湖区", json.getS_region_tag());
        assertEquals(302, json.getStreet_id());
        assertEquals(12, json.getSs_org_id());
        assertEquals(2, json.getWorker_type_id());
        // The ability ids and their parent ids stay paired in tick order; the two abilities of
        // group 0 share parent 10.
        assertEquals("1,2,3,5,7", json.getService_ability_idStr());
        assertEquals("10,10,20,30,40", json.getService_ability_parent_idStr());
        assertEquals("654321", json.getPassword());
    }

    @Test
    public void stepThreeUploadsFourPhotosAndCreatesAWorkerWhoCanSignIn() throws IOException {
        RegisterLastAct last = toStepThree();

        click(last.findViewById(R.id.photo_hint));
        WokerPhotoHintAct hint = follow(last, WokerPhotoHintAct.class);
        click(hint.findViewById(R.id.title_left));
        assertTrue(hint.isFinishing());

        addIdAndPhotos(last);
        waitForToast("注册成功");
        assertTrue(last.isFinishing());

        // The new worker is appended as the second entry of the store's workers array.
        JsonObject worker = server.store.data.getAsJsonArray("workers").get(1).getAsJsonObject();
        assertEquals(NEW_PHONE, worker.get("s_bind_tel").getAsString());
        assertEquals("李四", worker.get("s_user_name").getAsString());
        assertEquals("北京市,北京市,东城区", worker.get("s_region_tag").getAsString());
        assertEquals("东华门街道", worker.get("street_name").getAsString());
        assertEquals("BJ01", worker.get("s_org_code").getAsString());
        assertEquals(ID_NUMBER, worker.get("s_idcard_no").getAsString());
        // A new worker starts with is_examine at 0, yet the sign-in below still reaches HomeAct.
        assertEquals(0, worker.get("is_examine").getAsInt());
        for (String photo : new String[]{"s_idcard_a", "s_idcard_b", "worker_idcard_pic", "worker_register_pic"}) {
            // Each photo field holds a file name the server gave the upload, starting with
            // idcard_.
            assertTrue(photo, worker.get(photo).getAsString().startsWith("idcard_"));
        }

        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        type(login, R.id.edit_phone, NEW_PHONE);
        type(login, R.id.et_pwd, "654321");
        click(login.findViewById(R.id.btn_login));
        follow(login, HomeAct.class);
    }

    @Test
    public void stepTwoAsksAgainForThePicksOfARegionLeft() {
        RegisterNextAct next = toStepTwo(server, NEW_PHONE);
        fillForm(next, true);
        click(next.findViewById(R.id.rel_address));
        Dialog place = ShadowDialog.getLatestDialog();
        // Only the province moves; the city and district fall back to their first rows, giving the
        // district asserted below.
        turn(place.findViewById(R.id.wv_year), 2);
        click(place.findViewById(R.id.btnSubmit));
        assertEquals("浙江省 杭州市 上城区", text(next, R.id.tv_address_result));
        expectOnNext(next, "请选择街道信息");
        assertEquals("", text(next, R.id.tv_site_name));
        assertEquals("", text(next, R.id.tv_woker_type_name));
        assertEquals("", text(next, R.id.tv_service_ability_name));
    }

    @Test
    public void theCitysListsKeepEachTickWithItsRowAndATappedAbilityGoesBack() throws IOException {
        ReqJson req = new ReqJson();
        req.setProc("PROC_APP_WORKER_SUBSTATION");
        req.setSubstationStr("浙江省,杭州市");
        // Calls the sites request directly; toBlocking().first() waits for the single answer.
        SiteNameModel answer = ApiImp.get().getSiteInfo(Params.getNetWorkParams(req)).toBlocking().first();
        // the answer goes whole into an intent's extras as a Serializable
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(answer);
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        // The third constructor argument matches the picker's requestCode 3 below.
        RecSiteAdapter siteAdapter = new RecSiteAdapter(RuntimeEnvironment.getApplication(), answer.getRows(), 3);
        tickAndRecycle(siteAdapter, parent);
        assertTrue(siteAdapter.getMCheckBoxList().isEmpty());

        // the picker in its third mode: the city's service abilities
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecSiteAct.class)
                .putExtra("cityName", "浙江省,杭州市").putExtra("requestCode", 3);
        RecSiteAct sites = Robolectric.buildActivity(RecSiteAct.class, intent).setup().get();
        ListView list = sites.findViewById(R.id.lv_rec_site);
        waitFor("rows", () -> list.getAdapter() != null);
        WorkerInfoAdapter abilityAdapter = (WorkerInfoAdapter) list.getAdapter();
        tickAndRecycle(abilityAdapter, list);
        assertTrue(abilityAdapter.getMCheckBoxList().isEmpty());
        // In this mode a tap on a row still picks that one ability and closes the picker with its
        // name.
        shadowOf(list).performItemClick(1);
        assertTrue(sites.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sites).getResultCode());
        assertEquals("热水器安装", shadowOf(sites).getResultIntent().getStringExtra("serviceAbilityChildName"));
    }

    /** Ticks row 0, gives its view to row 1 and back, as scrolling does, and unticks row 0. */
    private static void tickAndRecycle(BaseAdapter adapter, ViewGroup parent) {
        // A fresh view for row 0, since convertView is null.
        View view = adapter.getView(0, null, parent);
        CheckBox box = view.findViewById(R.id.check_box);
        click(box);
        // Row 1 reuses row 0's view; its box must show row 1's own state, not the tick left by row
        // 0.
        adapter.getView(1, view, parent);
        assertFalse(box.isChecked());
        adapter.getView(0, view, parent);
        assertTrue(box.isChecked());
        // Unticking row 0 leaves the adapter's list of ticked boxes empty, which the caller
        // asserts.
        click(box);
    }

    @Test
    public void stepThreeTellsOfAFailedUpload() throws IOException {
        // The server is still up while steps one and two run, so only the photo uploads and
        // sending meet the dead network.
        RegisterLastAct last = toStepThree();
        // the network is gone when the photos go up
        server.stop();
        addIdAndPhotos(last);
        waitForToast("网络不给力");
        // After the failure the progress dialog is dismissed and the screen stays open for another
        // try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(last.isFinishing());
    }

    @Test
    public void stepThreeSendsAPhotoChosenAgainAfterARefusalKeepingItsDialogUp() throws IOException {
        RegisterLastAct last = toStepThree();
        // someone takes the phone while the worker is on this screen, and frees it again
        JsonObject other = new JsonObject();
        other.addProperty("s_bind_tel", NEW_PHONE);
        server.store.data.getAsJsonArray("workers").add(other);
        addIdAndPhotos(last);
        waitForToastWithDialogUp("该手机号已注册");
        server.store.data.getAsJsonArray("workers").remove(other);
        // Only the first slot is picked again, with a picture not used before, before next is
        // tapped a second time.
        pickPhoto(last, R.id.img_add_one, "photo3.png");
        click(last.findViewById(R.id.btn_next));
        waitForToastWithDialogUp("注册成功");
        // the stand-in numbers its uploads: the photo chosen again was the fifth
        JsonObject worker = server.store.data.getAsJsonArray("workers").get(1).getAsJsonObject();
        assertTrue(worker.get("s_idcard_a").getAsString().endsWith("_5.jpg"));
    }

    // ---- the steps, as a user takes them; CompleteInfoTest fills the same screens ----

    private RegisterLastAct toStepThree() {
        RegisterNextAct next = toStepTwo(server, NEW_PHONE);
        fillForm(next, true);
        click(next.findViewById(R.id.btn_next));
        return follow(next, RegisterLastAct.class);
    }

    /**
     * Static and given the server, so other test classes can reach step two with their own server
     * and phone; it types the code the store holds for that phone.
     */
    static RegisterNextAct toStepTwo(stubserver.StubServer server, String phone) {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        click(login.findViewById(R.id.btn_register));
        RegisterAct register = follow(login, RegisterAct.class);
        type(register, R.id.edit_phone, phone);
        click(register.findViewById(R.id.btn_get_code));
        waitForToast("发送验证码成功");
        type(register, R.id.edit_code, server.store.smsCode(phone));
        click(register.findViewById(R.id.btn_next));
        return follow(register, RegisterNextAct.class);
    }

    /**
     * Fills the form of RegisterNextAct or CompleteUserInfoFirstAct with the region the wheels open
     * at (北京市 北京市 东城区) and the first street, site, worker type and service ability.
     */
    static void fillForm(Activity form, boolean bank) {
        type(form, R.id.et_username, "李四");
        click(form.findViewById(R.id.rel_address));
        // Submitting the region dialog without turning a wheel keeps the rows it opened at.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        type(form, R.id.et_address, "东华门大街1号");
        type(form, R.id.et_pwd, "654321");
        type(form, R.id.et_pwd_again, "654321");
        click(form.findViewById(R.id.rel_street));
        // The street dialog is confirmed at its first row.
        click(waitForDialog(R.id.wv_street).findViewById(R.id.btnSubmit));
        pickRow(form, R.id.rel_rec_site, R.id.tv_site_name, 0);
        pickRow(form, R.id.rel_rec_woker_type, R.id.tv_woker_type_name, 0);
        click(form.findViewById(R.id.rel_rec_service_ability));
        ServiceAbilityActivity abilities = follow(form, ServiceAbilityActivity.class);
        RecyclerView groups = abilities.findViewById(R.id.recycler_view);
        waitFor("service groups", () -> groups.getAdapter().getItemCount() > 0);
        tick(abilities, 0, 0);
        click(abilities.findViewById(R.id.title_right_toolbar));
        handBack(form, abilities);
        // The bank fields are filled only when asked, since a form without them also goes through
        // this helper.
        if (bank) {
            type(form, R.id.et_bank_name, "中国工商银行");
            type(form, R.id.et_card_number, "6222020200112233446");
        }
    }

    /**
     * On RegisterLastAct or CompleteUserInfoLastAct: the ID number's checks, then each photo from the
     * picker with the check of the next one missing, then next, which uploads them and sends.
     */
    static void addIdAndPhotos(Activity last) throws IOException {
        // The photo picker needs these permissions before it can list the pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Four 40 by 30 PNGs, each a different solid colour, named photo0.png to photo3.png in the
        // public Pictures folder for the picker to list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < colors.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            try (OutputStream out = new FileOutputStream(new File(pictures, "photo" + i + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        expectOnNext(last, "请输入身份证号码");
        type(last, R.id.edit_card, BAD_ID_NUMBER);
        expectOnNext(last, "请输入正确的身份证号码");
        type(last, R.id.edit_card, ID_NUMBER);
        int[] slots = {R.id.img_add_one, R.id.img_add_two, R.id.img_add_three, R.id.img_add_four};
        String[] missing = {"请选择身份证人像面", "请选择身份证国徽面", "请选择手持身份证照", "请选择工人登记照"};
        // Each slot's missing-photo toast is checked before that slot is filled, so the checks run
        // in slot order.
        for (int i = 0; i < slots.length; i++) {
            expectOnNext(last, missing[i]);
            pickPhoto(last, slots[i], "photo" + i + ".png");
        }
        click(last.findViewById(R.id.btn_next));
    }

    /** Taps the photo slot and picks the picture of that name. */
    static void pickPhoto(Activity last, int slot, String name) {
        click(last.findViewById(slot));
        PhotoPickActivity picker = follow(last, PhotoPickActivity.class);
        // The picker's entries are found by their text anywhere in its window, then the confirm
        // button by its label.
        click(viewWithText(picker.getWindow().getDecorView(), name));
        click(viewWithText(picker.getWindow().getDecorView(), "确定"));
        handBack(last, picker);
    }

    /** Waits for the toast; until it shows, the progress dialog that next opened stays up. */
    static void waitForToastWithDialogUp(String text) {
        // The latest dialog must be the progress dialog that next opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        waitFor("toast " + text, () -> {
            boolean shown = text.equals(ShadowToast.getTextOfLatestToast());
            // The assertion runs on every poll, so the dialog closing before the toast fails the
            // test at once.
            assertTrue("progress dialog up", shown || progress.isShowing());
            return shown;
        });
    }

    /** Clicks next and waits for the check's toast; no screen opens. */
    static void expectOnNext(Activity form, String toast) {
        // Resetting first keeps an earlier toast with the same text from satisfying the wait.
        ShadowToast.reset();
        click(form.findViewById(R.id.btn_next));
        waitForToast(toast);
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    /** Opens RecSiteAct from the row, taps its row at position, hands the pick back; the text shown. */
    static String pickRow(Activity form, int row, int result, int position) {
        click(form.findViewById(row));
        RecSiteAct sites = follow(form, RecSiteAct.class);
        ListView list = sites.findViewById(R.id.lv_rec_site);
        // The list gets its adapter only once its rows arrive.
        waitFor("rows", () -> list.getAdapter() != null);
        shadowOf(list).performItemClick(position);
        handBack(form, sites);
        return text(form, result);
    }

    /** In ServiceAbilityActivity: opens the group, ticks or unticks its child, closes the group. */
    static void tick(Activity abilities, int group, int child) {
        RecyclerView groups = abilities.findViewById(R.id.recycler_view);
        // Lets the RecyclerView lay out, since findViewHolderForAdapterPosition gives null for
        // rows not yet laid out.
        frame();
        View row = groups.findViewHolderForAdapterPosition(group).itemView;
        // Tapping the group's header opens it; the second tap below closes it again. The child's
        // box toggles, so ticking it twice unticks it.
        click(row.findViewById(R.id.ll_checkBox));
        frame();
        RecyclerView children = row.findViewById(R.id.recycler_view);
        click(children.findViewHolderForAdapterPosition(child).itemView.findViewById(R.id.check_box));
        click(row.findViewById(R.id.ll_checkBox));
    }

    /** The result a finished screen set, handed to the screen that started it. */
    static void handBack(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(finished).getResultCode());
        Intent result = shadowOf(finished).getResultIntent();
        // The finished screen's own intent is handed back with its result, then the main looper
        // runs the work the caller posted in response.
        shadowOf(caller).receiveResult(finished.getIntent(), Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns a wheel by rows (down the list for more than 0) with a slow drag, as a finger does. */
    static void turn(View wheel, int rows) {
        assertTrue(wheel instanceof WheelView);
        // One row is 40 dp in pixels. The drag starts five rows down and moves rows times that
        // height upward in ten equal steps, each a second apart. At a density of 1 with rows 2, y
        // goes 200, 192, 184 and on to 120, where the finger lifts.
        int itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                wheel.getResources().getDisplayMetrics());
        long down = SystemClock.uptimeMillis();
        float x = 20;
        float y = 5 * itemHeight;
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // a second between moves, and before lifting: too slow to fling
        for (int step = 1; step <= 10; step++) {
            float at = y - rows * itemHeight * step / 10f;
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 1000, MotionEvent.ACTION_MOVE, x, at, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 11000, MotionEvent.ACTION_UP, x,
                y - rows * itemHeight, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the dialog holding the view id to show. */
    static Dialog waitForDialog(int id) {
        // Passes only once the latest dialog exists, is showing and holds the view id.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Lets the next frame lay out the lists. */
    static void frame() {
        // Runs the main looper 50 ms ahead so posted layout work is done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the string
     * exactly; null when none matches.
     */
    static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
