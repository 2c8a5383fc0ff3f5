package com.quasator.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasator.R;
import com.quasator.ServerTest;
import com.quasator.message.MessageDetails_act;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessageFragmentTest extends ServerTest {

    private MainAct main;

    /** The 消息 tab of the user with this key, once its list has loaded. */
    private RecyclerView openMessages(String userKey) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("login_message", Context.MODE_PRIVATE).edit()
                .putString("GONE_THREE", "1").putString("user_key", userKey).commit();
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.tab_message).performClick();
        waitFor(() -> main.findViewById(R.id.recyclerview) != null);
        View v = main.findViewById(R.id.recyclerview);
        while (!(v instanceof RecyclerView)) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        return (RecyclerView) v;
    }

    private static View row(RecyclerView rv, int n) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    @Test
    public void theTabListsTheUsersMessagesWithADotWhileUnread() throws Exception {
        final RecyclerView rv = openMessages("u13800000001");
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(3, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("申请进度", ((TextView) first.findViewById(R.id.titleText)).getText().toString());
        assertEquals("您的补贴申请审核通过", ((TextView) first.findViewById(R.id.contentText)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ib_button).getVisibility());
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.ib_button).getVisibility());
    }

    @Test
    public void openingAType20MessageShowsItAndMarksItRead() throws Exception {
        final RecyclerView rv = openMessages("u13800000001");
        waitFor(() -> rv.getAdapter() != null);
        row(rv, 1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageDetails_act.class.getName(), next.getComponent().getClassName());
        MessageDetails_act act = Robolectric.buildActivity(MessageDetails_act.class, next).setup().get();
        assertEquals("系统通知", ((TextView) act.findViewById(R.id.titleText)).getText().toString());
        waitFor(() -> server.messages.get(1).getIntValue("have_read") == 1);
    }

    @Test
    public void withoutMessagesTheEmptyViewShows() throws Exception {
        openMessages("u13900000001");
        waitFor(() -> main.findViewById(R.id.tv_gone).getVisibility() == View.VISIBLE);
    }
}
