/*
 * Tests a manager's edit-and-approve of application 1103. A changed name is first only saved by
 * the approve button. Once a person-with-machine photo is uploaded and the confirmation dialog is
 * accepted, the same button approves and stores the edits. A price with cents recalculates the
 * subsidy field. The photo and visible-click helpers come from the plain review test.
 */
package com.quasator.check_work.edit_shenhe;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quasator.R;
import com.quasator.ServerTest;
import com.quasator.publicity.ShenHe_ListActTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quasator.check_work.Check_FramLayoutTest.clickVisible;
import static com.quasator.check_work.Check_FramLayoutTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class Check_shenhe_FramLayoutTest extends ServerTest {

    /** A manager opens edit-and-approve for application 1103. */
    private Check_shenhe_FramLayout open() throws Exception {
        ShenHe_ListActTest.loginAsManager();
        Check_shenhe_FramLayout edit = Robolectric.buildActivity(Check_shenhe_FramLayout.class,
                new Intent().putExtra("application_id", "1103")).setup().get();
        waitFor(() -> edit.findViewById(R.id.il_name) != null);
        return edit;
    }

    @Test
    public void editAndApproveStoresTheEditedFields() throws Exception {
        Check_shenhe_FramLayout edit = open();
        ((EditText) edit.findViewById(R.id.il_name).findViewById(R.id.rightResultText)).setText("张三丰");
        // Before any photo is added, this button only saves, as the toast shows.
        clickVisible(edit, R.id.bt_back_shenh);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.ll_picture).performClick();
        shadowOf(edit.getMainLooper()).idle();
        takePhoto(edit, (RecyclerView) edit.findViewById(R.id.renji_gridView));
        waitFor(() -> "图片上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        clickVisible(edit, R.id.bt_back_shenh);
        // With the photo present, the button asks for confirmation, and accepting it submits the
        // approval.
        ShadowDialog.getLatestDialog().findViewById(R.id.sureButton).performClick();
        waitFor(edit::isFinishing);
        JSONObject app = server.find(server.applications, "application_id", "1103");
        assertEquals("张三丰", app.getString("name"));
        assertEquals("40", app.getString("status"));
        // The invoice list is stored as a JSON array string of number and picture URL.
        assertEquals("[{\"faph\":\"F0001\",\"faptp\":\"http://203.0.113.10:18002/files/invoice_1103.jpg\"}]", app.getString("fapjson"));
    }

    @Test
    public void aPriceWithCentsRecalculatesTheSubsidy() throws Exception {
        Check_shenhe_FramLayout edit = open();
        edit.findViewById(R.id.ll_machine).performClick();
        shadowOf(edit.getMainLooper()).idle();
        final EditText subsidy = (EditText) edit.findViewById(R.id.il_zongprice).findViewById(R.id.rightResultText);
        // Waits for the initial subsidy value before the price is changed.
        waitFor(() -> subsidy.getText().length() > 0);
        ((EditText) edit.findViewById(R.id.il_price).findViewById(R.id.rightResultText)).setText("9000.5");
        shadowOf(edit.getMainLooper()).idle();
        // Idling runs the recalculation, and the expected subsidy is a whole number even though
        // the price has cents.
        assertEquals("2700", subsidy.getText().toString());
    }
}
