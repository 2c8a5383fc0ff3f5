/*
 * Tests the nearby-garage screens: the list ordered by distance, the garage detail page with its
 * size, type list and dial action, a tap that must start nothing before the garage is loaded, and
 * the favourite-garages list. Rows are read as text through the row helpers inherited from
 * NearTest, and waitFor covers the asynchronous loads.
 */
package com.alvetia.subsidy.station;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvetia.subsidy.NearTest;
import com.alvetia.subsidy.station.sc_station.MHMyshoucang;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import video.nongji.com.commonlibrary.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NearStationActTest extends NearTest {

    @Test
    public void garagesComeNearestFirstAndOpenTheirPage() throws Exception {
        final NearStationAct near = Robolectric.buildActivity(NearStationAct.class).setup().get();
        // Three garages are seeded. Each row starts with the garage name and its distance, and
        // checking the first and last rows confirms the nearest comes first.
        waitFor(() -> rows(near.findViewById(R.id.recyView)).size() == 3);
        List<String> rows = rows(near.findViewById(R.id.recyView));
        assertTrue(rows.get(0), rows.get(0).startsWith("金水农机维修站 | 1.1km"));
        assertTrue(rows.get(2), rows.get(2).startsWith("中牟县农机修理厂 | 32.3km"));

        row(near.findViewById(R.id.recyView), 0).performClick();
        // The page is built from the intent the list actually started, so it loads whatever extras
        // the list attached.
        final MHDriverListActdetails page = Robolectric.buildActivity(MHDriverListActdetails.class,
                shadowOf(near).getNextStartedActivity()).setup().get();
        waitFor(() -> "金水农机维修站".equals(((TextView) page.findViewById(R.id.nameText1)).getText().toString()));
        assertEquals("12人", ((TextView) page.findViewById(R.id.mh_linner_tv_guimo)).getText().toString());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.typeLinear)).getAdapter().getItemCount());
        page.findViewById(R.id.orderOperationer).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button opens the dialer with a tel: URI rather than placing the call.
        assertEquals("tel:0371-65510006", dial.getDataString());
    }

    @Test
    public void navigatingBeforeTheGarageIsKnownStartsNothing() throws Exception {
        // The icon is tapped right after setup, without waiting for the garage data to load.
        MHDriverListActdetails page = Robolectric.buildActivity(MHDriverListActdetails.class,
                new Intent().putExtra("garage_id", 99)).setup().get();
        // Clears anything started during setup, so only an activity started by the tap could be
        // seen.
        shadowOf(page).clearNextStartedActivities();
        page.findViewById(R.id.mh_r3_imagecall).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void theFavouriteGaragesOpenTheirPage() throws Exception {
        login();
        final MHMyshoucang saved = Robolectric.buildActivity(MHMyshoucang.class).setup().get();
        waitFor(() -> !rows(saved.findViewById(R.id.listView)).isEmpty());
        assertEquals(1, rows(saved.findViewById(R.id.listView)).size());
        row(saved.findViewById(R.id.listView), 0).performClick();
        // The single saved garage opens its page for result, carrying id 1 as an int extra.
        assertEquals(1, shadowOf(saved).getNextStartedActivityForResult().intent.getIntExtra("garage_id", 0));
    }
}
