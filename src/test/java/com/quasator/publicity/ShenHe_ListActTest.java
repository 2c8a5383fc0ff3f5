/*
 * Robolectric test of ShenHe_ListAct, the reviewer's list of applications, logged in as the stub's
 * manager account. It checks the rows that load. It also checks that tapping a row and tapping its
 * rl_edit target start different screens, each carrying that row's application id.
 */
package com.quasator.publicity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quasator.R;
import com.quasator.ServerTest;
import com.quasator.check_work.Check_FramLayout;
import com.quasator.check_work.edit_shenhe.Check_shenhe_FramLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShenHe_ListActTest extends ServerTest {

    /**
     * Stores the same key, login_type 30 and state 10 that LoginActTest sees a real manager login
     * store, so the list loads as that account without going through LoginAct.
     */
    public static void loginAsManager() {
        RuntimeEnvironment.getApplication().getSharedPreferences("login_message", Context.MODE_PRIVATE).edit()
                .putString("user_key", "u13900000001").putInt("login_type", 30).putInt("state", 10).commit();
    }

    /**
     * Depth-first search: returns v when it is a RecyclerView, otherwise the first one among its
     * descendants in child order, or null.
     */
    public static RecyclerView recycler(View v) {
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

    @Test
    public void listsTheWaitingApplicationsOfTheAreaAndOpensTheReview() throws Exception {
        loginAsManager();
        ShenHe_ListAct list = Robolectric.buildActivity(ShenHe_ListAct.class).setup().get();
        RecyclerView rv = recycler(list.findViewById(R.id.recyclerview));
        waitFor(() -> rv.getAdapter() != null);
        PublicityAdapter_Edit adapter = (PublicityAdapter_Edit) rv.getAdapter();
        // The stub has five applications for this manager, and the rows keep the server's order
        // with 1101 first.
        assertEquals(5, adapter.getItemCount());
        assertEquals("1101", adapter.getMessagelist_Item().get(0).getApply_id());

        // onItemClick is called directly with position 1 and no view. It stores if_gs "sh" in
        // login_message and opens Check_FramLayout for 1102.
        list.onItemClick(null, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Check_FramLayout.class.getName(), next.getComponent().getClassName());
        assertEquals("1102", next.getStringExtra("application_id"));
        assertEquals("sh", list.getSharedPreferences("login_message", Context.MODE_PRIVATE).getString("if_gs", ""));

        // The list needs a layout at 480 by 800 before findViewHolderForAdapterPosition returns
        // the holder for position 2.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        // rl_edit is a separate click target inside the row, and it leads to
        // Check_shenhe_FramLayout instead of the screen the row itself opens.
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_edit).performClick();
        // Idles the main looper so any work the click queued has run before the started activity
        // is read.
        shadowOf(list.getMainLooper()).idle();
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(Check_shenhe_FramLayout.class.getName(), next.getComponent().getClassName());
        assertEquals("1103", next.getStringExtra("application_id"));
    }
}
