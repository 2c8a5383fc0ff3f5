/*
 * Tests the applicant's application list: a first page of five rows, the labels and action text
 * each state shows, and a two-step action button. The button cancels a pending application, then
 * deletes the cancelled one, and each step is checked against the stub's stored status. The
 * farmer's user key is stored before each test. Rows are found by application id, not fixed
 * positions, because the sort decides where they sit.
 */
package com.quasator.Progress;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasator.R;
import com.quasator.ServerTest;
import com.quasator.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class Select_Progress_EditTest extends ServerTest {

    private Select_Progress_Edit list;

    @Before
    public void openAsTheFarmer() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("login_message", Context.MODE_PRIVATE).edit()
                .putString("user_key", "u13800000001").commit();
        list = Robolectric.buildActivity(Select_Progress_Edit.class).setup().get();
        // Setup returns only once an adapter is attached, so each test can read the list straight
        // away.
        waitFor(() -> adapter() != null);
    }

    /**
     * Depth-first search for the first RecyclerView at or below v; returns null when none exists.
     */
    static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    private RecyclerView.Adapter adapter() {
        return recycler(list.findViewById(R.id.recyclerview)).getAdapter();
    }

    /** The row as the list draws it. */
    private View row(int n) {
        RecyclerView rv = recycler(list.findViewById(R.id.recyclerview));
        // Uses view type 0 for every row and binds the holder off-screen, so the returned view
        // shows the adapter's binding for n without any layout.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, n);
        return h.itemView;
    }

    private String text(int row, int id) {
        return ((TextView) row(row).findViewById(id)).getText().toString();
    }

    /** Where the application is in the list, or -1. */
    private int position(String applicationId) {
        for (int i = 0; i < adapter().getItemCount(); i++) {
            // Reads the adapter's backing list directly, which ties this helper to
            // Select_Progress_Adapter.
            if (applicationId.equals(((Select_Progress_Adapter) adapter()).getMessagelist_Item().get(i).getApplication_id())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void listsTheApplicantsApplicationsNewestFirstAPageOfFive() {
        assertEquals(5, adapter().getItemCount());
        int cancelled = position("102"), waiting = position("101");
        // The cancelled application sits directly before the waiting one.
        assertEquals(cancelled + 1, waiting);
        assertEquals("用户取消", text(cancelled, R.id.tv_states));
        // The action label follows the state: a cancelled row offers delete and a pending row
        // offers cancel.
        assertEquals("删除", text(cancelled, R.id.titleText12));
        assertEquals("张三(410105198001010011)", text(waiting, R.id.tv_model));
        assertEquals("条播机", text(waiting, R.id.tv_butie));
        assertEquals("补贴：￥3800元", text(waiting, R.id.tv_progress));
        assertEquals("申请时间：2026-11-10 10:12:00", text(waiting, R.id.tv_time));
        assertEquals("取消申请", text(waiting, R.id.titleText12));
    }

    @Test
    public void cancelThenDeleteChangeTheStateOnTheServer() throws Exception {
        // The first tap on a pending application cancels it, leaving status -10 on the stub.
        row(position("101")).findViewById(R.id.rl_edit).performClick();
        waitFor(() -> "用户取消".equals(text(position("101"), R.id.tv_states)));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("-10", StubServer.find(server.applications, "application_id", "101").getString("status"));

        // The same button now deletes the application. The row leaves the list, the status becomes
        // -100, and a third progress entry records the deletion.
        row(position("101")).findViewById(R.id.rl_edit).performClick();
        waitFor(() -> position("101") == -1);
        assertEquals("-100", StubServer.find(server.applications, "application_id", "101").getString("status"));
        assertEquals("已删除", StubServer.find(server.applications, "application_id", "101")
                .getJSONArray("progresses").getJSONObject(2).getString("current_status"));
    }
}
