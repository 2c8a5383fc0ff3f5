/*
 * Robolectric tests of the subsidy query, covering two screens. Subsidy_MainAct chooses three
 * levels of machine category through DanXuanChoiceAct pickers. Subsidy_Main_listact lists models
 * for the chosen level-three category from the stub server. pick drives a picker end to end: it
 * builds the picker from the Intent Subsidy_MainAct started, chooses a line and hands the picker's
 * result code and Intent back. The list tests share the field list, set by open and read by
 * models, and cover paging, reordering, keyword filtering and the empty view.
 */
package com.quasator.subsidy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quasator.R;
import com.quasator.ServerTest;
import com.quasator.adapter.DanXuanChoiceAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SubsidyQueryTest extends ServerTest {

    /** Taps a row of Subsidy_MainAct, picks line n in the picker it opens and hands the pick back. */
    private void pick(Activity main, int row, int n) throws Exception {
        main.findViewById(row).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The picker is built from the started Intent so it gets whatever the main screen put in
        // that Intent.
        DanXuanChoiceAct picker = Robolectric.buildActivity(DanXuanChoiceAct.class, request.intent).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.listView);
        // The picker's lines are loaded asynchronously, so the click waits until the ListView has
        // an adapter.
        waitFor(() -> list.getAdapter() != null);
        // Clicks position n with id n and a null view; the result code and Intent this produces
        // are then read from the picker's shadow.
        list.performItemClick(null, n, n);
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String text(Activity a, int row) {
        // Each row is an included layout whose chosen value sits in rightResultText11, which is
        // empty while that level is unset.
        return ((TextView) a.findViewById(row).findViewById(R.id.rightResultText11)).getText().toString();
    }

    /** Taps 查询, then idles so that ButterKnife's click debouncing lets the next tap (of any test) through. */
    private static void query(Activity main) {
        main.findViewById(R.id.queryBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void threeLevelsPickedThenQueryListsThatPinmu() throws Exception {
        Activity main = Robolectric.buildActivity(Subsidy_MainAct.class).setup().get();
        pick(main, R.id.oneLinear, 3);
        pick(main, R.id.twoLinear, 0);
        pick(main, R.id.threeLinear, 0);
        assertEquals(Arrays.asList("动力机械", "拖拉机", "轮式拖拉机"),
                Arrays.asList(text(main, R.id.oneLinear), text(main, R.id.twoLinear), text(main, R.id.threeLinear)));
        query(main);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(Subsidy_Main_listact.class.getName(), list.getComponent().getClassName());
        // The list is opened with the level-three id as category_id3.
        assertEquals("100101", list.getStringExtra("category_id3"));
    }

    @Test
    public void queryWithALevelUnsetSaysWhich() throws Exception {
        Activity main = Robolectric.buildActivity(Subsidy_MainAct.class).setup().get();
        pick(main, R.id.oneLinear, 3);
        // Only level one is set, so the query is refused with a toast naming the first missing
        // level.
        query(main);
        waitFor(() -> "请选择机具小类".equals(ShadowToast.getTextOfLatestToast()));
        // The refused query opened no list: the next recorded start is a picker, not
        // Subsidy_Main_listact.
        assertEquals(DanXuanChoiceAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewLevelDropsTheLevelsChosenUnderTheOldOne() throws Exception {
        Activity main = Robolectric.buildActivity(Subsidy_MainAct.class).setup().get();
        pick(main, R.id.oneLinear, 0);
        pick(main, R.id.twoLinear, 0);
        pick(main, R.id.threeLinear, 0);
        // Choosing a different level two clears the level three chosen under the old one.
        pick(main, R.id.twoLinear, 1);
        assertEquals("", text(main, R.id.threeLinear));
        // Changing level one clears both levels below it.
        pick(main, R.id.oneLinear, 3);
        assertEquals(Arrays.asList("", ""), Arrays.asList(text(main, R.id.twoLinear), text(main, R.id.threeLinear)));
        main.findViewById(R.id.threeLinear).performClick();
        // With level two unset, the toast is there right after the tap, with no wait.
        assertEquals("请选择机具小类", ShadowToast.getTextOfLatestToast());
        pick(main, R.id.twoLinear, 0);
        pick(main, R.id.threeLinear, 1);
        assertEquals("手扶拖拉机", text(main, R.id.threeLinear));
    }

    /**
     * Set by open and read by models; only the list tests use it, and each calls open first.
     */
    private Activity list;

    /** The models the list shows, top down. */
    private List<String> models() {
        RecyclerView rv = findList(list.findViewById(R.id.PullLoadMoreRecyclerView));
        List<String> models = new ArrayList<>();
        // The adapter is read without a null check, so callers need the list to have one already.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // A fresh holder of view type 0 is bound for each position, so all rows are read
            // without laying the list out.
            RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(h, i);
            models.add(((TextView) h.itemView.findViewById(R.id.tv_pnamy)).getText().toString());
        }
        return models;
    }

    /**
     * Depth-first search: returns v itself or the first RecyclerView among its descendants in
     * child order, or null.
     */
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView rv = findList(((ViewGroup) v).getChildAt(i));
            if (rv != null) {
                return rv;
            }
        }
        return null;
    }

    private void open() throws Exception {
        // 100101 is the category_id3 that the first test's three picks produce.
        Intent intent = new Intent().putExtra("category_id3", "100101");
        list = Robolectric.buildActivity(Subsidy_Main_listact.class, intent).setup().get();
        // The first page holds five models, so reaching five means the stub's reply has been
        // bound.
        waitFor(() -> models().size() == 5);
    }

    @Test
    public void listPagesAndSortsByPriceBothWays() throws Exception {
        open();
        assertEquals(Arrays.asList("SS-1204", "HH-904", "ZY-704", "HH-504", "HH-404"), models());
        // Scrolling far past the end reaches the last row, which makes the list load the next page
        // and adds the remaining two models after the first five.
        findList(list.findViewById(R.id.PullLoadMoreRecyclerView)).scrollBy(0, 100000);
        waitFor(() -> models().size() == 7);
        assertEquals(Arrays.asList("HH-354", "ZY-254"), models().subList(5, 7));
        list.findViewById(R.id.rightBtn).performClick();
        // rightBtn reloads the list from the first page in a new order. It shows five rows again,
        // starting with ZY-254, in the reverse of the order the first seven had from the third
        // onward.
        waitFor(() -> models().get(0).equals("ZY-254"));
        assertEquals(Arrays.asList("ZY-254", "HH-354", "HH-404", "HH-504", "ZY-704"), models());
    }

    @Test
    public void keywordNarrowsTheListOrShowsTheEmptyView() throws Exception {
        open();
        ((TextView) list.findViewById(R.id.et_queryEdit)).setText("黄河");
        list.findViewById(R.id.tv_queryEdit).performClick();
        // 黄河 keeps the four HH- models, in the same order they had in the unfiltered list.
        waitFor(() -> models().size() == 4);
        assertEquals(Arrays.asList("HH-904", "HH-504", "HH-404", "HH-354"), models());
        ((TextView) list.findViewById(R.id.et_queryEdit)).setText("收割");
        list.findViewById(R.id.tv_queryEdit).performClick();
        // A keyword with no matches empties the list and shows tv_gone.
        waitFor(() -> models().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_gone).getVisibility());
    }
}
