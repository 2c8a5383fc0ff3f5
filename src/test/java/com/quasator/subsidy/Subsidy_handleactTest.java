/*
 * Takes the hub screen through its edit steps for application 101, which the server holds, and
 * checks what the server stores afterwards. The setup saves only a user_key, starts the hub with
 * the edit extras and waits until the buyMachineact_edit entry in the ON_UP_EDIT preferences is
 * non-empty, so the steps open only after the hub has stored it. Each step screen is reached with
 * next, which builds the Activity from the exact Intent the click started.
 */
package com.quasator.subsidy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvetia.mylibrary.constants.Constant;
import com.quasator.Progress.Select_Progress_Edit;
import com.quasator.R;
import com.quasator.ServerTest;
import com.quasator.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The edit flow: Subsidy_handleact with if_edit "yes" and apply_id, its steps, then apply/modify.do. */
public class Subsidy_handleactTest extends ServerTest {

    private Subsidy_handleact hub;

    @Before
    public void openApplication101ForEditing() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("login_message", Context.MODE_PRIVATE).edit()
                .putString("user_key", "u13800000001").commit();
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), Subsidy_handleact.class)
                .putExtra("if_edit", "yes").putExtra("apply_id", "101");
        hub = Robolectric.buildActivity(Subsidy_handleact.class, edit).setup().get();
        waitFor(() -> !"".equals(RuntimeEnvironment.getApplication().getSharedPreferences(Constant.ON_UP_EDIT, Context.MODE_PRIVATE)
                .getString(Constant.buyMachineact_edit, "")));
    }

    /** Clicks the view and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    private Activity next(Activity from, int id) throws Exception {
        // If the click starts no Activity, started is null and the next line throws. Screens
        // opened here are never finished or destroyed.
        from.findViewById(id).performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        Class<Activity> screen = (Class<Activity>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void theStepsSendModifyAndTheServerKeepsTheChange() throws Exception {
        Activity buyer = next(hub, R.id.il_1);
        Activity machine = next(buyer, R.id.bt_next);
        ((TextView) machine.findViewById(R.id.il_price).findViewById(R.id.rightResultText)).setText("8000");
        shadowOf(Looper.getMainLooper()).idle(); // the price watcher posts the new subsidy
        Activity pictures = next(machine, R.id.bt_next);
        waitFor(() -> Constant.max_other == 1);
        pictures.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject app = StubServer.find(server.applications, "application_id", "101");
        // Before the edit, the server has application 101 at status "0", and the second test
        // checks that it stays so. A successful modify leaves it at "10", with 8000 in zuizjg and
        // a changed second progress entry.
        assertEquals("10", app.getString("status"));
        assertEquals("8000", app.getString("zuizjg"));
        assertEquals("1200", app.getString("guojbte"));
        assertEquals("3500", app.getString("butzj"));
        assertEquals("410122", app.getString("areacode"));
        assertEquals("预约已修改", app.getJSONArray("progresses").getJSONObject(1).getString("current_status"));
        // After the success toast, the pictures step moves on to Select_Progress_Edit.
        assertEquals(Select_Progress_Edit.class.getName(), shadowOf(pictures).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheIdPhotoNothingIsSent() throws Exception {
        // il_4 opens the pictures step directly. With the ID photo deleted, submit stops at a
        // toast, and the stored status staying "0" shows that no modify reached the server.
        Activity pictures = next(hub, R.id.il_4);
        pictures.findViewById(R.id.iv_ID_del).performClick();
        pictures.findViewById(R.id.bt_submit).performClick();
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        assertEquals("0", StubServer.find(server.applications, "application_id", "101").getString("status"));
    }
}
