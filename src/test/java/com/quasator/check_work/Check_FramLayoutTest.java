/*
 * Drives a manager's review of application 1102 across its tabs. The tests cover approving after a
 * person-with-machine photo, dropping a photo upload that finishes after the review is destroyed,
 * and comparing an ID card scan with the stored applicant. They also cover returning or refusing
 * with a reason through ReportNotActivity. Setup logs in as manager, sets if_gs in the preferences
 * and waits for the form. The public static takePhoto and clickVisible helpers are also used by
 * the edit-and-approve test. Outcomes are checked on the stub's stored application, request log
 * and messages.
 */
package com.quasator.check_work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.alvetia.mylibrary.constants.Constant;
import com.quasator.Report.ReportNotActivity;

import com.quasator.R;
import com.quasator.ServerTest;
import com.quasator.idvard.util.FileUtil;
import com.quasator.publicity.ShenHe_ListAct;
import com.quasator.publicity.ShenHe_ListActTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Check_FramLayoutTest extends ServerTest {

    /**
     * Keeps the controller so a test can take the activity through pause, stop and destroy.
     */
    private ActivityController<Check_FramLayout> review;
    private Check_FramLayout check;

    @Before
    public void openTheReview() throws Exception {
        ShenHe_ListActTest.loginAsManager();
        RuntimeEnvironment.getApplication().getSharedPreferences("login_message", Context.MODE_PRIVATE).edit()
                .putString("if_gs", "sh").commit();
        review = Robolectric.buildActivity(Check_FramLayout.class, new Intent().putExtra("application_id", "1102")).setup();
        check = review.get();
        // The name field existing marks the end of the asynchronous form load.
        waitFor(() -> check.findViewById(R.id.il_name) != null);
    }

    @Test
    public void approveWithAPersonAndMachinePhoto() throws Exception {
        // Switches to the picture tab and idles, so its views exist before the photo slot is
        // tapped.
        check.findViewById(R.id.ll_picture).performClick();
        shadowOf(check.getMainLooper()).idle();
        takePhoto(check, (RecyclerView) check.findViewById(R.id.renji_gridView));
        waitFor(() -> "图片上传成功！".equals(ShadowToast.getTextOfLatestToast()));

        clickVisible(R.id.bt_next_sh);
        waitFor(check::isFinishing);
        // Approval stores status 40 and a photo path under the stub's files location, and it sends
        // the applicant a message.
        assertEquals("40", server.find(server.applications, "application_id", "1102").getString("status"));
        assertTrue(server.find(server.applications, "application_id", "1102").getString("renjtps").contains("/files/"));
        assertEquals(ShenHe_ListAct.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertEquals("您的补贴申请审核通过", server.messages.get(0).getString("msg"));
    }

    @Test
    public void aPhotoWhoseUploadEndsAfterTheReviewClosedIsDropped() throws Exception {
        check.findViewById(R.id.ll_picture).performClick();
        shadowOf(check.getMainLooper()).idle();
        takePhoto(check, (RecyclerView) check.findViewById(R.id.renji_gridView));
        // Destroying the review right after the shot leaves the upload in flight; the test then
        // waits until the upload reaches the stub.
        review.pause().stop().destroy();
        waitFor(() -> server.requests.stream().anyMatch(r -> r.path.endsWith("uploadutil/upload.do")));
        // A fixed sleep lets the upload response arrive, and the following idle delivers it after
        // the activity is gone.
        Thread.sleep(1000);
        shadowOf(check.getMainLooper()).idle();
        assertTrue(Constant.drr_otherrenji.isEmpty()); // the next review starts without it
    }

    @Test
    public void theIdCheckOpensIdCheckActOnlyOnADifference() throws Exception {
        check.findViewById(R.id.titleText1).performClick();
        Intent camera = shadowOf(check).getNextStartedActivity();
        // Writes a one-byte placeholder image at the card save path; the parsed fields go beside
        // it in a .txt file.
        File card = FileUtil.getSaveFile(check.getApplication());
        Files.write(card.toPath(), new byte[]{1});
        writeCard(card, "张三", "410105198001010011");
        // RESULT_OK with the front-side content type hands the scan to the page. Since name and
        // number match, it only shows a toast and starts nothing.
        shadowOf(check).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("contentType", "IDCardFront"));
        waitFor(() -> "填写正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(check).getNextStartedActivity());

        check.findViewById(R.id.titleText1).performClick();
        camera = shadowOf(check).getNextStartedActivity();
        // Only the name differs this time, so IdCheckAct opens and shows just the name row.
        writeCard(card, "张山", "410105198001010011");
        shadowOf(check).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("contentType", "IDCardFront"));
        // peek waits without consuming the intent, so getNext can still take it.
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        Intent idCheck = shadowOf(check).getNextStartedActivity();
        assertEquals(IdCheckAct.class.getName(), idCheck.getComponent().getClassName());
        IdCheckAct act = Robolectric.buildActivity(IdCheckAct.class, idCheck).setup().get();
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_name).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.ll_id_number).getVisibility());
    }

    @Test
    public void returnAndRefuseSendTheReasonToTheEndpointTheButtonChose() throws Exception {
        check.findViewById(R.id.ll_machine).performClick();
        shadowOf(check.getMainLooper()).idle();
        // The return button on the machine tab opens ReportNotActivity with a hint asking for the
        // return reason.
        clickVisible(R.id.bt_tuihui_sh);
        ReportNotActivity report = Robolectric.buildActivity(ReportNotActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        assertEquals("请填写退回的理由", ((EditText) report.findViewById(R.id.et_ticps)).getHint().toString());
        // An empty reason is refused with a toast before any request is made.
        report.findViewById(R.id.bt_submit).performClick();
        assertEquals("请填写您的理由", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_ticps)).setText("发票照片不清楚");
        report.findViewById(R.id.bt_submit).performClick();
        waitFor(report::isFinishing);
        JSONObject app = server.find(server.applications, "application_id", "1102");
        // A return stores status 20 and keeps the reason as advice.
        assertEquals("20", app.getString("status"));
        assertEquals("发票照片不清楚", app.getString("advice"));

        check.findViewById(R.id.ll_person).performClick();
        shadowOf(check.getMainLooper()).idle();
        // Refusing the already returned application gets the already-handled answer, and the last
        // logged request shows it went to the refuse endpoint.
        clickVisible(R.id.bt_back_sh);
        report = Robolectric.buildActivity(ReportNotActivity.class, shadowOf(check).getNextStartedActivity()).setup().get();
        ((EditText) report.findViewById(R.id.et_ticps)).setText("不符合补贴条件");
        report.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests.get(server.requests.size() - 1).path.endsWith("check/refuse.do"));
    }

    @Test
    public void returnChosenBeforeTheLoginStillReturns() throws Exception {
        // Clears the user key and sets tuihui to false before the tap, so the return tap goes
        // through login first.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_message", Context.MODE_PRIVATE).edit()
                .putString("user_key", "").putString("tuihui", "false").commit();
        check.findViewById(R.id.ll_machine).performClick();
        shadowOf(check.getMainLooper()).idle();
        clickVisible(R.id.bt_tuihui_sh);
        ShadowActivity.IntentForResult login = shadowOf(check).getNextStartedActivityForResult();
        ShenHe_ListActTest.loginAsManager();
        // Manager login is restored before RESULT_OK. The page then opens the return form, as its
        // hint shows, not the refuse form.
        shadowOf(check).receiveResult(login.intent, Activity.RESULT_OK, null);
        ReportNotActivity report = Robolectric.buildActivity(ReportNotActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        assertEquals("请填写退回的理由", ((EditText) report.findViewById(R.id.et_ticps)).getHint().toString());
    }

    /** Taps the add slot of the person-with-machine photos, chooses 拍照, and the camera answers. */
    public static void takePhoto(Activity a, RecyclerView renji) throws Exception {
        // Registers an activity for the image-capture intent, so the page finds a camera to
        // launch.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Idles for up to about a second until the photo list holds a single item, the add slot.
        for (int i = 0; i < 50 && renji.getAdapter().getItemCount() != 1; i++) {
            shadowOf(a.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // An exact 480 by 200 measure and layout creates the holder at position 0 so it can be
        // clicked.
        renji.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        renji.layout(0, 0, 480, 200);
        renji.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap opens a popup of choices; its take-picture button starts the capture for result.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.takePicBtn).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        // The capture intent names the output file. The test creates its folders and writes three
        // bytes there, as a camera would, before returning RESULT_OK.
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        new File(out.getPath()).getParentFile().mkdirs();
        Files.write(new File(out.getPath()).toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
    }

    /**
     * Writes the recognised card fields as key=value lines in UTF-8, next to the card image.
     */
    private static void writeCard(File card, String name, String id) throws Exception {
        Files.write(new File(card.getPath() + ".txt").toPath(),
                ("姓名=" + name + "\n性别=男\n公民身份号码=" + id + "\n住址=东村3号\n").getBytes(StandardCharsets.UTF_8));
    }

    private void clickVisible(int id) {
        clickVisible(check, id);
    }

    /**
     * Searches only the touchable views inside the view pager, because the same button id can
     * exist on several tabs. Clicks the first view with this id that is actually shown, and fails
     * if none is on screen.
     */
    public static void clickVisible(Activity a, int id) {
        for (View v : a.findViewById(R.id.vp_view).getTouchables()) {
            if (v.getId() == id && v.isShown()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("not on screen");
    }
}
