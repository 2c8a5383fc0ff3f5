/*
 * Drives the nearby-operation screen against the stub server. The start helper opens the screen
 * with a flag and waits until the list has rows; each test then reads rows through the NearTest
 * helpers and checks the stub's last request. The tests cover distance order and the two-level
 * crop filter from a popup, a refresh that overlaps the crop-type popup, and the region picker,
 * whose three chosen levels feed region_id2 to region_id4 and can leave the list empty.
 */
package com.alvetia.subsidy.operation;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvetia.subsidy.NearTest;
import com.alvetia.subsidy.operation.weixiubang_address.DiDian2Activity;
import com.alvetia.subsidy.operation.weixiubang_address.WeiXiuBangDiDianDetailsActivity;
import com.quasator.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import video.nongji.com.commonlibrary.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NearOperationActTest extends NearTest {

    /**
     * Returns only after the first asynchronous load has filled the list, so every test starts
     * from data.
     */
    private NearOperationAct start(int flag) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearOperationAct.class).putExtra("flag", flag);
        final NearOperationAct near = Robolectric.buildActivity(NearOperationAct.class, intent).setup().get();
        waitFor(() -> !rows(near.findViewById(R.id.recyclerview)).isEmpty());
        return near;
    }

    /**
     * The most recent stub request; fails with an index error if none was made.
     */
    private StubServer.Request last() {
        return server.requests.get(server.requests.size() - 1);
    }

    @Test
    public void driversComeNearestFirstAndTheCropFilterNarrowsThem() throws Exception {
        final NearOperationAct near = start(0);
        List<String> rows = rows(near.findViewById(R.id.recyclerview));
        assertEquals(4, rows.size());
        // Rows are read as ' | '-joined texts; the first at 0.5km and the last at 67.0km pin the
        // nearest-first order.
        assertTrue(rows.get(0), rows.get(0).startsWith("李红梅 | 0.5km"));
        assertTrue(rows.get(3), rows.get(3).startsWith("赵铁柱 | 67.0km"));

        near.findViewById(R.id.ll_type).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pick((ListView) pop.getContentView().findViewById(R.id.lv1), 0); // 小麦
        pick((ListView) pop.getContentView().findViewById(R.id.lv2), 2); // 收获
        // The filtered list comes from a new request, so the test waits for exactly one row.
        waitFor(() -> rows(near.findViewById(R.id.recyclerview)).size() == 1);
        assertTrue(rows(near.findViewById(R.id.recyclerview)).get(0).startsWith("王建国 | 认证 | 3.8km"));
        assertEquals("收获", ((TextView) near.findViewById(R.id.typeText)).getText().toString());
        // Picking row 2 of the second list must send type_id 103.
        assertEquals("103", last().params.get("type_id"));
    }

    @Test
    public void aRefreshWhileTheCropTypesLoadStillShowsThem() throws Exception {
        final NearOperationAct near = start(0);
        near.findViewById(R.id.ll_type).performClick();
        // Refreshes while the crop-type popup is still loading; both the popup and all four rows
        // must still appear.
        near.onRefresh();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        waitFor(() -> rows(near.findViewById(R.id.recyclerview)).size() == 4);
    }

    @Test
    public void theRegionPickerReturnsTheChosenLevelsAndAnAreaWithNobodyShowsTheEmptyView() throws Exception {
        final NearOperationAct near = start(0);
        near.findViewById(R.id.ll_zn).performClick();
        // The picker is built from that very intent so its result can be handed back.
        Intent toPicker = shadowOf(near).getNextStartedActivityForResult().intent;
        ActivityController<DiDian2Activity> picker = Robolectric.buildActivity(DiDian2Activity.class, toPicker).setup();
        choose(picker, R.id.shengfenLayout, 1); // 山东省
        choose(picker, R.id.shiLayout, 0); // 济南市
        choose(picker, R.id.xianLayout, 0); // 历下区
        picker.get().findViewById(R.id.sureButton).performClick();
        // The data is null, so the screen must apply the chosen region without reading a result
        // intent.
        shadowOf(near).receiveResult(toPicker, shadowOf(picker.get()).getResultCode(), null);

        // The area has nobody, so the error image becoming visible marks the reload as done.
        waitFor(() -> near.findViewById(R.id.errorImage).getVisibility() == View.VISIBLE);
        assertEquals("山东省济南市历下区", ((TextView) near.findViewById(R.id.znText)).getText().toString());
        // Joined with / to check all three levels in one assertion.
        assertEquals("37/3701/370102", last().params.get("region_id2") + "/" + last().params.get("region_id3") + "/"
                + last().params.get("region_id4"));
        assertTrue(rows(near.findViewById(R.id.recyclerview)).isEmpty());
    }

    /** Opens a level's list from the picker, picks row n and comes back. */
    private void choose(ActivityController<DiDian2Activity> picker, int level, int n) throws Exception {
        // Clicking a level starts the list activity, and the test builds that activity from the
        // started intent.
        picker.get().findViewById(level).performClick();
        Intent intent = shadowOf(picker.get()).getNextStartedActivity();
        final ListView list = (ListView) Robolectric.buildActivity(WeiXiuBangDiDianDetailsActivity.class, intent).setup().get()
                .findViewById(R.id.didianListView);
        waitFor(() -> list.getAdapter() != null);
        pick(list, n);
        // Pausing and resuming the picker stands in for returning to it, and on return it must
        // show the choice.
        picker.pause().resume();
    }
}
