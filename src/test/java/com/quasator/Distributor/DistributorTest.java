/*
 * Checks that the dealer list loads in pages: ten rows first, three more after scrolling to the
 * end, then a completion toast and no new rows on the next scroll.
 */
package com.quasator.Distributor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quasator.R;
import com.quasator.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class DistributorTest extends ServerTest {

    /**
     * Depth-first search for the first RecyclerView at or below v, because the looked-up id may
     * name a wrapper around the list. Returns null when there is none.
     */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView rv = list(((ViewGroup) v).getChildAt(i));
            if (rv != null) {
                return rv;
            }
        }
        return null;
    }

    @Test
    public void theDealerListPagesToItsEnd() throws Exception {
        Distributor a = Robolectric.buildActivity(Distributor.class).setup().get();
        RecyclerView rv = list(a.findViewById(R.id.recyclerview));
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        // One very large scroll reaches the bottom, which triggers the next page load.
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        rv.scrollBy(0, 100000);
        waitFor(() -> "数据加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, rv.getAdapter().getItemCount());
    }
}
