/*
 * Covers reporting a published application. Without a session, the detail page sends the user to
 * login first; once login returns OK it opens the report page with the application's fields. A
 * typed reason is posted to the stub and answered with a thanks dialog. An empty reason only shows
 * a toast and sends no request.
 */
package com.quasator.Report;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quasator.R;
import com.quasator.ServerTest;
import com.quasator.login_register.LoginAct;
import com.quasator.publicity.GongShi_DetailsAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportActivityTest extends ServerTest {

    private void login() {
        // Stores a user key and login type 10 in the preferences the screens read; the tests rely
        // on this to count as logged in.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_message", Context.MODE_PRIVATE).edit()
                .putString("user_key", "u13800000001").putInt("login_type", 10).commit();
    }

    @Test
    public void reportingFromTheDetailAsksForLoginFirst() throws Exception {
        Bundle b = new Bundle();
        b.putString("application_id", "1");
        final Activity detail = Robolectric.buildActivity(GongShi_DetailsAct.class, new Intent().putExtras(b)).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().length() > 0);
        detail.findViewById(R.id.bt_submit).performClick();
        // With no session yet, submit starts LoginAct for result instead of the report page.
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginAct.class.getName(), asked.intent.getComponent().getClassName());

        login();
        // The session is written before RESULT_OK is delivered, so the result handler sees a
        // logged-in user and goes on to the report page.
        shadowOf(detail).receiveResult(asked.intent, Activity.RESULT_OK, null);
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("张三", report.getStringExtra("applicant"));
        assertEquals("旋耕机", report.getStringExtra("pinmu"));
    }

    @Test
    public void aReportReachesTheServerWithItsReason() throws Exception {
        login();
        ReportActivity report = open();
        ((TextView) report.findViewById(R.id.et_ticps)).setText("机具未实际购买");
        // The counter shows typed characters out of 200; the reason is seven characters long.
        assertEquals("7/200", ((TextView) report.findViewById(R.id.tv_number)).getText().toString());
        report.findViewById(R.id.bt_submit).performClick();
        // The dialog appears only after the response, so once it shows, the stub has already
        // stored the report.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("1", server.reports.get(0).getString("application_id"));
        assertEquals("机具未实际购买", server.reports.get(0).getString("reason"));

        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) thanks.findViewById(R.id.messageText)).getText().toString().startsWith("感谢您的举报信息"));
        thanks.findViewById(R.id.sureButton).performClick();
        // Confirming the thanks dialog closes the report page.
        assertTrue(report.isFinishing());
    }

    @Test
    public void anEmptyReasonSendsNothing() throws Exception {
        login();
        ReportActivity report = open();
        report.findViewById(R.id.bt_submit).performClick();
        // There is no event to wait for when nothing should happen, so a fixed pause gives any
        // stray request time to reach the stub.
        Thread.sleep(300);
        assertEquals("请输入您举报的理由", ShadowToast.getTextOfLatestToast());
        assertTrue(server.reports.isEmpty());
        // requests logs every call the stub received, so zero shows validation stopped the submit
        // before any network work.
        assertEquals(0, server.requests.size());
    }

    /** The report page as the detail page opens it for application 1. */
    private ReportActivity open() {
        // Supplies the report page's extras directly, so these tests skip the detail page and its
        // load.
        Bundle b = new Bundle();
        b.putString("application_id", "1");
        b.putString("pinmu", "旋耕机");
        b.putString("model", "1GQN-200");
        b.putString("applicant", "张三");
        b.putString("quantity", "1");
        b.putString("butie_total", "3500");
        b.putString("bianhao", "1");
        return Robolectric.buildActivity(ReportActivity.class, new Intent().putExtras(b)).setup().get();
    }
}
