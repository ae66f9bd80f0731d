/*
 * Drives the profile-completion flow that a signed-in worker reaches from the hint dialog on the
 * home screen, and checks what the server's store holds afterwards. Each test first writes the
 * old-worker flag, examination state and examination count into the store's first worker record
 * with setState, and only then starts the app signed in, so the hint shown at start reflects that
 * state. The test answers the hint and walks through CompleteUserInfoFirstAct and/or
 * CompleteUserInfoLastAct using RegisterTest's form and photo helpers. It then reads the same
 * record back and calls hintNow to confirm the server's version answer no longer yields a hint
 * code.
 */
package com.jaltevik;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltevik.model.VersionModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.ui.act.CompleteUserInfoFirstAct;
import com.jaltevik.ui.act.CompleteUserInfoLastAct;
import com.jaltevik.ui.act.HomeAct;
import com.jaltevik.util.UpdateWokerInfoUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompleteInfoTest extends AppTestBase {

    /**
     * Looks the record up anew on every call, so both the edits before a test and the reads after
     * a submit act on the live JsonObject the server answers from.
     */
    private JsonObject worker() {
        return server.store.data.getAsJsonArray("workers").get(0).getAsJsonObject();
    }

    /**
     * Example: ("N", 2, 1) gives a worker who is not an old worker, with examination state 2 after
     * one examination; the later tests show this state produces a hint titled with the
     * failed-certification text.
     */
    private void setState(String oldWorker, int examine, int examineSums) {
        worker().addProperty("is_old_worker", oldWorker);
        worker().addProperty("is_examine", examine);
        worker().addProperty("examine_sums", examineSums);
    }

    /** The hint code the app makes of the version answer the server now gives (0: no hint). */
    private static int hintNow(Context context) {
        // Builds the same version request the app sends, with the procedure name and user id "1",
        // so the answer matches the one the home screen acts on.
        ReqJson req = new ReqJson();
        req.setProc("PROC_DATA_APP_VERSION_UPDATE");
        req.setUser_id("1");
        // toBlocking().first() waits on the test thread for the single answer; an error or an
        // empty stream throws here and fails the test instead of returning a hint code.
        VersionModel answer = ApiImp.get().getVersion(Params.getNetWorkParams(req)).toBlocking().first();
        // getWokerStatue turns the answer into the hint code, and the tests expect 0 once a
        // submission has been accepted.
        return new UpdateWokerInfoUtil(context).getWokerStatue(answer);
    }

    @Test
    public void anOldWorkerNeverExaminedCompletesTheFormAndPhotos() throws IOException {
        setState("Y", 0, 0);
        HomeAct home = startSignedIn();
        Dialog hint = RegisterTest.waitForDialog(R.id.confirm);
        // This hint cannot be cancelled by back or an outside tap, so confirm is the only way on.
        assertFalse(shadowOf(hint).isCancelable());
        click(hint.findViewById(R.id.confirm));
        CompleteUserInfoFirstAct first = follow(home, CompleteUserInfoFirstAct.class);
        // The first form is prefilled with the phone number the base class signs in with.
        assertEquals(PHONE, ((TextView) first.findViewById(R.id.tv_phone)).getText().toString());

        RegisterTest.fillForm(first, false);
        click(first.findViewById(R.id.btn_next));
        CompleteUserInfoLastAct last = follow(first, CompleteUserInfoLastAct.class);
        RegisterTest.addIdAndPhotos(last);
        // The success toast, followed by the last screen finishing, marks the whole two-screen
        // submit as accepted.
        waitForToast("完善信息提交成功");
        assertTrue(last.isFinishing());

        // Each assertion checks that a value entered by fillForm reached the store; the region is
        // stored as province, city and district joined by commas, and the bank account is stored
        // as an empty string.
        JsonObject worker = worker();
        assertEquals("李四", worker.get("s_user_name").getAsString());
        assertEquals("654321", worker.get("password").getAsString());
        assertEquals("北京市,北京市,东城区", worker.get("s_region_tag").getAsString());
        assertEquals("北京东城服务站", worker.get("s_org_name").getAsString());
        assertEquals("空调安装", worker.get("service_ability_name").getAsString());
        assertEquals("", worker.get("s_bank_account").getAsString());
        assertEquals(RegisterTest.ID_NUMBER, worker.get("s_idcard_no").getAsString());
        assertTrue(worker.get("worker_register_pic").getAsString().startsWith("idcard_"));
        // Submitting resets is_examine to 0, which is why hintNow then gives 0.
        assertEquals(0, worker.get("is_examine").getAsInt());
        assertEquals(0, hintNow(home));
    }

    @Test
    public void aWorkerWhoFailedTheExaminationSendsNewPhotos() throws IOException {
        setState("N", 2, 1);
        HomeAct home = startSignedIn();
        Dialog hint = RegisterTest.waitForDialog(R.id.confirm);
        assertEquals("认证未通过", ((TextView) hint.findViewById(R.id.title)).getText().toString());
        // Cancel only closes the hint: no activity is started, so peekNextStartedActivity stays
        // null.
        click(hint.findViewById(R.id.cancel));
        assertFalse(hint.isShowing());
        assertEquals(null, shadowOf(home).peekNextStartedActivity());

        // the hint comes again at the next start, and this time the worker follows it
        home = startSignedIn();
        hint = RegisterTest.waitForDialog(R.id.confirm);
        click(hint.findViewById(R.id.confirm));
        CompleteUserInfoLastAct last = follow(home, CompleteUserInfoLastAct.class);
        // Confirming this hint goes straight to the last screen with checkFlag "Y", skipping the
        // first form, so only the ID and photos are sent again and the seeded name is kept.
        assertEquals("Y", last.getIntent().getStringExtra("checkFlag"));
        RegisterTest.addIdAndPhotos(last);
        waitForToast("完善信息提交成功");

        JsonObject worker = worker();
        assertEquals(RegisterTest.ID_NUMBER, worker.get("s_idcard_no").getAsString());
        assertTrue(worker.get("s_idcard_a").getAsString().startsWith("idcard_"));
        assertEquals("张师傅", worker.get("s_user_name").getAsString());
        assertEquals(0, worker.get("is_examine").getAsInt());
        // examine_sums rises from 1 to 2, so the resubmission counts as one more examination.
        assertEquals(2, worker.get("examine_sums").getAsInt());
        assertEquals(0, hintNow(home));
    }

    @Test
    public void aPhotoChosenAgainAfterARefusalIsSentKeepingTheDialogUp() throws IOException {
        setState("N", 2, 1);
        HomeAct home = startSignedIn();
        click(RegisterTest.waitForDialog(R.id.confirm).findViewById(R.id.confirm));
        CompleteUserInfoLastAct last = follow(home, CompleteUserInfoLastAct.class);
        // the server refuses the first submit (the examination passed meanwhile) and takes the next
        worker().addProperty("is_examine", 1);
        // The first submit is refused because is_examine is now 1.
        RegisterTest.addIdAndPhotos(last);
        // The refusal leaves the screen and its dialog up, so the worker can change a photo and
        // resubmit without entering anything again.
        RegisterTest.waitForToastWithDialogUp("您的信息已审核通过");
        // Restoring state 2 lets the next submit be accepted.
        worker().addProperty("is_examine", 2);
        // Only the first ID slot is replaced before resubmitting with btn_next.
        RegisterTest.pickPhoto(last, R.id.img_add_one, "photo3.png");
        click(last.findViewById(R.id.btn_next));
        RegisterTest.waitForToastWithDialogUp("完善信息提交成功");
        // the stand-in numbers its uploads: the photo chosen again was the fifth
        assertTrue(worker().get("s_idcard_a").getAsString().endsWith("_5.jpg"));
    }
}
