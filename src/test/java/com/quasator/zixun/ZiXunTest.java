/*
 * Tests the news tab of MainAct and the article screen against the server's news data. openNews
 * sets GONE_TWO in login_message, opens MainAct, taps tab_news and waits until vp_news has an
 * adapter. page then finds the pager's child on screen, and list digs the RecyclerView out of it.
 * Lists are measured and laid out by hand before a row is read, because RecyclerView creates view
 * holders only during layout.
 */
package com.quasator.zixun;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasator.R;
import com.quasator.ServerTest;
import com.quasator.home.MainAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ZiXunTest extends ServerTest {

    /** The list of the pager's page on screen (PullLoadMoreRecyclerView holds it). */
    private static RecyclerView list(View page) {
        View v = page.findViewById(R.id.recyclerview);
        while (!(v instanceof RecyclerView)) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        return (RecyclerView) v;
    }

    /** The page on screen, once laid out. */
    private static View page(ViewPager pager) {
        // The page on screen is the child that is not a decor view and whose left edge equals the
        // pager's scroll offset. Before layout nothing matches and the result is null, which the
        // callers' waits rely on.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View c = pager.getChildAt(i);
            if (!((ViewPager.LayoutParams) c.getLayoutParams()).isDecor && c.getLeft() == pager.getScrollX()) {
                return c;
            }
        }
        return null;
    }

    private ViewPager openNews() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("login_message", Context.MODE_PRIVATE).edit()
                .putString("GONE_TWO", "1").commit();
        final MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.tab_news).performClick();
        waitFor(() -> main.findViewById(R.id.vp_news) != null && ((ViewPager) main.findViewById(R.id.vp_news)).getAdapter() != null);
        return (ViewPager) main.findViewById(R.id.vp_news);
    }

    @Test
    public void aLabelListsItsArticlesAndLoadsMore() throws Exception {
        final ViewPager pager = openNews();
        waitFor(() -> page(pager) != null && list(page(pager)).getAdapter() != null);
        final RecyclerView rv = list(page(pager));
        // The first load brings 5 articles. Scrolling far past the end makes the list load more,
        // and the count reaching 7 shows the second load arrived.
        assertEquals(5, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        // Back at the top, the list is laid out again so that position 0 has a holder to read and
        // click.
        rv.scrollToPosition(0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2026年农机购置补贴实施方案发布", ((TextView) row.findViewById(R.id.tv_summery)).getText().toString());
        assertEquals("农机推广站", ((TextView) row.findViewById(R.id.tv_author)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_top).getVisibility());
        row.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZiXunDetailsAct.class.getName(), next.getComponent().getClassName());
        // The clicked article's id, 101, travels in the id extra of the details Intent.
        assertEquals("101", next.getStringExtra("id"));
    }

    @Test
    public void aLabelWithoutArticlesShowsTheEmptyView() throws Exception {
        final ViewPager pager = openNews();
        // Page 3 is shown without animation. Its label has no articles, so the page shows tv_gone
        // and iv_ifgone.
        pager.setCurrentItem(3, false);
        waitFor(() -> page(pager) != null && page(pager).findViewById(R.id.tv_gone).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page(pager).findViewById(R.id.iv_ifgone).getVisibility());
    }

    @Test
    public void theArticleShowsItsBodyAndRelatedListAndCountsTheView() throws Exception {
        final ZiXunDetailsAct act = Robolectric.buildActivity(ZiXunDetailsAct.class,
                new Intent().putExtra("id", "101")).setup().get();
        final RecyclerView related = (RecyclerView) act.findViewById(R.id.RecyclerView);
        // Opening the article makes the server count a view. Once views on the first news item
        // reaches 1, that request has arrived, and the screen is read after it.
        waitFor(() -> server.newsMessages.news.get(0).getIntValue("views") == 1);
        assertEquals("2026年农机购置补贴实施方案发布", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) act.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .contains("补贴范围覆盖15大类"));
        assertEquals(3, related.getAdapter().getItemCount());
        // related is laid out at a fixed 480 by 800 so that its rows have holders. The row at
        // position 1 leads to the article with id 103.
        related.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        related.layout(0, 0, 480, 800);
        related.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("103", shadowOf(act).getNextStartedActivity().getStringExtra("id"));
    }
}
