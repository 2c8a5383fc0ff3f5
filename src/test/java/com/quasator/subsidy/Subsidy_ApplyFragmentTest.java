/*
 * Robolectric tests of the subsidy application form, which is reached from the person-select
 * screen and runs against the server that ServerTest provides. Before each test, signIn writes a
 * login into the login_message preferences, grants storage reading and writes a small temporary
 * picture. Each test calls open first, and most then call personal and machine to fill the form.
 * These use the helpers: click and type act like a touch and a keyboard entry, answer replies to
 * the screen that the last click started for a result, and uploaded waits for the upload toast.
 * Every answer must follow the click that started its screen, because answer takes the next
 * pending request. The tests then check what the server recorded, the toast shown or the draft
 * kept by the tab fragments.
 */
package com.quasator.subsidy;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.subsidy.operation.sc_operation.AddressContentBean;
import com.alvetia.subsidy.operation.weixiubang_address.ACache;
import com.quasator.R;
import com.quasator.ServerTest;
import com.quasator.subsidy.bean.Baifei_bean;
import com.quasator.subsidy.bean.jinfxiaoshang_bean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Subsidy_ApplyFragmentTest extends ServerTest {

    /**
     * Kept beside the Activity so that a test can drive the form's lifecycle itself, as the
     * dropped-upload test does with pause, stop and destroy.
     */
    private ActivityController<Subsidy_ApplyFragment> form;
    private Subsidy_ApplyFragment apply;
    /**
     * Path of a three-byte temporary .png written before each test. Every album, crop and invoice
     * answer returns it, so the form only needs a readable file here.
     */
    private String picture;

    @Before
    public void signIn() throws Exception {
        // The same user_key comes back in the submitted application, where the first test asserts
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_message", Context.MODE_PRIVATE).edit()
                .putString("user_key", "u13800000001").putInt("login_type", 10).putInt("state", 10).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File f = File.createTempFile("pic", ".png");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        picture = f.getPath();
    }

    /** 首页 → 补贴申请: the person chooses 购机户, the form opens on its personal tab. */
    private void open() {
        // The form is built from the exact Intent the select screen started after the rl_1 click,
        // so any extras that screen adds reach the form.
        Subsidy_personSelectAct select = Robolectric.buildActivity(Subsidy_personSelectAct.class).setup().get();
        select.findViewById(R.id.rl_1).performClick();
        form = Robolectric.buildActivity(Subsidy_ApplyFragment.class, shadowOf(select).getNextStartedActivity()).setup();
        apply = form.get();
    }

    /**
     * Rows are included layouts that reuse inner ids such as rightResultText, so the lookup starts
     * from the row. Searching the whole Activity for the inner id would find whichever row comes
     * first.
     */
    private View view(int row, int id) {
        return apply.findViewById(row).findViewById(id);
    }

    private void click(View v) {
        // the finger leaves the field in focus (the form watches that to close the keyboard)
        apply.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -1, -1, 0));
        shadowOf(apply).setCurrentFocus(null);
        v.performClick();
        // Runs whatever the click posted to the main looper before the next step reads the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The tab shown (each switch replaces that tab's fragment; the others stay hidden). */
    private View shown() {
        // Returns the first fragment, in the manager's order, that is not hidden and has a view.
        // Returns null if no tab fragment has a view yet.
        for (android.support.v4.app.Fragment f : apply.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** The first slot of a picture strip. */
    private View first(int id) {
        RecyclerView rv = (RecyclerView) apply.findViewById(id);
        // RecyclerView creates view holders only during layout, so the strip is measured and laid
        // out at its current size. Without this, findViewHolderForAdapterPosition(0) can return
        // null and the itemView access throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    private void type(View v, String text) {
        // Focus moves to the field both in the view tree and in the shadow's current focus before
        // the text changes. Code that checks which field is focused while reacting to the edit
        // then sees this one.
        v.requestFocus();
        shadowOf(apply).setCurrentFocus(v);
        ((EditText) v).setText(text);
    }

    /** The screen the form started for a result answers. */
    private void answer(Intent data) {
        // Takes the oldest start-for-result the form made and has not had answered; if none is
        // pending, r is null and this throws. Data may be null where the form reads the choice
        // from elsewhere, as with the address and the machine category.
        ShadowActivity.IntentForResult r = shadowOf(apply).getNextStartedActivityForResult();
        shadowOf(apply).receiveResult(r.intent, Activity.RESULT_OK, data);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the form to say the picture it sent is on the server (after the toasts counted before). */
    private void uploaded(int toasts) throws Exception {
        // The toast count taken before the action is the baseline. The wait ends at the first
        // newer toast, and the latest toast must then be the upload success text. waitFor comes
        // from ServerTest.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("图片上传成功！", ShadowToast.getTextOfLatestToast());
    }

    /** Album → the picture; what the form does next (crop, upload) follows. */
    private void pickPicture() throws Exception {
        // The album button is inside the latest popup window, so the click before this call must
        // have opened the picture popup. The answer carries the file path under imgPath.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.albumBtn).performClick();
        answer(new Intent().putExtra("imgPath", picture));
    }

    /**
     * Fills the personal tab field by field and ends on bt_back, which in these tests leads to the
     * machine tab, as switchingTabsKeepsTheDraft shows.
     */
    private void personal() throws Exception {
        type(apply.findViewById(R.id.et_name), "王五");
        type(apply.findViewById(R.id.et_idcard), "410105199001010033");
        click(apply.findViewById(R.id.tv_shenfen));
        answer(new Intent().putExtra("bean", "种植户"));
        // Each region id extends its parent's: 41, then 4101, then 410122, then 410122100.
        AddressContentBean address = new AddressContentBean();
        address.setRegion_id2("41");
        address.setRegion_name2("河南省");
        address.setRegion_id3("4101");
        address.setRegion_name3("郑州市");
        address.setRegion_id4("410122");
        address.setRegion_name4("中牟县");
        address.setRegion_id5("410122100");
        address.setRegion_name5("城关镇");
        click(apply.findViewById(R.id.tv_address));
        // The address comes back with no result data. It is put into ACache under submit_address
        // after the address row has started its screen and before that screen answers, so the form
        // finds it in the cache when the result arrives.
        ACache.get(apply).put("submit_address", address);
        answer(null);
        type(apply.findViewById(R.id.et_cun), "西村");
        type(apply.findViewById(R.id.et_phone), "13800000002");
        // Both ID photo slots go through the same click, pick and upload. The toast count is taken
        // before each pick, so the second wait cannot be satisfied by the first slot's toast.
        for (int id : new int[]{R.id.iv_ID, R.id.iv_ID2}) {
            click(apply.findViewById(id));
            int toasts = ShadowToast.shownToastCount();
            pickPicture();
            uploaded(toasts);
        }
        click(apply.findViewById(R.id.bt_back));
    }

    /** The machine tab, all but the invoice: 旋耕机 1GQN-150 of 中原农机 from dealer 1, two units, a photo, a scrap record. */
    private void machine() throws Exception {
        // The machine category also comes back with null data. The three category levels are
        // written into CustomApplication's shared fields between the click and the answer, and the
        // form reads them from there.
        click(apply.findViewById(R.id.il_jiju_big));
        CustomApplication app = CustomApplication.getInstance();
        app.big_id = "01";
        app.big_name = "耕整地机械";
        app.small_id = "0101";
        app.small_name = "耕地机械";
        app.pinmu_id = "010101";
        app.pinmu_name = "旋耕机";
        app.issheb = "0";
        answer(null);
        click(apply.findViewById(R.id.il_jiju_qiye));
        answer(new Intent().putExtra("bean", "中原农机制造有限公司").putExtra("bean_id", "1"));
        click(apply.findViewById(R.id.il_jingxiaoshang));
        answer(new Intent().putExtra("bean", "中牟县农机销售部").putExtra("bean_id", "1"));
        click(apply.findViewById(R.id.il_jiju_model));
        answer(new Intent().putExtra("bean", "1GQN-150").putExtra("bean_id", "12").putExtra("fenDMC", "1.5-2米")
                .putExtra("fenDBH", "0101010101").putExtra("guoJBT", "1800"));
        click(apply.findViewById(R.id.il_jiju_gonglv));
        // The two units are the server catalog entries with ids 103 and 104. Writing each
        // JSONObject out with fastjson and parsing it back turns it into the Distributors bean the
        // form expects in the list extra.
        ArrayList<jinfxiaoshang_bean.Distributors> units = new ArrayList<>();
        for (String id : new String[]{"103", "104"}) {
            units.add(JSON.parseObject(JSONObject.toJSONString(server.find(server.catalog.units, "id", id)), jinfxiaoshang_bean.Distributors.class));
        }
        answer(new Intent().putExtra("list", units));
        click(apply.findViewById(R.id.il_cengter));
        // The il_cengter row opens a popup, and its sureBtn confirms it without any value typed
        // here.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sureBtn).performClick();
        type(view(R.id.il_price, R.id.rightResultText), "24000");
        // The machine photo takes two answers: the album answer inside pickPicture, then a second
        // screen the form starts for a result, answered with file_path. Only then is the upload
        // toast awaited.
        click(first(R.id.renji_gridView));
        int toasts = ShadowToast.shownToastCount();
        pickPicture();
        answer(new Intent().putExtra("file_path", picture));
        uploaded(toasts);
        click(first(R.id.baofei_gridView));
        // One scrap record with 500 in baofbute. The first test expects that 500 back in the
        // application's baofbtzj.
        Baifei_bean scrap = new Baifei_bean();
        scrap.setName("王五");
        scrap.setIdcard("410105199001010033");
        scrap.setPingzbh("HS001");
        scrap.setPingztp("http://127.0.0.1/files/hs.png");
        scrap.setBaofbute("500");
        answer(new Intent().putExtra("list", new ArrayList<>(Arrays.asList(scrap))));
    }

    private String text(int row, int id) {
        return ((TextView) view(row, id)).getText().toString();
    }

    /**
     * The three subsidy fields are filled from the server's reply. The test waits until
     * il_butieprice is non-empty before reading 3600, 300 and 4200.
     */
    @Test
    public void aPersonsApplicationReachesTheServerWithTheSubsidiesItComputed() throws Exception {
        open();
        personal();
        machine();
        waitFor(() -> !text(R.id.il_butieprice, R.id.rightResultText).isEmpty());
        assertEquals("3600", text(R.id.il_nowcenterprice, R.id.rightResultText));
        assertEquals("300", text(R.id.il_shengprice, R.id.rightResultText));
        assertEquals("4200", text(R.id.il_butieprice, R.id.rightResultText));
        // The invoice slot starts its screen directly, with no album popup. Its answer carries the
        // file under url and the number F1001 under bianhao, which the server later lists in
        // faphs.
        click(first(R.id.fapiao_gridView));
        int toasts = ShadowToast.shownToastCount();
        answer(new Intent().putExtra("url", picture).putExtra("bianhao", "F1001"));
        uploaded(toasts);
        click(apply.findViewById(R.id.bt_submit));
        // Submitting ends in a dialog after the server replies, so the wait is for a dialog that
        // has a sureButton. Its label is then checked.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.sureButton) != null);
        assertEquals("继续申请", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sureButton)).getText().toString());
        // The newest application and the newest message the server recorded must share
        // application_id, so the submit has to produce both for the same application.
        JSONObject a = server.applications.get(server.applications.size() - 1);
        assertEquals("u13800000001", a.getString("user_key"));
        assertEquals("王五", a.getString("name"));
        assertEquals("中牟县农机销售部", a.getString("name_business"));
        assertEquals(Arrays.asList("A2026003", "A2026004"), a.getJSONArray("chucbhs"));
        assertEquals(Arrays.asList("F1001"), a.getJSONArray("faphs"));
        assertEquals("500", a.getString("baofbtzj"));
        assertEquals("4200", a.getString("butzj"));
        assertEquals("0", a.getString("status"));
        assertEquals(a.getString("application_id"), server.messages.get(server.messages.size() - 1).getString("application_id"));
    }

    @Test
    public void closingTheKeyboardWithNothingInFocusStillComputesTheSubsidy() throws Exception {
        open();
        personal();
        machine();
        // The request count is taken before the keyboard closes, so only a new request whose path
        // ends in machine/shijibte.do satisfies the wait.
        final int sent = server.requests.size();
        shadowOf(apply).setCurrentFocus(null);
        // onHideKeyboardListener is private, so reflection fetches it. hideKeyboard is then called
        // directly while no field has focus, which is the case under test.
        java.lang.reflect.Field listener = Subsidy_ApplyFragment.class.getDeclaredField("onHideKeyboardListener");
        listener.setAccessible(true);
        ((Subsidy_ApplyFragment.OnHideKeyboardListener) listener.get(apply)).hideKeyboard();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> server.requests.size() > sent
                && server.requests.get(server.requests.size() - 1).path.endsWith("machine/shijibte.do"));
    }

    @Test
    public void aPictureWhoseUploadEndsAfterTheFormClosedIsDropped() throws Exception {
        open();
        click(apply.findViewById(R.id.iv_ID));
        pickPicture();
        // The upload request is already in flight when the form is paused, stopped and destroyed.
        form.pause().stop().destroy();
        waitFor(() -> server.requests.stream().anyMatch(r -> r.path.endsWith("uploadutil/upload.do")));
        // The one-second sleep gives the server's reply time to arrive on its own thread. Idling
        // the looper then runs the form's callback on the destroyed Activity; the test has no
        // assertion and passes as long as nothing throws.
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutAnInvoiceNothingIsSent() throws Exception {
        open();
        personal();
        machine();
        click(apply.findViewById(R.id.bt_submit));
        // The missing-invoice check runs inside the click itself, so the toast can be read at
        // once. After that, no request recorded so far may end in apply/submit.do.
        assertEquals("请上传发票照片", ShadowToast.getTextOfLatestToast());
        for (com.quasator.stub.StubServer.Request r : server.requests) {
            assertTrue(!r.path.endsWith("apply/submit.do"));
        }
    }

    @Test
    public void switchingTabsKeepsTheDraft() throws Exception {
        open();
        personal();
        machine();
        // bt_upnext brings back the personal tab and bt_back the machine tab. Each check reads the
        // fragment on screen after the switch, so the entries must survive the fragments being
        // hidden and shown.
        click(apply.findViewById(R.id.bt_upnext));
        View personal = shown();
        assertEquals("王五", ((TextView) personal.findViewById(R.id.et_name)).getText().toString());
        click(apply.findViewById(R.id.bt_back));
        View machine = shown();
        assertEquals("1GQN-150", ((TextView) machine.findViewById(R.id.il_jiju_model).findViewById(R.id.rightResultText11)).getText().toString());
        assertEquals(2, ((RecyclerView) machine.findViewById(R.id.il_jiju_gonglv).findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals("500", ((TextView) machine.findViewById(R.id.il_baofeiprice).findViewById(R.id.rightResultText)).getText().toString());
        // The static counter Constant.max_other_renji is expected to read 1 after the single
        // machine photo.
        assertEquals(1, com.alvetia.mylibrary.constants.Constant.max_other_renji);
    }
}
