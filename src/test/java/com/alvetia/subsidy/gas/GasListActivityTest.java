/*
 * Tests the gas-station list against the stub server. With the default position, four stations
 * load nearest first and a row's call button dials its number. With latitude moved to 30.0, the
 * empty view and a toast appear instead.
 */
package com.alvetia.subsidy.gas;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quasator.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import video.nongji.com.commonlibrary.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GasListActivityTest extends ServerTest {

    @Test
    public void stationsWithinFiveKilometresComeNearestFirstAndCanBeCalled() throws Exception {
        GasListActivity gas = Robolectric.buildActivity(GasListActivity.class).setup().get();
        final ListView list = (ListView) gas.findViewById(R.id.header_RecyclerView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        // A null convertView makes the adapter build row 1 afresh.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("中国石油花园路加油站", ((TextView) row.findViewById(R.id.nameText)).getText().toString());
        assertEquals("0371-65510002", ((TextView) row.findViewById(R.id.phoneText)).getText().toString());
        row.findViewById(R.id.ll_call).performClick();
        // Polls because the dial may start after the click returns.
        waitFor(() -> shadowOf(gas).peekNextStartedActivity() != null);
        Intent dial = shadowOf(gas).getNextStartedActivity();
        assertEquals("tel:0371-65510002", dial.getDataString());
    }

    @Test
    public void noStationNearbyIsSaid() throws Exception {
        // Set before the activity is built so it applies from the very first search.
        System.setProperty("subsidy.lat", "30.0");
        try {
            final GasListActivity gas = Robolectric.buildActivity(GasListActivity.class).setup().get();
            waitFor(() -> gas.findViewById(R.id.tv_gone).getVisibility() == View.VISIBLE);
            assertEquals("抱歉,未找到结果", ShadowToast.getTextOfLatestToast());
        } finally {
            // Cleared in finally so later tests keep the default position even if this one fails.
            System.clearProperty("subsidy.lat");
        }
    }
}
