/*
 * Opens the application progress details for a seeded application and checks the title, price,
 * machine category and four attachment lists. It also checks navigation to a scrap record and to
 * the status timeline. The page takes its user and application from the login_message preferences
 * rather than the intent, so open writes both before building the activity.
 */
package com.quasator.Progress;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quasator.R;
import com.quasator.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProgressDetailsActTest extends ServerTest {

    /**
     * Writes the session keys the page reads, builds it, and waits until the asynchronous load has
     * filled the title.
     */
    private ProgressDetailsAct open(String applicationId) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("login_message", Context.MODE_PRIVATE).edit()
                .putString("user_key", "u13800000001").putString("application_id", applicationId).commit();
        ProgressDetailsAct page = Robolectric.buildActivity(ProgressDetailsAct.class).setup().get();
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_title)).getText().length() > 0);
        return page;
    }

    private static String row(RecyclerView list, int n) {
        // Creates and binds a holder for position n off-screen, so the row can be read without
        // laying out the list. Returns the row's content and time text joined by a space.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(n));
        list.getAdapter().bindViewHolder(h, n);
        return ((TextView) h.itemView.findViewById(R.id.tv_context1)).getText() + " "
                + ((TextView) h.itemView.findViewById(R.id.tv_time1)).getText();
    }

    @Test
    public void showsTheApplicationWithItsListsAndOpensAScrapRecord() throws Exception {
        ProgressDetailsAct page = open("101");
        assertEquals("预约申请中", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("9000", ((TextView) page.findViewById(R.id.il_price).findViewById(R.id.rightResultText)).getText().toString());
        assertEquals("种植施肥机械—播种机械—条播机",
                ((TextView) page.findViewById(R.id.il_jiju_big).findViewById(R.id.rightResultText11)).getText().toString());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.il_jiju_gonglv).findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.fapiao_gridView)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.renji_gridView)).getAdapter().getItemCount());
        RecyclerView scrap = page.findViewById(R.id.baofei_gridView);
        assertEquals(1, scrap.getAdapter().getItemCount());

        // Measuring and laying out gives the list real children, so a holder exists at position 0
        // to click.
        scrap.measure(0, 0);
        scrap.layout(0, 0, 480, 200);
        scrap.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HuishouAct2.class.getName(), next.getComponent().getClassName());
        // The scrap row passes its list position as poi; default -1 makes a missing extra fail.
        assertEquals(0, next.getIntExtra("poi", -1));
    }

    @Test
    public void theTimelineShowsTheRecordedStatesNewestFirst() throws Exception {
        ProgressDetailsAct page = open("102");
        page.findViewById(R.id.rl_jindu).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        MessageDetails timeline = Robolectric.buildActivity(MessageDetails.class, next).setup().get();
        RecyclerView list = timeline.findViewById(R.id.rv_RecyclerView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 holds the later of the two states, which confirms newest first.
        assertEquals("用户取消 2026-11-11 09:05:00", row(list, 0));
        assertEquals("预约申请中 2026-11-11 08:40:00", row(list, 1));
    }
}
